/*
 * Wraps one ConfigFeature delegate, built by the subclass's createDelegate, and forwards capture
 * control and config calls to it, logging each call except getData and getInfo under the
 * subclass's simple name. A null delegate turns every method into a no-op, and getData and getInfo
 * then return null.
 */
package app.diagnostic;

import app.diaglog.ConfigFeature;
import com.alibaba.fastjson.JSONObject;
import app.log3.LogKit;

public abstract class CatchLogHandler {
    public ConfigFeature delegate = null;
    public final String modelName = getClass().getSimpleName();

    public abstract ConfigFeature createDelegate();

    public CatchLogHandler() {
        // createDelegate runs inside the base constructor, before any subclass field initializers,
        // but after modelName, because base-class field initializers run first.
        this.delegate = createDelegate();
    }

    public Object getData() {
        ConfigFeature configFeature = this.delegate;
        if (configFeature == null) {
            return null;
        }
        return configFeature.getConfig();
    }

    public Object getInfo() {
        ConfigFeature configFeature = this.delegate;
        if (configFeature == null) {
            return null;
        }
        return configFeature.getCurrentConfig();
    }

    public void startCatch() {
        // Logging comes before the null check, so a handler without a delegate still logs its
        // start, stop, reset and set calls.
        LogKit.verboseWithTag(this.modelName, "onStartCatchLog");
        ConfigFeature configFeature = this.delegate;
        if (configFeature == null) {
            return;
        }
        configFeature.startCapture();
    }

    public void stopCatch() {
        LogKit.debugWithTag(this.modelName, "onStopCatchLog");
        ConfigFeature configFeature = this.delegate;
        if (configFeature == null) {
            return;
        }
        configFeature.stopCapture();
    }

    public void reset() {
        LogKit.debugWithTag(this.modelName, "resetData");
        ConfigFeature configFeature = this.delegate;
        if (configFeature == null) {
            return;
        }
        configFeature.reset();
    }

    /**
     * A JSONObject is first turned into the delegate's config class, and other values pass through
     * unchanged. The result replaces the config.
     */
    public void setData(Object data) {
        LogKit.debugWithTag(this.modelName, "setData");
        if (this.delegate == null) {
            return;
        }
        if (JSONObject.class.isInstance(data)) {
            data = ((JSONObject) data).toJavaObject(this.delegate.getConfigClass());
        }
        this.delegate.setConfig(data);
    }

    /**
     * Converts a JSONObject the same way setData does, but hands the result to onConfigChange
     * rather than setConfig.
     */
    public void updateData(Object data) {
        LogKit.debugWithTag(this.modelName, "updateData");
        if (this.delegate == null) {
            return;
        }
        if (JSONObject.class.isInstance(data)) {
            data = ((JSONObject) data).toJavaObject(this.delegate.getConfigClass());
        }
        this.delegate.onConfigChange(data);
    }
}
