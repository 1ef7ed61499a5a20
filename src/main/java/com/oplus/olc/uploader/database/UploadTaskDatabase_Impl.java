/*
 * Builds and opens the SQLite store behind UploadTaskDatabase through Room. createOpenHelper gives
 * RoomOpenHelper a delegate that creates, drops, checks and reports on the task_info table, and
 * the configuration's factory wraps that delegate into the helper that is returned. Room drives
 * the delegate while opening. For a new file, createAllTables runs before onCreate. On every open,
 * onOpen records the database and starts the invalidation tracker before any user callback runs.
 * taskDao lazily builds one TaskInfoDaoImpl bound to this database, and clearAllTables empties the
 * table inside a transaction. The mCallbacks list comes from RoomDatabase, and the drop, create
 * and open hooks each walk it in list order.
 */
package com.oplus.olc.uploader.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.TableInfo;
import task.dao.TaskInfoDaoImpl;
import task.dao.UploadTaskDao;

/**
 * Room database for the single task_info table. The CREATE statement, the expected layout in onValidateSchema and
 * the identity hash must be changed together.
 */
public final class UploadTaskDatabase_Impl extends UploadTaskDatabase {
    /**
     * Written once under the lock in taskDao and read there without it; volatile makes that
     * unlocked read see a fully built DAO.
     */
    public volatile UploadTaskDao taskDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because task_info has no FTS shadow table and no view depends on it,
        // so the tracker watches writes to task_info alone.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "task_info");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version stored in the file. Opening a file with another version
        // sends Room down its migration path: it calls onPreMigrate before migrating,
        // dropAllTables if it falls back to destroying data, and onValidateSchema afterwards. The
        // two strings passed after the delegate are the identity hash and the legacy hash that
        // RoomOpenHelper checks against room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The columns marked NOT NULL here are exactly the ones flagged true in onValidateSchema:
                // task_uuid, user_type, feedback_type, submitTime, description and contact_num.
                // Editing a column here without editing onValidateSchema makes the layout check fail on the next
                // open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `task_info` (`task_id` INTEGER, `task_uuid` TEXT NOT NULL, `current_status` INTEGER, `feedback_id` TEXT, `feedback_schedule` INTEGER, `user_type` INTEGER NOT NULL, `feedback_type` INTEGER NOT NULL, `errorType` TEXT, `submitTime` INTEGER NOT NULL, `localSubmitTime` INTEGER, `description` TEXT NOT NULL, `recent_time` INTEGER, `reproduce_rate` INTEGER, `recovery_method` INTEGER, `recovery_description` TEXT, `contact_type` INTEGER, `contact_num` TEXT NOT NULL, `log_file_str` TEXT, `attachment_str` TEXT, `scheduleList_str` TEXT, `commit_fail_reason` TEXT, `commit_fail_type` INTEGER, `upload_type` INTEGER, `problemic_app` TEXT, `problemic_app_version` TEXT, `problemic_app_source` TEXT, `android_version` TEXT, `os_version` TEXT, `app_version` TEXT, `channel_id` TEXT, PRIMARY KEY(`task_uuid`))");
                // room_master_table holds a single row with id 42. RoomOpenHelper compares its
                // identity_hash with the first hash passed to its constructor on each open, so the
                // literal inserted below must equal that argument.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e90c8af8aed4fdddfe251776b7a93f5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The table is dropped before each entry of mCallbacks runs, in list order, with the same
                // db.
                db.execSQL("DROP TABLE IF EXISTS `task_info`");
                // mCallbacks may be null when no callbacks were registered, so each hook checks it
                // before looping.
                if (UploadTaskDatabase_Impl.this.mCallbacks != null) {
                    int size = UploadTaskDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UploadTaskDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs right after createAllTables on a brand-new file, so these callbacks see an
                // empty task_info table.
                if (UploadTaskDatabase_Impl.this.mCallbacks != null) {
                    int size = UploadTaskDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UploadTaskDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // db is stored and passed to internalInitInvalidationTracker before any entry of mCallbacks runs.
                UploadTaskDatabase_Impl.this.mDatabase = db;
                // Setting up the tracker before the callbacks run means any write an onOpen
                // callback makes is already seen by the tracker.
                UploadTaskDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (UploadTaskDatabase_Impl.this.mCallbacks != null) {
                    int size = UploadTaskDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) UploadTaskDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            // Left empty because onPreMigrate only drops FTS sync triggers and the schema here has
            // no FTS table to restore them for.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops any FTS content-sync triggers present in the file before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 30 matches the 30 columns of the CREATE statement. Each Column gives
                // name, type affinity, NOT NULL flag and primary key position. task_uuid alone has
                // position 1 because it is the only primary key column; every other column has 0.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(30);
                hashMap.put("task_id", new TableInfo.Column("task_id", "INTEGER", false, 0, null, 1));
                hashMap.put("task_uuid", new TableInfo.Column("task_uuid", "TEXT", true, 1, null, 1));
                hashMap.put("current_status", new TableInfo.Column("current_status", "INTEGER", false, 0, null, 1));
                hashMap.put("feedback_id", new TableInfo.Column("feedback_id", "TEXT", false, 0, null, 1));
                hashMap.put("feedback_schedule", new TableInfo.Column("feedback_schedule", "INTEGER", false, 0, null, 1));
                hashMap.put("user_type", new TableInfo.Column("user_type", "INTEGER", true, 0, null, 1));
                hashMap.put("feedback_type", new TableInfo.Column("feedback_type", "INTEGER", true, 0, null, 1));
                hashMap.put("errorType", new TableInfo.Column("errorType", "TEXT", false, 0, null, 1));
                hashMap.put("submitTime", new TableInfo.Column("submitTime", "INTEGER", true, 0, null, 1));
                hashMap.put("localSubmitTime", new TableInfo.Column("localSubmitTime", "INTEGER", false, 0, null, 1));
                hashMap.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap.put("recent_time", new TableInfo.Column("recent_time", "INTEGER", false, 0, null, 1));
                hashMap.put("reproduce_rate", new TableInfo.Column("reproduce_rate", "INTEGER", false, 0, null, 1));
                hashMap.put("recovery_method", new TableInfo.Column("recovery_method", "INTEGER", false, 0, null, 1));
                hashMap.put("recovery_description", new TableInfo.Column("recovery_description", "TEXT", false, 0, null, 1));
                hashMap.put("contact_type", new TableInfo.Column("contact_type", "INTEGER", false, 0, null, 1));
                hashMap.put("contact_num", new TableInfo.Column("contact_num", "TEXT", true, 0, null, 1));
                hashMap.put("log_file_str", new TableInfo.Column("log_file_str", "TEXT", false, 0, null, 1));
                hashMap.put("attachment_str", new TableInfo.Column("attachment_str", "TEXT", false, 0, null, 1));
                hashMap.put("scheduleList_str", new TableInfo.Column("scheduleList_str", "TEXT", false, 0, null, 1));
                hashMap.put("commit_fail_reason", new TableInfo.Column("commit_fail_reason", "TEXT", false, 0, null, 1));
                hashMap.put("commit_fail_type", new TableInfo.Column("commit_fail_type", "INTEGER", false, 0, null, 1));
                hashMap.put("upload_type", new TableInfo.Column("upload_type", "INTEGER", false, 0, null, 1));
                hashMap.put("problemic_app", new TableInfo.Column("problemic_app", "TEXT", false, 0, null, 1));
                hashMap.put("problemic_app_version", new TableInfo.Column("problemic_app_version", "TEXT", false, 0, null, 1));
                hashMap.put("problemic_app_source", new TableInfo.Column("problemic_app_source", "TEXT", false, 0, null, 1));
                hashMap.put("android_version", new TableInfo.Column("android_version", "TEXT", false, 0, null, 1));
                hashMap.put("os_version", new TableInfo.Column("os_version", "TEXT", false, 0, null, 1));
                hashMap.put("app_version", new TableInfo.Column("app_version", "TEXT", false, 0, null, 1));
                hashMap.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, 1));
                // No foreign keys or indices are declared, so both expected sets are empty, and an
                // index found in the file makes the layouts unequal.
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                // Compare the expected table layout with the one found in the database
                TableInfo special = new TableInfo("task_info", hashMap, hashSet, hashSet2);
                // Reads the actual columns, foreign keys and indices of task_info from the open
                // file, so any column renamed, retyped or made nullable shows up as a difference.
                TableInfo read = TableInfo.read(db, "task_info");
                if (special.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The failing result carries both layouts so the message shows which column
                // differs; RoomOpenHelper then fails the open with it.
                return new RoomOpenHelper.ValidationResult(false, "task_info(com.oplus.olc.uploader.database.TaskInfo).\n Expected:\n" + special + "\n Found:\n" + read);
            }
        }, "3e90c8af8aed4fdddfe251776b7a93f5", "dbb6ced0a9231ddb34d556c2a9e57c57");
        // The RoomOpenHelper becomes the SQLite helper's callback, so create, upgrade and open
        // events from the factory-built helper reach the delegate above. The name comes from the
        // configuration, and a null name means an in-memory database.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the database allows main-thread queries, since the
        // delete below runs synchronously over every row.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE commits whole or not at all. endTransaction in finally rolls it back when
            // setTransactionSuccessful was never reached.
            super.beginTransaction();
            db.execSQL("DELETE FROM `task_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override // com.oplus.olc.uploader.database.UploadTaskDatabase
    public UploadTaskDao taskDao() {
        UploadTaskDao uploadTaskDao;
        // Fast path without locking once the DAO exists. Example: two threads call first at once
        // and both see null; one builds TaskInfoDaoImpl inside the lock, and the other then finds
        // it set at the second check and returns the same instance.
        if (this.taskDao != null) {
            return this.taskDao;
        }
        synchronized (this) {
            if (this.taskDao == null) {
                this.taskDao = new TaskInfoDaoImpl(this);
            }
            uploadTaskDao = this.taskDao;
        }
        return uploadTaskDao;
    }
}
