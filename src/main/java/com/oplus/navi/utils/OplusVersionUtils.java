/*
 * Computes once, when the class initializes, whether the value from OplusBuild's static
 * getOplusOSVERSION method is at least its static OplusOS_11_3 field, both found by reflection; a
 * missing class or member, or any other exception, is logged and gives false.
 */
package com.oplus.navi.utils;

import com.oplus.navi.Navi;

public class OplusVersionUtils {
    public static final boolean IS_OS_VERSION_11_3 = isOsVersion_11_3();

    private static boolean isOsVersion_11_3() {
        try {
            Class oplusBuildClass = Class.forName("com.oplus.os.OplusBuild");
            int os113 =
                    (int) oplusBuildClass.getField("OplusOS_11_3").get(null);
            int osVersion =
                    (int) oplusBuildClass.getMethod("getOplusOSVERSION").invoke(null);
            return osVersion >= os113;
        } catch (Exception e) {
            Navi.getLogger().u("Get OsVersion Exception : " + e.toString());
            return false;
        }
    }
}
