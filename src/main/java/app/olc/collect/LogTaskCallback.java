/*
 * Lets each log task report that its category finished collecting.
 */
package app.olc.collect;

import app.olc.LogCategory;

public interface LogTaskCallback {
    void onLogDone(LogCategory category);
}
