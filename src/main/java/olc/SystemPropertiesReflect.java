/*
 * Reads and writes Android system properties through reflection on android.os.SystemProperties.
 * Exceptions are logged, not thrown.
 */
package olc;

import java.lang.reflect.Method;

/**
 * 类描述： 获取SystemProperties属性, 通过反射
 */
public class SystemPropertiesReflect {

    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The null receiver is used because get is static. On any exception the caller's
            // defaultValue is returned unchanged.
            value = (String) (get.invoke(null, key, defaultValue));
        } catch (Exception e) {
            LogUtil.error("SystemPropertiesEx", "get() " + e);
        }
        return value;
    }

    public static void setSystemProperty(String key, String value) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method set = clazz.getMethod("set", String.class, String.class);
            set.setAccessible(true);
            // A failed write only logs, so the caller gets no signal of it.
            set.invoke(null, key, value);
        } catch (Exception e) {
            LogUtil.errorWithThrowable("SystemPropertiesEx", "set() ", e);
        }
    }
}
