/*
 * Pairs a LogAction with an optional LogConverter: respondWith turns a result into text through
 * the converter and hands it with the request code to the callback, and readResult turns the
 * request's parameter string back into an object. The converter must be set with setConverter
 * before either call, or no conversion happens.
 */
package app.log;

import app.log3.LogKit;

import com.oplus.olc.coreservice.LogCallBack;

public class LogActionItem {

    private static final String TAG = "LogActionItem";

    public LogAction action;
    public LogConverter converter;

    public LogActionItem(String action, String params, int requestCode, LogCallBack callback) {
        this.action = new LogAction(action, params, requestCode, callback);
    }

    public static LogActionItem of(String action, String params, int requestCode, LogCallBack callback) {
        return new LogActionItem(action, params, requestCode, callback);
    }

    public void respond(int resultCode) {
        respondWith(resultCode, null);
    }

    public <T> void respondWith(int resultCode, T result) {
        LogKit.debugWithTag(TAG,"callback requestcode=" + action.getRequestCode() + ";resultCode=" + resultCode);
        String message = null;
        // With no converter or a null result the callback still runs, but receives a null message.
        if (result != null && converter != null) {
            message = converter.serialize(result);
        }

        if (action.getCallback() != null) {
            try {
                LogKit.debugWithTag(TAG,"callback requestcode=" + action.getRequestCode() + ";resultCode=" + resultCode + ";message=" + message);
                action.getCallback().onResult(action.getRequestCode(), resultCode, message);
            } catch (Exception e) {
                LogKit.errorWithTag(TAG,"callback error: " + e.getMessage());
            }
        }
    }

    public <T> T readResult(Class<T> type) {
        if (converter == null || type == null) return null;

        // Returns null when the converted value is missing or not an instance of type, rather than
        // throwing.
        Object object = converter.deserialize(action.getParams());
        if (object != null && type.isInstance(object)) {
            return (T) object;
        }
        return null;
    }

    public LogAction getAction() {
        return action;
    }

    public void setConverter(LogConverter converter) {
        this.converter = converter;
    }
}
