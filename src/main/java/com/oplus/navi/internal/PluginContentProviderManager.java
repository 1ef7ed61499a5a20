/*
 * Keeps process-wide tables of content providers declared by plugins and routes plugin content
 * URIs through one host container authority. addContentProviderInfo records each ProviderInfo by
 * plugin and by authority; addPluginContext links a plugin's context to its authorities;
 * createContentProviderAndCallOnCreate then loads, attaches and starts each recorded provider and
 * caches it by authority. parse rewrites a plugin URI so the container authority comes first and
 * the plugin authority becomes the first path segment, and convert2PluginUri removes it again.
 * setContainerAuthority must run before addContentProviderInfo, because the container authority is
 * copied into the authority table at that moment.
 */
package com.oplus.navi.internal;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.oplus.navi.Navi;
import com.oplus.navi.delegate.ProviderLoader;
import com.oplus.navi.provider.GenIHostContentProvider;
import com.oplus.navi.provider.GenIPluginContentProvider;
import com.oplus.navi.provider.IPluginContentProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PluginContentProviderManager implements UriConverter.UriParseDelegate {
    private static volatile PluginContentProviderManager sInstance;
    /**
     * Started provider instances, keyed by plugin authority.
     */
    private final Map<String, GenIPluginContentProvider> mProviderCache = new HashMap<>();
    /**
     * Maps each plugin authority to the container authority that was current when the info was
     * added; convert2PluginUri uses its values to recognise container URIs.
     */
    private final Map<String, String> mProviderAuthorityCache = new HashMap<>();
    /**
     * Provider infos grouped by plugin name; createContentProviderAndCallOnCreate reads from this
     * map.
     */
    private final Map<String, Set<ProviderInfo>> mProviderInfosCache = new HashMap<>();
    private final Map<String, ProviderInfo> mProviderInfoCache = new HashMap<>();
    private final Map<String, Context> mProviderContextCache = new HashMap<>();

    private String mHostContentProviderAuthorityUri;
    private String mContainerAuthority;
    private GenIHostContentProvider mHostContentProvider;

    private PluginContentProviderManager() {
    }

    public static PluginContentProviderManager getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (sInstance == null) {
            synchronized (PluginContentProviderManager.class) {
                if (sInstance == null) {
                    sInstance = new PluginContentProviderManager();
                }
            }
        }
        return sInstance;
    }

    private void setHostContentProviderAuthorityUri() {
        mHostContentProviderAuthorityUri = "content://" + mContainerAuthority;
    }

    private void addPluginContentProvider(String providerAuthority, IPluginContentProvider provider) {
        mProviderCache.put(providerAuthority, provider);
    }

    public boolean isContentProviderRegistered(Uri uri) {
        return mProviderCache.containsKey(uri.getAuthority());
    }

    public void setHostContentProvider(GenIHostContentProvider hostContentProvider) {
        mHostContentProvider = hostContentProvider;
    }

    public void createContentProviderAndCallOnCreate() {
        // Providers can only be started after setHostContentProvider, because each one is attached
        // to the host provider.
        if (mHostContentProvider == null) {
            Navi.getLogger().g("mHostContentProvider == null");
            return;
        }
        for (Map.Entry<String, Set<ProviderInfo>> mProviderInfosEntry : mProviderInfosCache.entrySet()) {
            String mPluginName = mProviderInfosEntry.getKey();
            Set<ProviderInfo> providerInfoList = mProviderInfosEntry.getValue();
            // Each plugin's classes load through its own class loader. Passing false to forName
            // delays static initialisation until the class is first used.
            final ClassLoader classLoader = PluginInfoManager.getInstance().getClassLoader(mPluginName);
            for (ProviderInfo providerInfo : providerInfoList) {
                try {
                    Class<?> providerClass = Class.forName(providerInfo.name, false, classLoader);
                    IPluginContentProvider mProvider = ProviderLoader.getCompat(providerClass);
                    if (mProvider == null) {
                        Navi.getLogger().g("can not find IPluginContentProvider to newInstance");
                        continue;
                    }
                    mProvider.attachHost(mHostContentProvider);
                    // The context comes from addPluginContext; if that was not called for this
                    // plugin, getContext returns null here.
                    mProvider.thisAttachInfo(getContext(providerInfo.authority), providerInfo);
                    //send the Container Provider Authority to the plugin provider
                    mProvider.thisCall("call_host_authority", getContainerAuthority(), null);
                    mProvider.onCreate();
                    // A provider is cached only after onCreate returns. One that throws during
                    // setup is logged and left out, and the others still start.
                    addPluginContentProvider(providerInfo.authority, mProvider);
                } catch (Exception e) {
                    Navi.getLogger().g("createContentProviderAndCallOnCreate: " + e.toString());
                }
            }
        }
        Navi.getLogger().d("createContentProviderAndCallOnCreate in host completed");
    }

    public GenIPluginContentProvider getPluginContentProvider(String authority) {
        if (mProviderCache.containsKey(authority)) {
            return mProviderCache.get(authority);
        }
        return null;
    }

    public String getHostContentProviderAuthorityUri() {
        return mHostContentProviderAuthorityUri;
    }

    public void addContentProviderInfo(String pluginName, ProviderInfo providerInfo) {
        if (providerInfo == null) {
            return;
        }
        // Duplicate authorities are ignored, so the first plugin to declare an authority keeps it.
        if (mProviderAuthorityCache.containsKey(providerInfo.authority) || mProviderCache.containsKey(providerInfo.authority)) {
            return;
        }
        // Stores the container authority as it is now; a null value here later leaves the URI
        // unrewritten in parse.
        mProviderAuthorityCache.put(providerInfo.authority, getContainerAuthority());
        if (mProviderInfosCache.containsKey(pluginName)) {
            mProviderInfosCache.get(pluginName).add(providerInfo);
        } else {
            Set<ProviderInfo> providerInfos = new HashSet<>();
            providerInfos.add(providerInfo);
            mProviderInfosCache.put(pluginName, providerInfos);
        }
        mProviderInfoCache.put(providerInfo.authority, providerInfo);
    }

    public void addPluginContext(String pluginName, Context pluginContext) {
        // Must follow addContentProviderInfo for the same plugin; otherwise no authorities are
        // known and the context is not stored.
        if (mProviderInfosCache.containsKey(pluginName)) {
            for (ProviderInfo providerInfo : mProviderInfosCache.get(pluginName)) {
                mProviderContextCache.put(providerInfo.authority, pluginContext);
            }
        }
    }

    public Context getContext(String authority) {
        if (mProviderContextCache.containsKey(authority)) {
            return mProviderContextCache.get(authority);
        }
        return null;
    }

    public ProviderInfo getProviderInfo(String authority) {
        if (mProviderInfoCache.containsKey(authority)) {
            return mProviderInfoCache.get(authority);
        }
        return null;
    }

    public void setContainerAuthority(String authority) {
        mContainerAuthority = authority;
        setHostContentProviderAuthorityUri();
    }

    private String getContainerAuthority() {
        return mContainerAuthority;
    }

    private String getContainerProviderAuthority(String authority) {
        return mProviderAuthorityCache.get(authority);
    }

    @Override
    public Uri parse(String uriString) {
        if (uriString == null) return null;
        if (uriString.startsWith("content://")) {
            String contentSegments = uriString.substring(10);
            int first = contentSegments.indexOf("/");
            String mAuthority;
            if (first != -1) {
                mAuthority = contentSegments.substring(0, first);
            } else {
                mAuthority = contentSegments;
            }

            String containerProviderAuthority;
            if (mProviderAuthorityCache.containsKey(mAuthority)) {
                containerProviderAuthority = getContainerProviderAuthority(mAuthority);
            } else {
                // Unknown authorities are also routed through the current container authority.
                containerProviderAuthority = getContainerAuthority();
            }
            // When no container authority is known, and for strings that are not content URIs, the
            // string is parsed unchanged.
            if (containerProviderAuthority != null) {
                uriString = "content://" + containerProviderAuthority + "/" + contentSegments;
            }
        }
        return Uri.parse(uriString);
    }

    @Override
    public Uri parseCall(String uriString, Bundle bundle) {
        Uri uri = parse(uriString);
        // The rewritten URI is also put into the caller's bundle under call_bundle_key.
        bundle.putString("call_bundle_key", uri.toString());
        return uri;
    }

    public Uri convert2PluginUri(Uri uri) {
        String authority = uri.getAuthority();
        if (!mProviderAuthorityCache.containsValue(authority)) {
            return uri;
        }
        String uriString = uri.toString();
        uriString = uriString.replace(authority + "/", "");
        return Uri.parse(uriString);
    }

    public void setContentProviderEnabled(Context context, String authority, int status) {
        // The query overload that takes a Bundle exists only from API 26, so older releases send
        // nothing. The bundle carries the authority, the status and a method name to the host
        // container URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle bundle = new Bundle();
            bundle.putString("authority", authority);
            bundle.putInt("status", status);
            bundle.putString("query_local_query_method", "query_set_content_provider_enabled");
            context.getContentResolver().query(Uri.parse(getInstance().getHostContentProviderAuthorityUri()), null, bundle, null);
        }
    }
}
