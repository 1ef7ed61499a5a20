/*
 * Stand-in for the OEM platform app's plugin provider ("content://com.oplus.appplatform.navi"),
 * which hosts plugins installed for the whole device. This platform has none installed: each
 * "call_query_plugin" is answered through the caller's IPluginLoader with no plugin, and the
 * reply carries a notifier for the load reports.
 */
package com.oplus.appplatform.navi;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.oplus.navi.ipc.IPluginLoader;
import com.oplus.navi.ipc.IPluginNotify;

import java.util.ArrayList;
import java.util.List;

public class NaviPlatformProvider extends ContentProvider {
    /** The actions asked for, in order. */
    public final List<String> queries = new ArrayList<>();

    private final IPluginNotify.Stub notifier = new IPluginNotify.Stub() {
        @Override
        public void crash(String action, Bundle bundle) {
        }

        @Override
        public void loadFinished(String action, Bundle bundle) {
        }

        @Override
        public void unloadFinished(String action, Bundle bundle) {
        }
    };

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"call_query_plugin".equals(method) || extras == null) {
            return null;
        }
        queries.add(extras.getString("plugin_action"));
        Bundle reply = new Bundle();
        try {
            IPluginLoader.Stub.asInterface(extras.getBinder("plugin_callback")).onQueryCompleted(null);
            reply.putInt("reply_code", 0);
        } catch (RemoteException e) {
            reply.putInt("reply_code", -1);
        }
        reply.putBinder("reply_notify", notifier);
        return reply;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
