/*
 * Builds shell command strings that dump system state into files; each method joins a fixed
 * command, a redirect and a file name. The strings are only returned, not run, and every builder
 * except the logcat one writes under the directory it is given.
 */
package app.olc.collect;

/**
 * Builds the shell command lines used while collecting logs.
 */
public class ShellCommands {

    /**
     * First token of the logcat command; changing it swaps the tool for every later
     * getLogcatCommand call.
     */
    public String logcatTool = "logcat";

    public static class SingletonHolder {

        public static ShellCommands getInstance()
        {
            return INSTANCE;
        }

        public static final ShellCommands INSTANCE = new ShellCommands();
    }

    public static ShellCommands getInstance() {
        return SingletonHolder.getInstance();
    }

    public String getLogcatCommand() {
        StringBuilder sb = new StringBuilder();
        sb.append(logcatTool).append(" -b main").append(" -b system").append(" -b crash");
        // Dumps the main, system and crash buffers once and exits (-d), in threadtime format.
        // Output always goes to android.txt in the fixed exception log directory, never to a
        // caller path.
        sb.append(" -d -v threadtime -f ").append("/data/persist_log/olc/exception_log/").append("android.txt");
        return sb.toString();
    }

    public String getBasicInfoCommand(String outPath, String oplusInfo) {
        StringBuilder sb = new StringBuilder();
        // outPath is joined to the file name with no separator, so it must end with one:
        // "/data/x/" gives "/data/x/basicinfo.txt", while "/data/x" gives "/data/xbasicinfo.txt".
        // The info text goes in unquoted, so the shell splits and expands it.
        sb.append(" echo ").append(oplusInfo).append(" > ").append(outPath).append("basicinfo.txt");
        return sb.toString();
    }

    public String getCpuInfoCommand(String outPath) {
        StringBuilder sb = new StringBuilder();
        sb.append(" dumpsys cpuinfo").append(" > ").append(outPath).append("cpuinfo.txt");
        return sb.toString();
    }

    public String getIonCommand(String outPath) {
        StringBuilder sb = new StringBuilder();
        sb.append(" cat /proc/osvelte/dma_buf/procinfo").append(" > ").append(outPath).append("ion.txt");
        return sb.toString();
    }

    public String getLsCommand(String outPath) {
        StringBuilder sb = new StringBuilder();
        sb.append(" ls -l").append(" > ").append(outPath).append("ls.txt");
        return sb.toString();
    }

    public String getMediaExtractorCommand(String outPath) {
        StringBuilder sb = new StringBuilder();
        sb.append(" dumpsys media.extractor").append(" > ").append(outPath).append("media.extractor.txt");
        return sb.toString();
    }

    public String getMediaPlayerCommand(String outPath) {
        StringBuilder sb = new StringBuilder();
        sb.append(" dumpsys media.player").append(" > ").append(outPath).append("media.player.txt");
        return sb.toString();
    }

    public String getMediaResourceCommand(String outPath) {
        StringBuilder sb = new StringBuilder();
        sb.append(" dumpsys media.resource_manager").append(" > ").append(outPath).append("mediaresource.txt");
        return sb.toString();
    }

    public String getPropCommand(String outPath) {
        StringBuilder sb = new StringBuilder();
        sb.append(" getprop").append(" > ").append(outPath).append("prop.txt");
        return sb.toString();
    }
}
