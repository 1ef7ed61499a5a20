package archive;

import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The tar writer of commons-compress under the names LogCompressor uses.
 */
public class ArchiveWriter extends TarArchiveOutputStream {
    public ArchiveWriter(OutputStream out) {
        super(out);
    }

    /** Level 2 is the long-file-name mode GNU: names over 100 characters are kept whole. */
    public void setLevel(int level) {
        setLongFileMode(level);
    }

    public void closeEntry() throws IOException {
        closeArchiveEntry();
    }
}
