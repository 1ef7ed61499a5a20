package app.olc.exception;

import olc.LogUtil;

/**
 * Holds the state of the exception pipeline: "idle" until an exception is dispatched, then
 * "dispatching" and "collecting" until ExceptionUtils.continueNextException sets it back.
 */
public class ExceptionStateManager {
    private static final ExceptionStateManager INSTANCE = new ExceptionStateManager();
    private volatile String state = "idle";

    public static ExceptionStateManager getInstance() {
        return INSTANCE;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        LogUtil.debug("ExceptionStateManager", this.state + " -> " + state);
        this.state = state;
    }
}
