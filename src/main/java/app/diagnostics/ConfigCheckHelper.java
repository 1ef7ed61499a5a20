package app.diagnostics;

import app.logkit.util.ZipUtil;

/**
 * Packs the origin log folder into the packed log file.
 */
public class ConfigCheckHelper {

    /**
     * @return true when the folder was zipped into the file
     */
    public static boolean isAllowed(String originPath, String packedPath) {
        return ZipUtil.zipFolder(originPath, packedPath);
    }
}
