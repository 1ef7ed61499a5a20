/*
 * Lazily binds to a secrecy system service and answers whether its state of type 2 is on and
 * whether access is restricted. isAccessRestricted first checks a settings flag, then asks
 * isSecrecyEnabled, which calls initSecrecyService when the service or the manager is missing. On
 * one region and platform combination, initialization also copies the state into a persisted
 * property. It then registers, through reflection, a listener that keeps that property updated.
 */
package app.logkit.util;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.secrecy.ISecrecyService;
import android.secrecy.SecrecyManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import app.log3.LogKit;
import app.sysprops.BinderHelper;
import settings.SettingsHelper;
import stats.PlatformDetector;

/**
 * 敏感数据信息保护类
 */
public class SecrecyUtils {
    private static final String TAG = "SecurityUtils";
    /**
     * Volatile, together with the double check in getInstance, so at most one instance is created
     * and other threads see it fully built.
     */
    public static volatile SecrecyUtils instance;

    public SecrecyManager secrecyManager;
    public ISecrecyService secrecyService;

    /**
     * @return instance
     */
    public static SecrecyUtils getInstance() {
        if (instance == null) {
            synchronized (SecrecyUtils.class) {
                if (instance == null) {
                    instance = new SecrecyUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 判断用户是否打开加密开关
     *
     * @return true 为加密开启
     */
    public boolean isSecrecyEnabled() {
        // secrecyManager is set only in the region branch of initSecrecyService, so elsewhere this
        // runs on every call. Once the service is bound, the lookup loop is skipped.
        if (secrecyService == null || secrecyManager == null) {
            initSecrecyService();
        }
        // False is returned when no service could be bound or when the remote call fails.
        boolean isEnabled = false;
        if (secrecyService != null) {
            try {
                int type = 2;
                isEnabled = secrecyService.getSecrecyState(type);
            } catch (RemoteException e) {
                LogKit.errorWithTag(TAG, "getSecrecyState error : " + e.toString());
            }
            LogKit.debugWithTag(TAG, "getSecrecyState: success :" + isEnabled);

        }
        return isEnabled;
    }

    /**
     * 判断是否恢复了默认加密规则
     *
     * @return true 是恢复了默认
     */
    public boolean isAccessRestricted(Context context) {

        // When the settings flag is false, the service is never contacted.
        if (!isAccessPermissionDisabled(context)) {
            LogKit.debugWithTag(TAG, "access permission is not disabled");
            return false;
        } else {
            return isSecrecyEnabled() ? true : false;
        }

    }

    /**
     * 判断是否关闭该功能
     *
     * @return true 表示已关闭访问权限
     */
    public final boolean isAccessPermissionDisabled(Context context) {
        return SettingsHelper.getBoolean(context.getContentResolver(),
                "oplus.logkit.disable.access_permissions", false);
    }

    /**
     * init
     */
    public void initSecrecyService() {
        String tag = "initSecrecyService";
        try {
            if (secrecyService == null) {
                // At most five lookups are made, with logged counts of 5, 4, 3, 2 and 1. The loop
                // stops early once a service is found, and an exception ends it at once.
                int loopTime = 5;
                do {
                    LogKit.warnWithTag(TAG, "Try to get SecrecyService Instance! times = "
                            + loopTime);
                    IBinder service = BinderHelper.getService("secrecy");
                    secrecyService = ISecrecyService.Stub.asInterface(service);
                } while (--loopTime > 0 && secrecyService == null);
            }
        } catch (Exception e) {
            LogKit.errorWithTag(TAG, "initSecrecyService error : " + e.toString());
        }

        if (secrecyService == null) {
            return;
        }
        LogKit.debugWithTag(TAG, "initSecrecyService: " + tag + " success!!");
        if (AppUtils.isJapanRegion() && PlatformDetector.getInstance().isMediaTek()) {
            String setTag = "initSecrecyService setSecrecyStateListener";
            LogKit.errorWithTag(TAG, setTag + " start");
            try {
                // Copying the current state first means the property is right even before any
                // change callback arrives.
                PropertyUtil.setProperty("persist.sys.mtk.modem.hide",
                        String.valueOf(secrecyService.getSecrecyState(2)));
                Class<?> clz = Class.forName("android.secrecy.SecrecyManager");
                Constructor<?> constructor = clz.getConstructor(new Class[]{
                        Context.class, ISecrecyService.class});
                secrecyManager = (SecrecyManager) constructor.newInstance(AppUtils.getAppContext(), secrecyService);
                Method method = clz.getDeclaredMethod("setSecrecyStateListener", new Class[]{SecrecyManager.SecrecyStateListener.class});
                // setAccessible lets the call reach the listener setter even when that setter is
                // not public.
                method.setAccessible(true);
                method.invoke(secrecyManager, new SecrecyStateListenerImpl());
            } catch (Exception e) {
                // On failure secrecyManager may stay null, which makes later isSecrecyEnabled
                // calls repeat this initialization.
                LogKit.debugWithTag(TAG, "initSecrecyService: " + "set error");
            }

        }
    }

    public class SecrecyStateListenerImpl extends SecrecyManager.SecrecyStateListener {

        @Override
        public void onSecrecyStateChanged(int type, boolean isEncryptLog) {
            LogKit.debugWithTag(TAG, "notifySecrecyStateChanged : type " + type +
                    "isEncryptLog " + isEncryptLog);
            // Only type 2 changes update the property; other types are logged and ignored.
            if (type == 2) {

                PropertyUtil.setProperty("persist.sys.mtk.modem.hide", String.valueOf(isEncryptLog));
            }
        }
    }
}
