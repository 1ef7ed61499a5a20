/*
 * Asks system services to write their dumpsys output, either to a fixed file in the app's private
 * files directory or to a descriptor the caller supplies. dump writes to that file.
 * dumpActivityToFd routes the request through the activity service's "service" subcommand.
 * dumpToSharedMemory points that request at a temporary shared-memory region, which is closed
 * before the method returns. dumpAsync moves dump onto the BackgroundExecutor pool.
 */
package system.util;

import android.os.Debug;
import android.os.SharedMemory;
import android.system.ErrnoException;
import android.text.TextUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import app.log3.LogKit;
import app.logkit.util.AppUtils;

public class DumpUtil {

    public static void dump(String serviceName, String[] cmds) {
        if (TextUtils.isEmpty(serviceName) || cmds == null) {
            LogKit.debugWithTag("DumpUtil", "dumpsys service " + "is" + " invalid or cmd =null");
            return;
        }
        LogKit.debugWithTag("DumpUtil", "service = " + serviceName + ", cmd = " + Arrays.asList(cmds).toString());
        // getFileStreamPath resolves the name inside the app's private files directory, and
        // FileOutputStream truncates the file, so each dump replaces the previous output.
        File dumpsysFd = AppUtils.getAppContext().getFileStreamPath("dump_service_fd.txt");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dumpsysFd);
            Debug.dumpService(serviceName, fos.getFD(), cmds);
        } catch (IOException ex) {
            LogKit.errorWithTag("DumpUtil", "dumpsys error " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogKit.errorWithTag("DumpUtil", "dumpsys close fd failed " + e.getMessage());
                }
            }
        }
    }

    // Runs the equivalent of "dumpsys activity service <serviceName> <parameters...>"
    public static boolean dumpActivityToFd(FileDescriptor outFd, String serviceName, String[] parameters) {
        // Example: serviceName "foo" and parameters {"-a"} become {"service", "foo", "-a"}, sent
        // to the activity service. parameters must be non-null, or reading its length throws a
        // NullPointerException.
        String[] cmds = new String[]{"service", serviceName};
        String[] dumpCmd = new String[cmds.length + parameters.length];
        System.arraycopy(cmds, 0, dumpCmd, 0, cmds.length);
        System.arraycopy(parameters, 0, dumpCmd, cmds.length, parameters.length);
        return Debug.dumpService("activity", outFd, dumpCmd);
    }

    public static boolean dumpToSharedMemory(String serviceName, String[] cmds) {
        // Allocates an 8192-byte region. try-with-resources closes it when the method returns,
        // whether dumpActivityToFd succeeds or not.
        try (SharedMemory sm = android.os.SharedMemory.create("DumpUtil", 8192)) {
            return dumpActivityToFd(sm.getFileDescriptor(), serviceName, cmds);
        } catch (ErrnoException error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Runs dump on a BackgroundExecutor thread instead of the caller's thread.
     */
    public static void dumpAsync(String service, String[] cmds) {
        BackgroundExecutor.getInstance().execute(()->{DumpUtil.dumpOnWorker(service, cmds);});
    }

    public static void dumpOnWorker(String service, String[] cmds) {
        DumpUtil.dump(service, cmds);
    }

}
