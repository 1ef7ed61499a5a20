/*
 * Static entry points for reading configuration values, each forwarding to SettingsStore or
 * SettingsReader. The ranged getters pass their min and max bounds along with the default.
 */
package app.settings;

import settings.SettingsStore;

/**
 * 配置读取函数
 */
public final class SettingsKt {

    public static final int getVersion() {
      return SettingsStore.getVersion();
   }

   public static final int getIntInRange(String key, int defaultValue, int min, int max) {
      return SettingsReader.getInt(key, defaultValue, min, max);
   }

   public static final long getLongInRange(String key, long defaultValue, long min, long max) {
      return SettingsReader.getLong(key, defaultValue, min, max);
   }

   /**
    * Unlike the typed getters, this reads SettingsStore directly and takes no default argument.
    */
   public static final String getStringValue(String key) {
      return SettingsStore.getString(key);
   }

   public static final boolean getBooleanValue(String key, boolean defaultValue) {
      return SettingsReader.getBoolean(key, defaultValue);
   }

   // 转发到带默认参数的实现
   public static int getIntWithDefault(String key, int defaultValue, int min, int max, int mask, Object marker) {
      // mask and marker are passed through unchanged, and SettingsReader decides what they do.
      return SettingsReader.getIntWithDefault(key, defaultValue, min, max, mask, marker);
   }

   // 转发到带默认参数的实现
   public static long getLongWithDefault(String key, long defaultValue, long min, long max, int mask, Object marker) {
      return SettingsReader.getLongWithDefault(key, defaultValue, min, max, mask, marker);
   }
}
