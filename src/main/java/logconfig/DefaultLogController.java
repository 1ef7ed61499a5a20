/*
 * start() hands the listener the asset config first, marked local. It then passes the parsed RUS
 * row whose filtername matches, and a fresh parse each time the RUS table URI reports a change.
 * All of these arrive through the same onRusDataChanged callback, so the listener tells them apart
 * by isLocal. Without an asset config or its filterName, no RUS query runs and no observer is
 * registered.
 */
package logconfig;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.log3.LogKit;
import y3.ConfigLoader;

/**
 * Source of the always-on config: the asset alwayson_config.json first (a local config), then the
 * RUS row named by its filterName, again whenever the RUS table changes.
 */
public class DefaultLogController {
    private static final String TAG = "alwayson:::DefaultLogController";
    private static final Uri RUS_URI = Uri.parse("content://com.oplus.romupdate.provider.db/update_list");

    public interface RusDataChangedListener {
        void onRusDataChanged(Config config);
    }

    private final Context context;
    private RusDataChangedListener listener;
    /**
     * Comes from the asset config and is the only selection argument of every RUS query.
     */
    private String filterName;

    public DefaultLogController(Context context) {
        this.context = context;
    }

    /**
     * Set it before start(); while it is null, notifyConfig drops each config.
     */
    public void setRusDataChangedListener(RusDataChangedListener listener) {
        this.listener = listener;
    }

    public void start() {
        Config local = ConfigLoader.loadDefaultConfig(context);
        if (local != null) {
            local.setLocal(true);
            filterName = local.getFilterName();
            notifyConfig(local);
        }
        if (filterName == null) {
            return;
        }
        loadRusConfig();
        try {
            // The handler is on the main looper, so onChange, its RUS query and the listener
            // callback run on the main thread. Passing true also reports changes to rows below the
            // URI.
            context.getContentResolver().registerContentObserver(RUS_URI, true,
                    new ContentObserver(new Handler(Looper.getMainLooper())) {
                        @Override
                        public void onChange(boolean selfChange) {
                            loadRusConfig();
                        }
                    });
        } catch (Exception e) {
            LogKit.warnWithTag(TAG, "register rus observer: " + e);
        }
    }

    private void loadRusConfig() {
        // try-with-resources closes the cursor. Only the first matching row's xml column is
        // parsed, and a failed query, missing column or parse error is logged rather than thrown.
        try (Cursor cursor = context.getContentResolver().query(RUS_URI, new String[]{"xml"},
                "filtername=?", new String[]{filterName}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                Config config = ConfigLoader.parseConfig(cursor.getString(cursor.getColumnIndex("xml")));
                if (config != null) {
                    notifyConfig(config);
                }
            }
        } catch (Exception e) {
            LogKit.warnWithTag(TAG, "query rus config: " + e);
        }
    }

    private void notifyConfig(Config config) {
        if (listener != null) {
            listener.onRusDataChanged(config);
        }
    }
}
