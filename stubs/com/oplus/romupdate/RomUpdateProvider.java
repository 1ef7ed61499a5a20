/*
 * Stand-in for the ROM update (RUS) system app's provider "com.oplus.romupdate.provider.db": the
 * table update_list holds one row per pushed config file (filtername, version, xml). insert
 * publishes or replaces a file's row; query answers the selection filtername="<name>" (or
 * filtername=? with the name as argument).
 */
package com.oplus.romupdate;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RomUpdateProvider extends ContentProvider {
    public static final String AUTHORITY = "com.oplus.romupdate.provider.db";
    private static final String[] COLUMNS = {"filtername", "version", "xml"};
    private static final Pattern FILTER = Pattern.compile("\\s*filtername\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|(\\?))\\s*");
    private final Map<String, ContentValues> rows = new ConcurrentHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private static String filterName(String selection, String[] args) {
        Matcher m = selection == null ? null : FILTER.matcher(selection);
        if (m == null || !m.matches()) {
            return null;
        }
        if (m.group(3) != null) {
            return args != null && args.length > 0 ? args[0] : null;
        }
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        String name = filterName(selection, args);
        for (ContentValues row : rows.values()) {
            if (selection == null || row.getAsString("filtername").equals(name)) {
                cursor.addRow(new Object[]{row.getAsString("filtername"), row.getAsInteger("version"), row.getAsString("xml")});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.put(values.getAsString("filtername"), new ContentValues(values));
        return Uri.withAppendedPath(uri, values.getAsString("filtername"));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String name = filterName(selection, args);
        if (name == null) {
            int n = rows.size();
            rows.clear();
            return n;
        }
        return rows.remove(name) != null ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
