package com.oplus.olc.uploader.database;

import androidx.room.g_2;
import androidx.room.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import l0.e_2;
import task.dao.TaskInfoDaoImpl;
import task.dao.UploadTaskDao;

/**
 * Room database for the single task_info table. The CREATE statement, the expected layout in g and
 * the identity hash must be changed together.
 */
public final class UploadTaskDatabase_Impl extends UploadTaskDatabase {
    /**
     * volatile so the unlocked read in taskDao sees a fully built object that another thread
     * stored.
     */
    public volatile UploadTaskDao taskDao;

    @Override
    public androidx.room.d_2 e() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only task_info is listed, and the shadow-table and view maps are empty, so this is the
        // only table tracked.
        return new androidx.room.d_2(this, shadowTablesMap, viewTables, "task_info");
    }

    @Override
    public m0.c_2 f(androidx.room.a_2 configuration) {
        h_2 openHelper = new h_2(configuration, new h_2.a_2(1) {
            @Override // androidx.room.h_2.a_2
            public void a(m0.b_2 db) {
                // The columns marked NOT NULL here are exactly the ones flagged true in g:
                // task_uuid, user_type, feedback_type, submitTime, description and contact_num.
                // Editing a column here without editing g makes the layout check fail on the next
                // open.
                db.m("CREATE TABLE IF NOT EXISTS `task_info` (`task_id` INTEGER, `task_uuid` TEXT NOT NULL, `current_status` INTEGER, `feedback_id` TEXT, `feedback_schedule` INTEGER, `user_type` INTEGER NOT NULL, `feedback_type` INTEGER NOT NULL, `errorType` TEXT, `submitTime` INTEGER NOT NULL, `localSubmitTime` INTEGER, `description` TEXT NOT NULL, `recent_time` INTEGER, `reproduce_rate` INTEGER, `recovery_method` INTEGER, `recovery_description` TEXT, `contact_type` INTEGER, `contact_num` TEXT NOT NULL, `log_file_str` TEXT, `attachment_str` TEXT, `scheduleList_str` TEXT, `commit_fail_reason` TEXT, `commit_fail_type` INTEGER, `upload_type` INTEGER, `problemic_app` TEXT, `problemic_app_version` TEXT, `problemic_app_source` TEXT, `android_version` TEXT, `os_version` TEXT, `app_version` TEXT, `channel_id` TEXT, PRIMARY KEY(`task_uuid`))");
                db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same string passed to the open helper below, and
                // the two must stay identical.
                db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e90c8af8aed4fdddfe251776b7a93f5')");
            }

            @Override // androidx.room.h_2.a_2
            public void b(m0.b_2 db) {
                // The table is dropped before each entry of h runs, in list order, with the same
                // db.
                db.m("DROP TABLE IF EXISTS `task_info`");
                if (UploadTaskDatabase_Impl.this.h != null) {
                    int size = UploadTaskDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((g_2.b_2) UploadTaskDatabase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override // androidx.room.h_2.a_2
            public void c(m0.b_2 db) {
                if (UploadTaskDatabase_Impl.this.h != null) {
                    int size = UploadTaskDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((g_2.b_2) UploadTaskDatabase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override // androidx.room.h_2.a_2
            public void d(m0.b_2 db) {
                // db is stored and passed to o before any entry of h runs.
                UploadTaskDatabase_Impl.this.a_5 = db;
                UploadTaskDatabase_Impl.this.o(db);
                if (UploadTaskDatabase_Impl.this.h != null) {
                    int size = UploadTaskDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((g_2.b_2) UploadTaskDatabase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override // androidx.room.h_2.a_2
            public void e(m0.b_2 db) {
            }

            @Override // androidx.room.h_2.a_2
            public void f(m0.b_2 db) {
                l0.c_2.a(db);
            }

            @Override // androidx.room.h_2.a_2
            public h_2.b_2 g(m0.b_2 db) {
                // The capacity of 30 matches the 30 columns of the CREATE statement, and every
                // column there needs an entry here.
                HashMap<String, e_2.a_2> hashMap = new HashMap<>(30);
                hashMap.put("task_id", new e_2.a_2("task_id", "INTEGER", false, 0, null, 1));
                // task_uuid is the only entry with key position 1, matching PRIMARY
                // KEY(`task_uuid`). All other columns use 0.
                hashMap.put("task_uuid", new e_2.a_2("task_uuid", "TEXT", true, 1, null, 1));
                hashMap.put("current_status", new e_2.a_2("current_status", "INTEGER", false, 0, null, 1));
                hashMap.put("feedback_id", new e_2.a_2("feedback_id", "TEXT", false, 0, null, 1));
                hashMap.put("feedback_schedule", new e_2.a_2("feedback_schedule", "INTEGER", false, 0, null, 1));
                hashMap.put("user_type", new e_2.a_2("user_type", "INTEGER", true, 0, null, 1));
                hashMap.put("feedback_type", new e_2.a_2("feedback_type", "INTEGER", true, 0, null, 1));
                hashMap.put("errorType", new e_2.a_2("errorType", "TEXT", false, 0, null, 1));
                hashMap.put("submitTime", new e_2.a_2("submitTime", "INTEGER", true, 0, null, 1));
                hashMap.put("localSubmitTime", new e_2.a_2("localSubmitTime", "INTEGER", false, 0, null, 1));
                hashMap.put("description", new e_2.a_2("description", "TEXT", true, 0, null, 1));
                hashMap.put("recent_time", new e_2.a_2("recent_time", "INTEGER", false, 0, null, 1));
                hashMap.put("reproduce_rate", new e_2.a_2("reproduce_rate", "INTEGER", false, 0, null, 1));
                hashMap.put("recovery_method", new e_2.a_2("recovery_method", "INTEGER", false, 0, null, 1));
                hashMap.put("recovery_description", new e_2.a_2("recovery_description", "TEXT", false, 0, null, 1));
                hashMap.put("contact_type", new e_2.a_2("contact_type", "INTEGER", false, 0, null, 1));
                hashMap.put("contact_num", new e_2.a_2("contact_num", "TEXT", true, 0, null, 1));
                hashMap.put("log_file_str", new e_2.a_2("log_file_str", "TEXT", false, 0, null, 1));
                hashMap.put("attachment_str", new e_2.a_2("attachment_str", "TEXT", false, 0, null, 1));
                hashMap.put("scheduleList_str", new e_2.a_2("scheduleList_str", "TEXT", false, 0, null, 1));
                hashMap.put("commit_fail_reason", new e_2.a_2("commit_fail_reason", "TEXT", false, 0, null, 1));
                hashMap.put("commit_fail_type", new e_2.a_2("commit_fail_type", "INTEGER", false, 0, null, 1));
                hashMap.put("upload_type", new e_2.a_2("upload_type", "INTEGER", false, 0, null, 1));
                hashMap.put("problemic_app", new e_2.a_2("problemic_app", "TEXT", false, 0, null, 1));
                hashMap.put("problemic_app_version", new e_2.a_2("problemic_app_version", "TEXT", false, 0, null, 1));
                hashMap.put("problemic_app_source", new e_2.a_2("problemic_app_source", "TEXT", false, 0, null, 1));
                hashMap.put("android_version", new e_2.a_2("android_version", "TEXT", false, 0, null, 1));
                hashMap.put("os_version", new e_2.a_2("os_version", "TEXT", false, 0, null, 1));
                hashMap.put("app_version", new e_2.a_2("app_version", "TEXT", false, 0, null, 1));
                hashMap.put("channel_id", new e_2.a_2("channel_id", "TEXT", false, 0, null, 1));
                HashSet<e_2.b_2> hashSet = new HashSet<>(0);
                HashSet<e_2.d_2> hashSet2 = new HashSet<>(0);
                // Compare the expected table layout with the one found in the database
                e_2 special = new e_2("task_info", hashMap, hashSet, hashSet2);
                // Reads the layout actually present in db, so a table with different columns shows
                // up as a mismatch here rather than as failing queries later.
                e_2 read = e_2.a(db, "task_info");
                if (special.equals(read)) {
                    return new h_2.b_2(true, null);
                }
                // On a mismatch the message carries both layouts, so the differing column can be
                // read off the message.
                return new h_2.b_2(false, "task_info(com.oplus.olc.uploader.database.TaskInfo).\n Expected:\n" + special + "\n Found:\n" + read);
            }
        }, "3e90c8af8aed4fdddfe251776b7a93f5", "dbb6ced0a9231ddb34d556c2a9e57c57");
        m0.c_2.b_2 openHelperConfig = m0.c_2.b_2.a(configuration.b).c(configuration.c).b(openHelper).a();
        return configuration.a.a(openHelperConfig);
    }

    @Override // com.oplus.olc.uploader.database.UploadTaskDatabase
    public UploadTaskDao taskDao() {
        UploadTaskDao uploadTaskDao;
        // Double-checked locking. The fast path skips the lock once the field is set, and the
        // second check inside the lock stops two threads from each creating a TaskInfoDaoImpl.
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
