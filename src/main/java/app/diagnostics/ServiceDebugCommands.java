/*
 * Asks DumpUtil.dumpAsync for two "activity" dumps, each targeting one named service, the first
 * with an extra "--copydb" argument.
 */
package app.diagnostics;

import system.util.DumpUtil;

public class ServiceDebugCommands {
    public static void runServiceCommands() {
        DumpUtil.dumpAsync("activity",
                new String[]{"service", "MIDASService", "--copydb"});

        DumpUtil.dumpAsync("activity",
                new String[]{"service", "OVoiceManagerService"});
    }
}
