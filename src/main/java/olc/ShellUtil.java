/*
 * Runs shell commands by starting an sh process and writing each command to its standard input,
 * followed by a newline and then an exit line. execCommands gathers the exit status and output
 * into a map. execShellCommand discards the output and returns the finished Process.
 */
package olc;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.logkit.util.SensitiveInfoUtil;

/**
 * 执行shell命令
 */
public class ShellUtil {
    private static final String TAG = "ShellUtil";
    private static final String COMMAND_LINE_END = "\n";
    private static final String COMMAND_EXIT = "exit\n";

    public static Map<String, String> execCommand2(final String command) {
        // A single command is wrapped in a one-element array. A null command is skipped, so only
        // exit is sent.
        return execCommands(new String[]{command});
    }

    /**
     * All commands run in one sh session, so state such as cd or variables carries from one to the
     * next. "ret" is the status of the last command, since a bare exit reuses it. For ["echo hi"]
     * the map holds ret=0 and result "hi" plus a line separator. "ret" is absent when an
     * IOException or an interrupt was caught.
     */
    public static Map<String, String> execCommands(String[] commands) {
        Process process = null;
        BufferedReader bufferedReader = null;
        DataOutputStream dataOutputStream = null;
        StringBuilder errorMsg = new StringBuilder();
        Map<String, String> map = new HashMap<>();

        try {
            process = Runtime.getRuntime().exec("sh");
            dataOutputStream = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command == null) {
                    continue;
                }
                // donnot use os.writeBytes(commmand), avoid chinese charset
                // error
                dataOutputStream.write(command.getBytes(StandardCharsets.UTF_8));
                dataOutputStream.writeBytes(COMMAND_LINE_END);
                dataOutputStream.flush();
            }
            // Stdin stays open until the finally block, so without this line sh would keep
            // waiting. The readLine loop below would then never reach end of stream.
            dataOutputStream.writeBytes(COMMAND_EXIT);
            dataOutputStream.flush();
            // Both outputs are read while the shell runs, stderr on its own thread, so neither
            // pipe can fill up and block it.
            StringBuilder errorOutput = new StringBuilder();
            Thread errorReader = readLinesAsync(process.getErrorStream(), errorOutput);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                errorMsg.append(line);
                errorMsg.append(System.lineSeparator());
            }
            // Joining before the swap below ensures errorOutput holds all of stderr.
            errorReader.join();
            // Stdout has already reached end of stream here, so this mainly collects the exit
            // code.
            final int ret = process.waitFor();
            map.put("ret", "" + ret);
            LogUtil.info(TAG, "execCommand() " + SensitiveInfoUtil.scrambleString(Arrays.toString(commands)) + " ret = " + ret);

            if (ret != 0) {
                // On a non-zero exit, "result" carries the stderr text instead of the stdout text.
                errorMsg = errorOutput;
                LogUtil.debug(TAG, "error info: " + errorMsg);
            }
        } catch (IOException | InterruptedException e) {
            LogUtil.errorWithThrowable(TAG, "execCommand() error ", e);
        } finally {
            FileUtils2.closeQuietly(dataOutputStream);
            FileUtils2.closeQuietly(bufferedReader);
            // destroy() also runs after a normal exit. It ends the shell if an exception left it
            // running.
            if (process != null) {
                process.destroy();
            }
        }

        // Added even after a failure, holding whatever output was read before it.
        map.put("result", errorMsg.toString());
        return map;
    }

    /**
     * Appends each line of the stream to out on a new thread, which ends with the stream.
     */
    private static Thread readLinesAsync(InputStream is, StringBuilder out) {
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
                String line;
                while ((line = lines.readLine()) != null) {
                    out.append(line);
                    out.append(System.lineSeparator());
                }
            } catch (IOException e) {
                LogUtil.errorWithThrowable(TAG, "execCommand() read error ", e);
            }
        });
        reader.start();
        return reader;
    }

    /**
     * Returns the finished process without destroying it. Its output is discarded, so a command
     * that prints much cannot block the shell. It returns null on any failure.
     */
    public static Process execShellCommand(final String command) {
        DataOutputStream os = null;
        try {
            LogUtil.info(TAG, "execShellCommand cmd=" + SensitiveInfoUtil.scrambleString(command));
            // Stderr is merged into stdout and both go to /dev/null, so nothing has to be drained.
            Process process = new ProcessBuilder("sh").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.to(new File("/dev/null"))).start();
            os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes(StandardCharsets.UTF_8));
            os.writeBytes(COMMAND_LINE_END);
            os.flush();
            os.writeBytes(COMMAND_EXIT);
            os.flush();
            // The exit code stays available through exitValue() on the returned process.
            process.waitFor();

            return process;
        } catch (Exception e) {
            // Any exception, including an interrupt while waiting, is logged and leads to null.
            LogUtil.error(TAG, "execShellCommand FAIL" + e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    LogUtil.error(TAG, "execShellCommand close" + e);
                }
            }
        }
        return null;
    }
}
