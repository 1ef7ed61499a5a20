/*
 * Reports whether always-on logging is active by reading AlwaysOnUtil's flag through an eagerly
 * created singleton whose getInstance ignores its context.
 */
package app.logging;

import android.content.Context;

import app.logkit.util.AlwaysOnUtil;

public class StatusHolder {
    public static final StatusHolder INSTANCE = new StatusHolder();

    public static StatusHolder getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isActive() {
        return AlwaysOnUtil.isAlwaysOn();
    }
}
