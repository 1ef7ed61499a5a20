/*
 * Reads the configuration published through a content provider, once, inside the constructor.
 * getRusConfig and getVersion then return what the query found. When no row is found, the JSON
 * fails to parse or the query throws, the config stays null and the version stays 0.
 */
package app.config;

import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.oplus.olc.OlcApplication;

import olc.LogUtil;

import app.config2.RemoteConfig;

public class RusHelper {
    public RemoteConfig rusConfig;
    public int version;

    public RusHelper() {
        queryRusConfig();
    }

    public RemoteConfig getRusConfig() {
        return rusConfig;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Only the first matching row is used; its "xml" column carries JSON text.
     */
    public final void queryRusConfig() {
        try (Cursor mCursor = OlcApplication.getAppContext().getContentResolver().query(Uri.parse
                        ("content://com.oplus.romupdate.provider.db/update_list"),
                new String[]{}, "filtername=\"olc_environment_config\"", null, null)) {
            if (null != mCursor && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                String jsonStr = mCursor.getString(mCursor.getColumnIndex("xml"));
                Gson gson = new Gson();
                try {
                    rusConfig = gson.fromJson(jsonStr, RemoteConfig.class);
                    LogUtil.verbose("RusHelper", " parsing JSON from RUS");
                } catch (JsonSyntaxException e) {
                    LogUtil.error("RusHelper", "Error parsing JSON from RUS");
                }
                // A parse error leaves rusConfig null, so the version keeps its default of 0.
                if (rusConfig != null) {
                    version = rusConfig.getVersion();
                }
            } else {
                LogUtil.error("RusHelper", "query rus error: cursor is null");
            }
        } catch (Exception e) {
            LogUtil.error("RusHelper", "get rus config data error " + e);
        }
    }
}
