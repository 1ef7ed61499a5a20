package archive;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;

import java.io.File;

/**
 * A tar entry for a file or directory stored under the given name.
 */
public class ArchiveEntry extends TarArchiveEntry {
    public ArchiveEntry(File file, String name) {
        super(file, name);
    }
}
