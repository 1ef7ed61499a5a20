/*
 * Handles text dump commands given as a string array, with the command name first and its argument
 * second. debug switches LogUtil's threshold. fault builds an ExceptionInfo from the arguments and
 * posts it to OlcHandler with code 100. setLogTimeout passes a number to LogCollectCmdParam.
 * Results go to the caller's PrintWriter and errors also go to LogUtil.
 */
package olc;

import android.os.olc.ExceptionInfo;

import app.olc.collect.LogCollectCmdParam;
import app.olc.service.OlcHandler;

import java.io.PrintWriter;
import java.util.regex.Pattern;

public class DumpUtil {

    public static String describeException(ExceptionInfo exceptionInfo) {
        return " exceptionId: " + Integer.toHexString(exceptionInfo.getId()) + " exceptionLevel: " + exceptionInfo.getExceptionLevel() + " atomicLogs: " + Long.toHexString(exceptionInfo.getAtomicLogs()) + " logParams: " + exceptionInfo.getLogParmas() + " exceptionType: " + exceptionInfo.getExceptionType();
    }

    public static void dumpDebug(String str, PrintWriter printWriter) {
        // The pattern accepts digits only, and also the empty string. Both the empty string and
        // values past int range fail parseInt, become -1, and get the requirements message.
        if (Pattern.compile("[0-9]*").matcher(str).matches()) {
            int debug;
            try {
                debug = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                debug = -1;
            }
            // Argument 0 sets threshold 3, so debug output stops while info and above stay on.
            // Argument 1 sets threshold 1, which enables verbose and everything above it.
            if (debug == 0) {
                LogUtil.setLevel(3);
                printWriter.println("Dump debug parameters success");
            } else if (debug == 1) {
                LogUtil.setLevel(1);
                printWriter.println("Dump debug parameters success");
            } else {
                LogUtil.error("DumpUtil", "dump debug parameters do not meet the requirements");
                printWriter.println("Dump debug parameters do not meet the requirements");
            }
        } else {
            LogUtil.error("DumpUtil", "dump debug param is not number");
            printWriter.println("Dump debug param is not number");
        }
    }

    public static void handleDump(PrintWriter printWriter, String[] dumpData) {
        // Null or one-element input is only logged; nothing is written to the PrintWriter in those
        // cases.
        if (dumpData == null) {
            LogUtil.error("DumpUtil", "dump data is null");
            return;
        } else if (dumpData.length < 2) {
            LogUtil.error("DumpUtil", "dump data is less than 2");
            return;
        } else {
            String command = dumpData[0];
            String parm = dumpData[1];
            int index = -1;
            // The command is first mapped to an index and then dispatched by a second switch. An
            // unknown command keeps -1 and is only logged, again with no PrintWriter output.
            switch (command) {
                case "fault":
                    index = 1;
                    break;
                case "debug":
                    index = 0;
                    break;
                case "setLogTimeout":
                    index = 2;
                    break;
            }
            switch (index) {
                case 0:
                    dumpDebug(parm, printWriter);
                    break;
                case 1:
                    dumpFault(dumpData, printWriter);
                    break;
                case 2:
                    setLogTimeout(parm, printWriter);
                    break;
                default:
                    LogUtil.error("DumpUtil", "unknown dump command : " + command);
                    break;
            }
        }
    }

    public static void dumpFault(String[] dumpData, PrintWriter printWriter) {
        // Expects the command, a hex exception id, a decimal level, a hex atomic-log value and the
        // log params. For example, "fault 1a2b 3 ff p" gives id 0x1a2b and atomic logs 0xff. A
        // malformed number throws NumberFormatException out of this method.
        if (dumpData.length < 5) {
            LogUtil.error("DumpUtil", "The quantity does not meet the requirements");
            printWriter.println("Dump fault param less than required");
        } else {
            int exceptionId = Integer.parseInt(dumpData[1], 16);
            int exceptionLevel = Integer.parseInt(dumpData[2]);
            long atomicLogs = Long.parseLong(dumpData[3], 16);
            String logParams = dumpData[4];
            long time = System.currentTimeMillis();
            ExceptionInfo exceptionInfo = new ExceptionInfo();
            exceptionInfo.setId(exceptionId);
            exceptionInfo.setExceptionLevel(exceptionLevel);
            exceptionInfo.setAtomicLogs(atomicLogs);
            exceptionInfo.setLogParmas(logParams);
            exceptionInfo.setTime(time);
            // The time is taken now and the type is fixed at 0, since neither comes from the
            // command.
            exceptionInfo.setExceptionType(0);
            printWriter.println("Fault Exception Info: " + describeException(exceptionInfo));
            OlcHandler.getInstance().postException(100, exceptionInfo);
            printWriter.println("Fault Exception success");
        }
    }

    public static void setLogTimeout(String str, PrintWriter printWriter) {
        try {
            // A parse failure prints the format message and leaves the timeout unchanged; success
            // prints nothing.
            long value = Long.parseLong(str);
            LogCollectCmdParam.getInstance().setTimeoutMs(value);
        } catch (Exception e) {
            printWriter.println("format error, value should be a number");
        }
    }
}
