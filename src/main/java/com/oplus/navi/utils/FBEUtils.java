/*
 * Reports whether the context's user is unlocked; a null context or an API level below N gives
 * false without asking UserManager.
 */
package com.oplus.navi.utils;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public class FBEUtils {
    public static boolean isUserUnlocked(Context context) {
        if (null != context) {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return userManager.isUserUnlocked();
            }
        }
        return false;
    }
}
