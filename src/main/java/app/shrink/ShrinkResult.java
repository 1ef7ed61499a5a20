/*
 * Holds a shrink run's input file, output file and duration in seconds, and formats them with
 * their sizes for logging.
 */
package app.shrink;

import java.io.File;

public class ShrinkResult {
    public File origin;
    public File shrunk;
    public long usedSeconds;
    public StringBuilder builder;

    public ShrinkResult(File origin, File shrunk, long usedSeconds) {
        this.origin = origin;
        this.shrunk = shrunk;
        this.usedSeconds = usedSeconds;
        builder = new StringBuilder();
    }

    /**
     * Whole megabytes by integer division, e.g. 3,145,727 bytes gives 2; a null file gives 0.
     */
    public final long fileSizeMb(File file) {
        if (file != null) {
            return file.length() / (1024 * 1024);
        } else {
            return 0;
        }
    }

    public File getOrigin() {
        return origin;
    }

    /**
     * Returns a fixed message if either file is null; otherwise empties and refills the builder
     * owned by this result, producing a new string on each call.
     */
    public final String describe() {
        if (origin == null || shrunk == null) {
            return "original or shrink file is null";
        } else {
            builder.delete(0, builder.length());
            return builder.append("ShrinkResult{")
                    .append("Origin=")
                    .append(origin)
                    .append(" Size[MB]=")
                    .append(fileSizeMb(origin))
                    .append(", Shrink=")
                    .append(shrunk)
                    .append(" Size[MB]=")
                    .append(fileSizeMb(shrunk))
                    .append(", UsedTime[Seconds]=")
                    .append(usedSeconds)
                    .append("}").toString();
        }
    }

    @Override
    public String toString() {
        return describe();
    }
}
