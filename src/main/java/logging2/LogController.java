/*
 * Contract for controlling background logging: set up, start, stop and dump it, and report the
 * lists of logged and always-on types.
 */
package logging2;

import java.util.ArrayList;

public interface LogController
{
    ArrayList<String> getAlwaysOnTypes();

    ArrayList<String> getLoggingTypes();

    void init();

    boolean isLogging(String str);

    void start();

    void dump();

    void stop();
}
