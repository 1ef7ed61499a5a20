/*
 * Holds one request as public fields: an action name, a parameter string, a request code and the
 * callback that later receives the result.
 */
package app.log;

import com.oplus.olc.coreservice.LogCallBack;

public class LogAction {

    public String action;
    public String params;
    /**
     * Passed back unchanged as the first argument of the callback, so the caller can match replies
     * to requests.
     */
    public int requestCode;
    public LogCallBack callback;

    public LogAction(String action, String params, int requestCode, LogCallBack callback) {
        this.action = action;
        this.params = params;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public String getAction() {
        return action;
    }

    public String getParams() {
        return params;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public LogCallBack getCallback() {
        return callback;
    }

    @Override
    public String toString() {
        return "LogAction{" +
                "mAction='" + action + '\'' +
                ", mParams='" + params + '\'' +
                ", mRequestCode=" + requestCode +
                ", mCallback=" + callback +
                '}';
    }
}
