/*
 * Installs a process-wide default uncaught-exception handler for each plugin action, placed in
 * front of whichever handler was the default before it. setup adds a handler only if none in the
 * chain already serves that action. When an exception arrives, the handler checks whether any
 * frame of it or of its causes belongs to a class defined by that action's plugin class loader. If
 * one does, it reports the stack through mLoadRemote, then passes the exception to the previous
 * handler when there is one.
 */
package com.oplus.navi.internal;

import android.os.Bundle;

import com.oplus.navi.Navi;

/**
 * Reports an uncaught exception thrown from a loaded plugin's code to the platform, then lets the
 * previous handler run.
 */
public class PluginUncaught implements Thread.UncaughtExceptionHandler {
    private final PluginLoadRemote mLoadRemote;
    private final String mAction;
    /**
     * The default handler in place when this one was installed; following these links forms the
     * chain that setup walks.
     */
    private final Thread.UncaughtExceptionHandler mPrevious;

    private PluginUncaught(PluginLoadRemote loadRemote, String action, Thread.UncaughtExceptionHandler previous) {
        mLoadRemote = loadRemote;
        mAction = action;
        mPrevious = previous;
    }

    public static synchronized void setup(PluginLoadRemote loadRemote, String action) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The walk follows mPrevious links and stops at the first handler that is not a
        // PluginUncaught, so a repeat setup for the same action leaves the chain unchanged.
        for (Thread.UncaughtExceptionHandler h = previous; h instanceof PluginUncaught; h = ((PluginUncaught) h).mPrevious) {
            if (action.equals(((PluginUncaught) h).mAction)) {
                return;
            }
        }
        Thread.setDefaultUncaughtExceptionHandler(new PluginUncaught(loadRemote, action, previous));
    }

    private boolean isFromPlugin(Throwable e) {
        ClassLoader pluginLoader = PluginInfoManager.getInstance().getClassLoader(mAction);
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                try {
                    // Passing false loads the class without running its static initialisers, and
                    // comparing the defining loader rejects classes the plugin loader only
                    // resolves through its parent.
                    if (pluginLoader != null && Class.forName(element.getClassName(), false, pluginLoader).getClassLoader() == pluginLoader) {
                        return true;
                    }
                } catch (ClassNotFoundException | LinkageError ignored) {
                    // not a plugin class
                }
            }
        }
        return false;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            if (isFromPlugin(e)) {
                Bundle bundle = new Bundle();
                // Only the outermost throwable's frames are sent, even when the plugin frame was
                // found in one of its causes.
                bundle.putParcelable("extra_crash_stack", new CrashStack(e.getStackTrace()));
                mLoadRemote.notifyCrash(mAction, bundle);
            }
        } catch (Throwable throwable) {
            Navi.getLogger().h("Failed to report crash", throwable);
        }
        if (mPrevious != null) {
            mPrevious.uncaughtException(t, e);
        }
    }
}
