/*
 * Starts, stops and dumps system traces, choosing a route on each call. When the always-on logger
 * reports LAO support for "junk", the code only logs and leaves tracing to that logger; otherwise
 * it sends start or stop intents to the trace collector package. Starting also registers a
 * screenshot receiver, whose broadcasts each trigger a dump, and stopping unregisters it. preStart
 * and preStop run these calls only on a dev build.
 */
package app.diagnostics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.log2.LogWorkManager;
import app.log3.LogKit;
import app.logkit.util.AppUtils;
import app.logkit.util.PropertyUtil;
import system.util.BuildInfo;

/**
 * 1.采用LAO形式控制systrace抓取
 * 2.截屏后在截屏函数中触发dump抓取
 * 3.保留OLC控制systrace抓取逻辑
 */
public class SystraceHelper {

    /**
     * Created lazily by getInstance with double-checked locking; volatile so the second null check
     * sees a fully built object.
     */
    public static volatile SystraceHelper instance;


    public BroadcastReceiver receiver;
    public static final String packageName = AppUtils.INSTANCE.getAppContext().getPackageName();

    /**
     * One intent is reused by every sendSystraceStatus call, and each call overwrites its status
     * extra before broadcasting.
     */
    public Intent systraceIntent = new Intent("intent.action.SYSTRACE_STATUS_CHANGED");

    public IntentFilter screenShotFilter = new IntentFilter("oplus.intent.action.SCREEN_SHOT");


    public static SystraceHelper getInstance() {
        if (instance == null) {
            synchronized (SystraceHelper.class) {
                if (instance == null) {
                    instance = new SystraceHelper();
                }
            }
        }
        return instance;
    }

    //pre:预使能Systrace
    public void preStart() {
        // An unset property defaults to FALSE and the compare ignores case, so tracing pre-starts
        // on a dev build unless the property holds something other than false.
        String preEnable = PropertyUtil.getPropertyOrDefault("persist.sys.boot.systrace.disable", "FALSE").toUpperCase();
        if (!BuildInfo.isDevBuild() || !preEnable.equals("FALSE")) {
            return;
        }
        LogKit.infoWithTag("SystraceHelper", "pre start systrace");
        startSystrace(0);
    }

    //pre:预关闭Systrace
    public void preStop() {
        if (!BuildInfo.isDevBuild()) {
            return;
        }
        LogKit.infoWithTag("SystraceHelper", "pre stop systrace");
        stopSystrace();
    }


    public void sendSystraceStatus(boolean start) {
        // The broadcast is sent with a permission, so only receivers holding it get the status.
        systraceIntent.putExtra("systrace_status", start);
        AppUtils.INSTANCE.getAppContext().sendBroadcast(systraceIntent, "oplus.permission.OPLUS_COMPONENT_SAFE");
    }


    //dump:截屏 dump
    public final void dumpSystrace() {
        //如果支持LAO，不发送广播
        if (isLaoSupported()) {
            LogKit.debugWithTag("SystraceHelper", "dumpSystrace, junk support LAO, systrace will be handled by OplusPerfLogkit");
        } else {
            LogKit.debugWithTag("SystraceHelper", "notify dump trace: finger.screenshot");
            // Sends stop with restart set to true and tags the request as coming from a
            // screenshot, unlike stopSystrace, which sends restart false.
            Intent intent = new Intent("oplus.intent.action.TRACEUR_STOP_TRACING");
            intent.setPackage("com.android.traceur");
            intent.putExtra("restart", true);
            intent.putExtra("from", "finger.screenshot");
            AppUtils.INSTANCE.getAppContext().startService(intent);
        }

    }

    public boolean isContSystraceEnabled() {
        boolean b = false;
        b = PropertyUtil.getBooleanProperty("debug.oplus.cont_systrace", b);
        return b;
    }

    /**
     * 1.判断junk是否支持LAO
     * 2.如果支持LAO，由LAO接管 systarce
     * 3.如果不支持LAO，由olc抓取旧版 systrace
     */
    public final boolean isLaoSupported() {
        LogWorkManager logWorkManager = LogWorkManager.getInstance();
        return logWorkManager.isSupportAlwaysOn("junk");
    }

    public final void registerScreenShotReceiver() {
        LogKit.verboseWithTag("SystraceHelper", "register action SCREEN_SHOT");
        // The receiver object is made once and reused, but registerReceiver runs on every call,
        // including repeated starts.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    dumpSystrace();
                }
            };
        }
        AppUtils.INSTANCE.getAppContext().registerReceiver(receiver, screenShotFilter);
    }

    public void startSystrace(int mode) {
        //如果支持LAO，不发送广播
        if (isLaoSupported()) {
            LogKit.debugWithTag("SystraceHelper", "startSystrace, junk support LAO, systrace will be handled by OplusPerfLogkit");
        } else {
            LogKit.debugWithTag("SystraceHelper", "notify start trace");
            Intent intent = new Intent("oplus.intent.action.TRACEUR_START_TRACING");
            intent.setPackage("com.android.traceur");
            intent.putExtra("from", packageName);
            AppUtils.INSTANCE.getAppContext().startService(intent);
            // Registering here ties screenshot dumps to an active trace; on the LAO route no
            // receiver is registered.
            registerScreenShotReceiver();
        }

    }

    public void stopSystrace() {
        if (isLaoSupported()) {
            LogKit.debugWithTag("SystraceHelper", "stopSystrace, junk support LAO, systrace will be handled by OplusPerfLogkit");
        } else {
            LogKit.debugWithTag("SystraceHelper", "notify stop trace");
            Intent intent = new Intent("oplus.intent.action.TRACEUR_STOP_TRACING");
            intent.setPackage("com.android.traceur");
            intent.putExtra("restart", false);
            intent.putExtra("from", packageName);
            AppUtils.INSTANCE.getAppContext().startService(intent);
            unregisterScreenShotReceiver();
        }

    }

    public final void unregisterScreenShotReceiver() {
        LogKit.verboseWithTag("SystraceHelper", "unregister action SCREEN_SHOT");
        if (receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the exception is ignored and the field is still cleared, so the next
            // register builds a new receiver.
            try {
                AppUtils.INSTANCE.getAppContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
            }
            receiver = null;
        }
    }
}
