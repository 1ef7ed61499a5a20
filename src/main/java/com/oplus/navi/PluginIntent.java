package com.oplus.navi;

/**
 * One plugin to load with PluginManager.load: its action, whether bundled plugins are tried before
 * the platform's, the host's provider container authority, and who hears the result.
 */
public class PluginIntent {
    private final String mAction;
    private final boolean mAssetsFirst;
    private final String mHostAuthority;
    private final IPluginListener mListener;

    public PluginIntent(String action, boolean assetsFirst, String hostAuthority, IPluginListener listener) {
        mAction = action;
        mAssetsFirst = assetsFirst;
        mHostAuthority = hostAuthority;
        mListener = listener;
    }

    public String getAction() {
        return mAction;
    }

    public boolean getAssetsFirst() {
        return mAssetsFirst;
    }

    public String getHostAuthority() {
        return mHostAuthority;
    }

    public IPluginListener getListener() {
        return mListener;
    }
}
