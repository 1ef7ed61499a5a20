/*
 * Keeps one SQLite database whose schema is the single statement passed in, and offers
 * single-column lookups, inserts and key-matched updates on it.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the named database and creates its table with the given statement on first use.
 */
public class StatisticsDatabaseHelper extends SQLiteOpenHelper {
    private final String createSql;

    public StatisticsDatabaseHelper(Context context, String name, int version, String createSql) {
        super(context, name, null, version);
        this.createSql = createSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is new, so a different createSql later does not alter
        // an existing table.
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String table, String column, String value) {
        // Only the value is bound as an argument; table and column go into the SQL text as given.
        return getReadableDatabase().query(table, null, column + " = ?", new String[]{value}, null, null, null);
    }

    public long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String keyColumn) {
        // The key value is taken from values, so values must hold keyColumn.
        return getWritableDatabase().update(table, values, keyColumn + " = ?",
                new String[]{values.getAsString(keyColumn)});
    }
}
