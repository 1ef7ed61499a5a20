package app.diaglog;

import app.log3.LogKit;

public abstract class ConfigFeature<T> {
    public final String tag = this.getClass().getSimpleName();
    public T config;

    /**
     * Calls the subclass hook before subclass field initializers run, so createDefaultConfig must
     * not depend on them.
     */
    public ConfigFeature() {
        config = createDefaultConfig();
    }

    public abstract void resetData();
    public abstract void startCapture();
    public abstract void stopCapture();
    public abstract T createDefaultConfig();
    public abstract void applyConfig(T data);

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

    /**
     * Null updates are logged and dropped.
     */
    public void onConfigChange(T data) {
        if(data==null){
            LogKit.debugWithTag(tag,"onConfigChange data=null");
            return;
        }
        applyConfig(data);
    }

}
