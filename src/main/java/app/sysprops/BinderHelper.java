/*
 * Looks up a named system service binder through ServiceManager when VersionUtils.isAtLeastL()
 * holds, and throws PropertyException otherwise.
 */
package app.sysprops;

import android.os.IBinder;
import android.os.ServiceManager;

import app.compat.PropertyException;
import app.compat.VersionUtils;

public class BinderHelper {
    public static IBinder getService(String name) throws PropertyException {
        if (VersionUtils.isAtLeastL()) {
            return ServiceManager.getService(name);
        } else {
            throw new PropertyException("not supported before L");
        }

    }
}
