/*
 * Stand-in for the OEM framework's android.os.OplusUsageManager, which reads and writes files in the
 * device's protected vendor partition: here plain files at the given paths.
 */
package android.os;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OplusUsageManager {
    private static final OplusUsageManager INSTANCE = new OplusUsageManager();

    public static OplusUsageManager getOplusUsageManager() {
        return INSTANCE;
    }

    public boolean readEntireOplusDir(String spaceName, String dirPath, boolean recursive) {
        return new File(dirPath).isDirectory();
    }

    public boolean readEntireOplusFile(String spaceName, String filePath, boolean deleteAfter) {
        File file = new File(filePath);
        boolean exists = file.isFile();
        if (exists && deleteAfter) {
            file.delete();
        }
        return exists;
    }

    public boolean saveOplusFile(int spaceType, String path, int sharePrefer, boolean append, int flags, byte[] bytes) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
