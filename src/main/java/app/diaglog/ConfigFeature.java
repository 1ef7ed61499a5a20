/*
 * Base class for a capture feature that holds one typed config object. The constructor fills the
 * config from the subclass default. onConfigChange passes non-null updates to applyConfig, and the
 * reset, start and stop calls go to hooks that subclasses may override.
 */
package app.diaglog;

import app.log3.LogKit;

public abstract class ConfigFeature<T> {
    public final String tag = this.getClass().getSimpleName();
    public final String TAG = tag;
    public T config;

    public ConfigFeature() {
        // The subclass override runs here before any subclass field initializer, and config is
        // still null at this point.
        config = createDefaultConfig();
    }

    public void resetData() { onDataReset(); }
    public void startCapture() { onStartCatchLog(); }
    public void stopCapture() { onStopCatchLog(); }
    public void onDataReset() {}
    public void onStartCatchLog() {}
    public void onStopCatchLog() {}
    public abstract T createDefaultConfig();
    public void applyConfig(T data) {}

    public T getConfig() {
        return config;
    }

    public T getCurrentConfig() {
        return config;
    }

    public void reset() {
        resetData();
    }

    public abstract Class<?> getConfigClass();

    public void setConfig(T config) {
        this.config = config;
    }

    public void onConfigChange(T data) {
        if(data==null){
            LogKit.debugWithTag(tag,"onConfigChange data=null");
            return;
        }
        applyConfig(data);
    }

}
