/*
 * Sets POSIX permission bits on a file. It takes either a ready-made permission set or a
 * chmod-style decimal number, which is split into owner, group and other digits and translated bit
 * by bit into a set. Failures are logged and not thrown, so callers cannot tell whether the change
 * took effect.
 */
package system.util;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

import app.log3.LogKit;

public class FilePermissionUtil {

    public static void changePermissions(File file, Set<PosixFilePermission> perms) {
        try {
            Path path = Paths.get(file.getAbsolutePath());
            // This replaces the file's whole permission set rather than adding to it, so any bit
            // missing from perms is cleared.
            Files.setPosixFilePermissions(path, perms);
        } catch (Exception e) {
            LogKit.errorWithTag("FilePermissionUtil", "changeFilePermission failed! " + e.getMessage());
        }
    }

    // perm is written like a chmod mode in decimal digits, e.g. 644 -> owner 6, group 4, other 4
    public static void setPermissionBits(File file, int perm) {
        LogKit.debugWithTag("FilePermissionUtil", "setPermission file=" + file.getAbsolutePath() + ";permission=" + perm);
        Set<PosixFilePermission> filePerms = new HashSet<>();
        // Example: 754 gives owner 7, group 5 and other 4, so the owner gets read, write and
        // execute, the group gets read and execute, and others get read only. Digits above the
        // hundreds place are dropped, so 1644 acts like 644. A digit of 8 maps to no bits and 9
        // maps to execute only.
        int owner = (perm / 100) % 10;
        int group = (perm / 10) % 10;
        int other = perm % 10;

        // For each digit, bit 4 means read, bit 2 means write and bit 1 means execute.
        if ((owner & 4) != 0) {
            filePerms.add(PosixFilePermission.OWNER_READ);
        }
        if ((owner & 2) != 0) {
            filePerms.add(PosixFilePermission.OWNER_WRITE);
        }
        if ((owner & 1) != 0) {
            filePerms.add(PosixFilePermission.OWNER_EXECUTE);
        }
        if ((group & 4) != 0) {
            filePerms.add(PosixFilePermission.GROUP_READ);
        }
        
        if ((group & 2) != 0) {
            filePerms.add(PosixFilePermission.GROUP_WRITE);
        }
        if ((group & 1) != 0) {
            filePerms.add(PosixFilePermission.GROUP_EXECUTE);
        }
        if ((other & 4) != 0) {
            filePerms.add(PosixFilePermission.OTHERS_READ);
        }
        if ((other & 2) != 0) {
            filePerms.add(PosixFilePermission.OTHERS_WRITE);
        }
        if ((other & 1) != 0) {
            filePerms.add(PosixFilePermission.OTHERS_EXECUTE);
        }
        changePermissions(file, filePerms);
    }

}
