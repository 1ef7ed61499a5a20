/*
 * Plain bean for the always-on log config: a version, a filter name, a main switch, a default size
 * level and a list of per-type items. Getter and setter names differ. isMainSwitchOn reads
 * laoMainSwitch, getSizeLevel reads defaultLogSizeLevel, getTypes returns configItems and
 * ConfigItem.getType returns name, so a search by one name misses the other. toString prints the
 * items through ConfigItem.toString.
 */
package logconfig;

import java.util.ArrayList;

/**
 * The always-on configuration: from the asset alwayson_config.json (local) or from RUS.
 */
public class Config {
    private long version;
    private String filterName;
    private boolean laoMainSwitch;
    private int defaultLogSizeLevel;
    /**
     * Null until setConfigItems runs. getTypes hands out this same list, so changes callers make
     * to it show up in this config.
     */
    private ArrayList<ConfigItem> configItems;
    /**
     * DefaultLogController sets this to true for the asset config; its RUS path never calls
     * setLocal.
     */
    private boolean local;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public boolean isMainSwitchOn() {
        return laoMainSwitch;
    }

    public void setLaoMainSwitch(boolean laoMainSwitch) {
        this.laoMainSwitch = laoMainSwitch;
    }

    public int getSizeLevel() {
        return defaultLogSizeLevel;
    }

    public void setDefaultLogSizeLevel(int defaultLogSizeLevel) {
        this.defaultLogSizeLevel = defaultLogSizeLevel;
    }

    public ArrayList<ConfigItem> getTypes() {
        return configItems;
    }

    public void setConfigItems(ArrayList<ConfigItem> configItems) {
        this.configItems = configItems;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    @Override
    public String toString() {
        return "Config{version=" + version + ", filterName=" + filterName + ", laoMainSwitch=" + laoMainSwitch
                + ", defaultLogSizeLevel=" + defaultLogSizeLevel + ", local=" + local + ", items=" + configItems + "}";
    }

    /**
     * One log type's switch, size level and parameter. logSizeLevel and param have setters here
     * but no getters, and toString gives name:on, e.g. "main:true".
     */
    public static class ConfigItem {
        private String name;
        private boolean on;
        private int logSizeLevel;
        private String param;

        public String getType() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isOn() {
            return on;
        }

        public void setSwitch(boolean on) {
            this.on = on;
        }

        public void setLogSizeLevel(int logSizeLevel) {
            this.logSizeLevel = logSizeLevel;
        }

        public void setParam(String param) {
            this.param = param;
        }

        @Override
        public String toString() {
            return name + ":" + on;
        }
    }
}
