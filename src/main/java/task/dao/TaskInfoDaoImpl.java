/*
 * Stores and reads TaskInfo records in the task_info table of a Room database, mapping each object
 * to thirty columns in one fixed order. Three statement adapters are built once in the constructor
 * and handle all writes. Insert skips conflicting rows, delete matches by task_uuid, and update
 * rewrites every column of the row whose task_uuid equals the object's. The insert, delete and
 * update methods each run inside their own transaction, which commits only if the adapter call
 * returns normally. The read methods repeat one row-to-object mapping that looks up column indexes
 * once and keeps SQL NULL as null for boxed numbers. The blocking reads return their pooled query
 * to Room after closing the cursor.
 */
package task.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oplus.olc.uploader.database.TaskInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete UploadTaskDao backed by the RoomDatabase passed to the constructor. Every method shares
 * that one database and the three adapters below, so one instance can serve all callers of the
 * abstract DAO. The insert, delete, update and query methods call assertNotMainThread before
 * touching the database. Room makes that call throw on the main thread unless the database was
 * built to allow main-thread queries.
 */
@SuppressWarnings("unchecked")
public final class TaskInfoDaoImpl extends UploadTaskDao {

    /**
     * Database that every statement and transaction here runs against. The adapters are built on
     * this same instance, so a transaction begun on it also covers the statement an adapter runs
     * inside that transaction.
     */
    public final RoomDatabase database;

    /**
     * Writes one TaskInfo with INSERT OR IGNORE. Only insert uses it, and insert hands back the
     * row id this adapter reports.
     */
    public final EntityInsertionAdapter<TaskInfo> insertAdapter;

    /**
     * Issues only the DELETE keyed on task_uuid; the shared deletion-or-update adapter type is
     * simply the base class Room uses for both kinds of keyed statement.
     */
    public final EntityDeletionOrUpdateAdapter<TaskInfo> deleteAdapter;

    /**
     * Issues the UPDATE OR REPLACE that writes all thirty columns and locates the row by
     * task_uuid. Only update uses it.
     */
    public final EntityDeletionOrUpdateAdapter<TaskInfo> updateAdapter;

    /**
     * Builds the three write adapters. Each one holds only its SQL text and its binding rules, so
     * constructing them runs no SQL. In every adapter, the order of binds must match the column
     * order in its createQuery, because placeholders are filled by position, not by name.
     */
    public TaskInfoDaoImpl(RoomDatabase database) {
        // Kept before the adapters are created so that every method has the same database to
        // assert threads and open transactions on.
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<TaskInfo>(database) {
            @Override
            public String createQuery() {
                // Thirty column names and thirty placeholders. The nth name pairs with the nth
                // question mark, which pairs with bind index n below, so adding a column means
                // changing the list, the placeholder count and bind together. OR IGNORE makes
                // SQLite skip, without raising an error, a row that would break a UNIQUE, NOT
                // NULL, CHECK or PRIMARY KEY constraint, leaving any existing row untouched.
                return "INSERT OR IGNORE INTO `task_info` (`task_id`,`task_uuid`,`current_status`,`feedback_id`,`feedback_schedule`,`user_type`,`feedback_type`,`errorType`,`submitTime`,`localSubmitTime`,`description`,`recent_time`,`reproduce_rate`,`recovery_method`,`recovery_description`,`contact_type`,`contact_num`,`log_file_str`,`attachment_str`,`scheduleList_str`,`commit_fail_reason`,`commit_fail_type`,`upload_type`,`problemic_app`,`problemic_app_version`,`problemic_app_source`,`android_version`,`os_version`,`app_version`,`channel_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills positions 1 to 30 from the task's getters, in column order.
            // SupportSQLiteStatement has no binders for boxed numbers, so each nullable getter is
            // tested first. A null becomes bindNull; any other value is bound as a long or a
            // string, and Integer values are widened to long.
            @Override
            public void bind(SupportSQLiteStatement stmt, TaskInfo value) {
                // Example: a task whose task id is still null binds SQL NULL at position 1, so
                // that column is written as NULL rather than as the number 0.
                if (value.getMTaskId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getMTaskId());
                }
                // The uuid at position 2 is the same value that delete and update later use to
                // find this row, so the key a row is stored under is whatever this getter returns
                // at insert time.
                if (value.getMTaskUUID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMTaskUUID());
                }
                if (value.getMCurrentStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getMCurrentStatus());
                }
                if (value.getMFeedbackId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMFeedbackId());
                }
                if (value.getMFeedbackSchedule() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getMFeedbackSchedule());
                }
                // User type and feedback type come from primitive getters and are bound without a
                // null check, so they always reach the table as numbers.
                stmt.bindLong(6, value.getMUserType());
                stmt.bindLong(7, value.getMFeedbackType());
                if (value.getMErrorType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMErrorType());
                }
                // Submit time is likewise a primitive long and is always bound. The local submit
                // time at position 10 is boxed and may be stored as NULL.
                stmt.bindLong(9, value.getMSubmitTime());
                if (value.getMLocalSubmitTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getMLocalSubmitTime());
                }
                if (value.getMDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMDescription());
                }
                if (value.getMRecentTime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getMRecentTime());
                }
                if (value.getMReproduceRate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getMReproduceRate());
                }
                if (value.getMRecoveryMethod() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getMRecoveryMethod());
                }
                if (value.getMRecoveryDescription() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMRecoveryDescription());
                }
                if (value.getMContactType() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getMContactType());
                }
                if (value.getMContactNum() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getMContactNum());
                }
                if (value.getMLogFileStr() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getMLogFileStr());
                }
                if (value.getMAttachmentStr() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMAttachmentStr());
                }
                if (value.getMScheduleListStr() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getMScheduleListStr());
                }
                if (value.getMCommitFailReason() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getMCommitFailReason());
                }
                if (value.getMCommitFailType() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, value.getMCommitFailType());
                }
                if (value.getMUploadType() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getMUploadType());
                }
                if (value.getMProblemicApp() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getMProblemicApp());
                }
                if (value.getMProblemicAppVersion() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getMProblemicAppVersion());
                }
                if (value.getMProblemicAppSource() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getMProblemicAppSource());
                }
                if (value.getMAndroidVersion() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getMAndroidVersion());
                }
                if (value.getMOsVersion() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getMOsVersion());
                }
                if (value.getMAppVersion() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getMAppVersion());
                }
                // Position 30 is the last placeholder. Every call must bind all thirty positions,
                // because the shared statement is reused from call to call and a position left out
                // could keep an earlier task's value.
                if (value.getMChannelId() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getMChannelId());
                }
            }
        };
        // Deletes by task_uuid alone and ignores every other field of the task passed in. A stale
        // copy of a task therefore still deletes whatever row is currently stored under the same
        // uuid.
        deleteAdapter = new EntityDeletionOrUpdateAdapter<TaskInfo>(database) {
            @Override
            public String createQuery() {
                // Binding NULL to this placeholder matches nothing, because SQL's = is never true
                // against NULL. A task whose uuid is null therefore deletes no row.
                return "DELETE FROM `task_info` WHERE `task_uuid` = ?";
            }

            // Binds only position 1, the task's uuid, since the DELETE has a single placeholder.
            @Override
            public void bind(SupportSQLiteStatement stmt, TaskInfo value) {
                if (value.getMTaskUUID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMTaskUUID());
                }
            }
        };
        // Its bind must fill thirty-one positions. The first thirty are the new column values, and
        // the last is the key for the WHERE clause.
        updateAdapter = new EntityDeletionOrUpdateAdapter<TaskInfo>(database) {
            @Override
            public String createQuery() {
                // SET lists the same thirty columns, in the same order, as the insert statement,
                // and a thirty-first placeholder sits in WHERE. OR REPLACE means that if the new
                // values would collide with another row on a uniqueness constraint, SQLite deletes
                // that other row and then applies the update, rather than failing.
                return "UPDATE OR REPLACE `task_info` SET `task_id` = ?,`task_uuid` = ?,`current_status` = ?,`feedback_id` = ?,`feedback_schedule` = ?,`user_type` = ?,`feedback_type` = ?,`errorType` = ?,`submitTime` = ?,`localSubmitTime` = ?,`description` = ?,`recent_time` = ?,`reproduce_rate` = ?,`recovery_method` = ?,`recovery_description` = ?,`contact_type` = ?,`contact_num` = ?,`log_file_str` = ?,`attachment_str` = ?,`scheduleList_str` = ?,`commit_fail_reason` = ?,`commit_fail_type` = ?,`upload_type` = ?,`problemic_app` = ?,`problemic_app_version` = ?,`problemic_app_source` = ?,`android_version` = ?,`os_version` = ?,`app_version` = ?,`channel_id` = ? WHERE `task_uuid` = ?";
            }

            // Positions 1 to 30 mirror the insert binding exactly, including which fields are
            // null-checked and which are primitives. Position 31 takes the uuid again, for the
            // WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, TaskInfo value) {
                if (value.getMTaskId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getMTaskId());
                }
                if (value.getMTaskUUID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMTaskUUID());
                }
                if (value.getMCurrentStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getMCurrentStatus());
                }
                if (value.getMFeedbackId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMFeedbackId());
                }
                if (value.getMFeedbackSchedule() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getMFeedbackSchedule());
                }
                // As in the insert binding, these two primitives are bound unconditionally. The
                // same goes for submit time at position 9.
                stmt.bindLong(6, value.getMUserType());
                stmt.bindLong(7, value.getMFeedbackType());
                if (value.getMErrorType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMErrorType());
                }
                stmt.bindLong(9, value.getMSubmitTime());
                if (value.getMLocalSubmitTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getMLocalSubmitTime());
                }
                if (value.getMDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMDescription());
                }
                if (value.getMRecentTime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getMRecentTime());
                }
                if (value.getMReproduceRate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getMReproduceRate());
                }
                if (value.getMRecoveryMethod() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getMRecoveryMethod());
                }
                if (value.getMRecoveryDescription() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMRecoveryDescription());
                }
                if (value.getMContactType() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getMContactType());
                }
                if (value.getMContactNum() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getMContactNum());
                }
                if (value.getMLogFileStr() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getMLogFileStr());
                }
                if (value.getMAttachmentStr() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMAttachmentStr());
                }
                if (value.getMScheduleListStr() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getMScheduleListStr());
                }
                if (value.getMCommitFailReason() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getMCommitFailReason());
                }
                if (value.getMCommitFailType() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, value.getMCommitFailType());
                }
                if (value.getMUploadType() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getMUploadType());
                }
                if (value.getMProblemicApp() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getMProblemicApp());
                }
                if (value.getMProblemicAppVersion() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getMProblemicAppVersion());
                }
                if (value.getMProblemicAppSource() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getMProblemicAppSource());
                }
                if (value.getMAndroidVersion() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getMAndroidVersion());
                }
                if (value.getMOsVersion() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getMOsVersion());
                }
                if (value.getMAppVersion() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getMAppVersion());
                }
                if (value.getMChannelId() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getMChannelId());
                }
                // The WHERE value comes from the same getter as position 2, so an update never
                // moves a row to a new uuid. A task carrying uuid b rewrites the row already
                // stored under b; if no such row exists, or the uuid is null, no row changes.
                if (value.getMTaskUUID() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getMTaskUUID());
                }
            }
        };
    }

    /**
     * Inserts one task in its own transaction and returns the row id SQLite reports. Because of OR
     * IGNORE, a task that breaks a constraint inserts nothing, and the Android statement reports
     * -1 instead of a row id. Callers can test for that value rather than catching an exception.
     */
    @Override
    public long insert(TaskInfo uploadTask) {
        // The thread check runs before any transaction is opened, so a main-thread call fails with
        // nothing to roll back.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The id is captured before the transaction is marked successful. If insertAndReturnId
            // throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
            // back.
            long result = insertAdapter.insertAndReturnId(uploadTask);
            database.setTransactionSuccessful();
            return result;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran. Because it sits in
            // finally, the transaction is closed on every path, including a thrown exception, and
            // the connection is not left holding it.
            database.endTransaction();
        }
    }

    /**
     * Removes the row stored under the task's uuid, inside its own transaction. Nothing in the
     * task besides the uuid affects which row goes.
     */
    @Override
    public void delete(TaskInfo uploadTask) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows removed, and this method discards it. A task with
            // no matching row completes normally, with no signal to the caller.
            deleteAdapter.handle(uploadTask);
            database.setTransactionSuccessful();
        } finally {
            // Commits if the delete returned, rolls back if it threw.
            database.endTransaction();
        }
    }

    /**
     * Reads every row of task_info into a new list, in whatever order SQLite returns them, since
     * the query has no ORDER BY. An empty table yields an empty list, never null. The caller's
     * thread blocks until all rows are mapped.
     */
    @Override
    public List<TaskInfo> getAll() {
        final String sql = "SELECT * FROM task_info";
        // Takes a statement from Room's shared pool, sized for zero arguments. It goes back to the
        // pool through release in the finally block, after the cursor is closed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotMainThread();
        // Runs the query synchronously on the calling thread. The false asks DBUtil not to copy
        // the cursor into memory, and the null passes no cancellation signal.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column indexes are resolved once, before the loop, and reused for every row.
            // getColumnIndexOrThrow throws if the table lacks one of these columns, so a schema
            // that drops or renames a column fails here instead of producing a half-filled task.
            final int cursorIndexOfMTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
            final int cursorIndexOfMTaskUUID = CursorUtil.getColumnIndexOrThrow(cursor, "task_uuid");
            final int cursorIndexOfMCurrentStatus = CursorUtil.getColumnIndexOrThrow(cursor, "current_status");
            final int cursorIndexOfMFeedbackId = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_id");
            final int cursorIndexOfMFeedbackSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_schedule");
            final int cursorIndexOfMUserType = CursorUtil.getColumnIndexOrThrow(cursor, "user_type");
            final int cursorIndexOfMFeedbackType = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_type");
            final int cursorIndexOfMErrorType = CursorUtil.getColumnIndexOrThrow(cursor, "errorType");
            final int cursorIndexOfMSubmitTime = CursorUtil.getColumnIndexOrThrow(cursor, "submitTime");
            final int cursorIndexOfMLocalSubmitTime = CursorUtil.getColumnIndexOrThrow(cursor, "localSubmitTime");
            final int cursorIndexOfMDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int cursorIndexOfMRecentTime = CursorUtil.getColumnIndexOrThrow(cursor, "recent_time");
            final int cursorIndexOfMReproduceRate = CursorUtil.getColumnIndexOrThrow(cursor, "reproduce_rate");
            final int cursorIndexOfMRecoveryMethod = CursorUtil.getColumnIndexOrThrow(cursor, "recovery_method");
            final int cursorIndexOfMRecoveryDescription = CursorUtil.getColumnIndexOrThrow(cursor, "recovery_description");
            final int cursorIndexOfMContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
            final int cursorIndexOfMContactNum = CursorUtil.getColumnIndexOrThrow(cursor, "contact_num");
            final int cursorIndexOfMLogFileStr = CursorUtil.getColumnIndexOrThrow(cursor, "log_file_str");
            final int cursorIndexOfMAttachmentStr = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_str");
            final int cursorIndexOfMScheduleListStr = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleList_str");
            final int cursorIndexOfMCommitFailReason = CursorUtil.getColumnIndexOrThrow(cursor, "commit_fail_reason");
            final int cursorIndexOfMCommitFailType = CursorUtil.getColumnIndexOrThrow(cursor, "commit_fail_type");
            final int cursorIndexOfMUploadType = CursorUtil.getColumnIndexOrThrow(cursor, "upload_type");
            final int cursorIndexOfMProblemicApp = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app");
            final int cursorIndexOfMProblemicAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app_version");
            final int cursorIndexOfMProblemicAppSource = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app_source");
            final int cursorIndexOfMAndroidVersion = CursorUtil.getColumnIndexOrThrow(cursor, "android_version");
            final int cursorIndexOfMOsVersion = CursorUtil.getColumnIndexOrThrow(cursor, "os_version");
            final int cursorIndexOfMAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            final int cursorIndexOfMChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
            // Presized to the row count, so adding the rows never has to grow the list.
            final List<TaskInfo> result = new ArrayList<TaskInfo>(cursor.getCount());
            // moveToNext starts before the first row and returns false once the rows run out, so
            // an empty result skips the loop and returns the empty list.
            while (cursor.moveToNext()) {
                final TaskInfo _item;
                final Long tmpMTaskId;
                // Boxed fields are read behind an isNull check because getLong and getInt cannot
                // return null. Without the check, a NULL task_id would come back as a number
                // instead of null.
                if (cursor.isNull(cursorIndexOfMTaskId)) {
                    tmpMTaskId = null;
                } else {
                    tmpMTaskId = cursor.getLong(cursorIndexOfMTaskId);
                }
                final String tmpMTaskUUID;
                // String columns are read directly with no isNull check; for a NULL value, the
                // SQLite cursor's getString yields null.
                tmpMTaskUUID = cursor.getString(cursorIndexOfMTaskUUID);
                final Integer tmpMCurrentStatus;
                if (cursor.isNull(cursorIndexOfMCurrentStatus)) {
                    tmpMCurrentStatus = null;
                } else {
                    tmpMCurrentStatus = cursor.getInt(cursorIndexOfMCurrentStatus);
                }
                final String tmpMFeedbackId;
                tmpMFeedbackId = cursor.getString(cursorIndexOfMFeedbackId);
                final Integer tmpMFeedbackSchedule;
                if (cursor.isNull(cursorIndexOfMFeedbackSchedule)) {
                    tmpMFeedbackSchedule = null;
                } else {
                    tmpMFeedbackSchedule = cursor.getInt(cursorIndexOfMFeedbackSchedule);
                }
                final int tmpMUserType;
                // User type, feedback type and submit time are read straight into primitives,
                // matching the primitive parameters of the TaskInfo constructor and the
                // unconditional binds on the write side.
                tmpMUserType = cursor.getInt(cursorIndexOfMUserType);
                final int tmpMFeedbackType;
                tmpMFeedbackType = cursor.getInt(cursorIndexOfMFeedbackType);
                final String tmpMErrorType;
                tmpMErrorType = cursor.getString(cursorIndexOfMErrorType);
                final long tmpMSubmitTime;
                tmpMSubmitTime = cursor.getLong(cursorIndexOfMSubmitTime);
                final Long tmpMLocalSubmitTime;
                if (cursor.isNull(cursorIndexOfMLocalSubmitTime)) {
                    tmpMLocalSubmitTime = null;
                } else {
                    tmpMLocalSubmitTime = cursor.getLong(cursorIndexOfMLocalSubmitTime);
                }
                final String tmpMDescription;
                tmpMDescription = cursor.getString(cursorIndexOfMDescription);
                final Long tmpMRecentTime;
                if (cursor.isNull(cursorIndexOfMRecentTime)) {
                    tmpMRecentTime = null;
                } else {
                    tmpMRecentTime = cursor.getLong(cursorIndexOfMRecentTime);
                }
                final Integer tmpMReproduceRate;
                if (cursor.isNull(cursorIndexOfMReproduceRate)) {
                    tmpMReproduceRate = null;
                } else {
                    tmpMReproduceRate = cursor.getInt(cursorIndexOfMReproduceRate);
                }
                final Integer tmpMRecoveryMethod;
                if (cursor.isNull(cursorIndexOfMRecoveryMethod)) {
                    tmpMRecoveryMethod = null;
                } else {
                    tmpMRecoveryMethod = cursor.getInt(cursorIndexOfMRecoveryMethod);
                }
                final String tmpMRecoveryDescription;
                tmpMRecoveryDescription = cursor.getString(cursorIndexOfMRecoveryDescription);
                final Integer tmpMContactType;
                if (cursor.isNull(cursorIndexOfMContactType)) {
                    tmpMContactType = null;
                } else {
                    tmpMContactType = cursor.getInt(cursorIndexOfMContactType);
                }
                final String tmpMContactNum;
                tmpMContactNum = cursor.getString(cursorIndexOfMContactNum);
                final String tmpMLogFileStr;
                tmpMLogFileStr = cursor.getString(cursorIndexOfMLogFileStr);
                final String tmpMAttachmentStr;
                tmpMAttachmentStr = cursor.getString(cursorIndexOfMAttachmentStr);
                final String tmpMScheduleListStr;
                tmpMScheduleListStr = cursor.getString(cursorIndexOfMScheduleListStr);
                final String tmpMCommitFailReason;
                tmpMCommitFailReason = cursor.getString(cursorIndexOfMCommitFailReason);
                final Integer tmpMCommitFailType;
                if (cursor.isNull(cursorIndexOfMCommitFailType)) {
                    tmpMCommitFailType = null;
                } else {
                    tmpMCommitFailType = cursor.getInt(cursorIndexOfMCommitFailType);
                }
                final Integer tmpMUploadType;
                if (cursor.isNull(cursorIndexOfMUploadType)) {
                    tmpMUploadType = null;
                } else {
                    tmpMUploadType = cursor.getInt(cursorIndexOfMUploadType);
                }
                final String tmpMProblemicApp;
                tmpMProblemicApp = cursor.getString(cursorIndexOfMProblemicApp);
                final String tmpMProblemicAppVersion;
                tmpMProblemicAppVersion = cursor.getString(cursorIndexOfMProblemicAppVersion);
                final String tmpMProblemicAppSource;
                tmpMProblemicAppSource = cursor.getString(cursorIndexOfMProblemicAppSource);
                final String tmpMAndroidVersion;
                tmpMAndroidVersion = cursor.getString(cursorIndexOfMAndroidVersion);
                final String tmpMOsVersion;
                tmpMOsVersion = cursor.getString(cursorIndexOfMOsVersion);
                final String tmpMAppVersion;
                tmpMAppVersion = cursor.getString(cursorIndexOfMAppVersion);
                final String tmpMChannelId;
                tmpMChannelId = cursor.getString(cursorIndexOfMChannelId);
                // The constructor arguments follow the same thirty-column order as the insert
                // statement. Swapping two arguments of the same type, such as two Strings, would
                // still compile and would hand values to the wrong fields.
                _item = new TaskInfo(tmpMTaskId,tmpMTaskUUID,tmpMCurrentStatus,tmpMFeedbackId,tmpMFeedbackSchedule,tmpMUserType,tmpMFeedbackType,tmpMErrorType,tmpMSubmitTime,tmpMLocalSubmitTime,tmpMDescription,tmpMRecentTime,tmpMReproduceRate,tmpMRecoveryMethod,tmpMRecoveryDescription,tmpMContactType,tmpMContactNum,tmpMLogFileStr,tmpMAttachmentStr,tmpMScheduleListStr,tmpMCommitFailReason,tmpMCommitFailType,tmpMUploadType,tmpMProblemicApp,tmpMProblemicAppVersion,tmpMProblemicAppSource,tmpMAndroidVersion,tmpMOsVersion,tmpMAppVersion,tmpMChannelId);
                result.add(_item);
            }
            return result;
        } finally {
            // The cursor is closed before the statement is released, on both normal and
            // exceptional exits.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns an observable of the whole table rather than a snapshot. Nothing is queried in this
     * method; the Callable runs later, when the LiveData is observed, and again each time Room
     * reports a write to task_info.
     */
    @Override
    public LiveData<List<TaskInfo>> getAllLiveData() {
        final String sql = "SELECT * FROM task_info";
        // One pooled statement is acquired for the whole life of the LiveData and reused by every
        // recomputation, which is why call does not release it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // The table array names task_info as the table whose writes invalidate this LiveData and
        // trigger a fresh query. The false means each query is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"task_info"}, false, new Callable<List<TaskInfo>>() {
            @Override
            public List<TaskInfo> call() {
                // There is no thread assertion here, because Room runs this Callable on its query
                // executor rather than on the observer's thread.
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // The column lookup and row mapping repeat those in getAll, written out
                    // inline, so any change to the columns has to be made in this copy as well.
                    final int cursorIndexOfMTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
                    final int cursorIndexOfMTaskUUID = CursorUtil.getColumnIndexOrThrow(cursor, "task_uuid");
                    final int cursorIndexOfMCurrentStatus = CursorUtil.getColumnIndexOrThrow(cursor, "current_status");
                    final int cursorIndexOfMFeedbackId = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_id");
                    final int cursorIndexOfMFeedbackSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_schedule");
                    final int cursorIndexOfMUserType = CursorUtil.getColumnIndexOrThrow(cursor, "user_type");
                    final int cursorIndexOfMFeedbackType = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_type");
                    final int cursorIndexOfMErrorType = CursorUtil.getColumnIndexOrThrow(cursor, "errorType");
                    final int cursorIndexOfMSubmitTime = CursorUtil.getColumnIndexOrThrow(cursor, "submitTime");
                    final int cursorIndexOfMLocalSubmitTime = CursorUtil.getColumnIndexOrThrow(cursor, "localSubmitTime");
                    final int cursorIndexOfMDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    final int cursorIndexOfMRecentTime = CursorUtil.getColumnIndexOrThrow(cursor, "recent_time");
                    final int cursorIndexOfMReproduceRate = CursorUtil.getColumnIndexOrThrow(cursor, "reproduce_rate");
                    final int cursorIndexOfMRecoveryMethod = CursorUtil.getColumnIndexOrThrow(cursor, "recovery_method");
                    final int cursorIndexOfMRecoveryDescription = CursorUtil.getColumnIndexOrThrow(cursor, "recovery_description");
                    final int cursorIndexOfMContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
                    final int cursorIndexOfMContactNum = CursorUtil.getColumnIndexOrThrow(cursor, "contact_num");
                    final int cursorIndexOfMLogFileStr = CursorUtil.getColumnIndexOrThrow(cursor, "log_file_str");
                    final int cursorIndexOfMAttachmentStr = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_str");
                    final int cursorIndexOfMScheduleListStr = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleList_str");
                    final int cursorIndexOfMCommitFailReason = CursorUtil.getColumnIndexOrThrow(cursor, "commit_fail_reason");
                    final int cursorIndexOfMCommitFailType = CursorUtil.getColumnIndexOrThrow(cursor, "commit_fail_type");
                    final int cursorIndexOfMUploadType = CursorUtil.getColumnIndexOrThrow(cursor, "upload_type");
                    final int cursorIndexOfMProblemicApp = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app");
                    final int cursorIndexOfMProblemicAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app_version");
                    final int cursorIndexOfMProblemicAppSource = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app_source");
                    final int cursorIndexOfMAndroidVersion = CursorUtil.getColumnIndexOrThrow(cursor, "android_version");
                    final int cursorIndexOfMOsVersion = CursorUtil.getColumnIndexOrThrow(cursor, "os_version");
                    final int cursorIndexOfMAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    final int cursorIndexOfMChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
                    // Each recomputation builds a new list, so observers receive a fresh list
                    // after every change to the table.
                    final List<TaskInfo> result = new ArrayList<TaskInfo>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final TaskInfo _item;
                        final Long tmpMTaskId;
                        if (cursor.isNull(cursorIndexOfMTaskId)) {
                            tmpMTaskId = null;
                        } else {
                            tmpMTaskId = cursor.getLong(cursorIndexOfMTaskId);
                        }
                        final String tmpMTaskUUID;
                        tmpMTaskUUID = cursor.getString(cursorIndexOfMTaskUUID);
                        final Integer tmpMCurrentStatus;
                        if (cursor.isNull(cursorIndexOfMCurrentStatus)) {
                            tmpMCurrentStatus = null;
                        } else {
                            tmpMCurrentStatus = cursor.getInt(cursorIndexOfMCurrentStatus);
                        }
                        final String tmpMFeedbackId;
                        tmpMFeedbackId = cursor.getString(cursorIndexOfMFeedbackId);
                        final Integer tmpMFeedbackSchedule;
                        if (cursor.isNull(cursorIndexOfMFeedbackSchedule)) {
                            tmpMFeedbackSchedule = null;
                        } else {
                            tmpMFeedbackSchedule = cursor.getInt(cursorIndexOfMFeedbackSchedule);
                        }
                        final int tmpMUserType;
                        tmpMUserType = cursor.getInt(cursorIndexOfMUserType);
                        final int tmpMFeedbackType;
                        tmpMFeedbackType = cursor.getInt(cursorIndexOfMFeedbackType);
                        final String tmpMErrorType;
                        tmpMErrorType = cursor.getString(cursorIndexOfMErrorType);
                        final long tmpMSubmitTime;
                        tmpMSubmitTime = cursor.getLong(cursorIndexOfMSubmitTime);
                        final Long tmpMLocalSubmitTime;
                        if (cursor.isNull(cursorIndexOfMLocalSubmitTime)) {
                            tmpMLocalSubmitTime = null;
                        } else {
                            tmpMLocalSubmitTime = cursor.getLong(cursorIndexOfMLocalSubmitTime);
                        }
                        final String tmpMDescription;
                        tmpMDescription = cursor.getString(cursorIndexOfMDescription);
                        final Long tmpMRecentTime;
                        if (cursor.isNull(cursorIndexOfMRecentTime)) {
                            tmpMRecentTime = null;
                        } else {
                            tmpMRecentTime = cursor.getLong(cursorIndexOfMRecentTime);
                        }
                        final Integer tmpMReproduceRate;
                        if (cursor.isNull(cursorIndexOfMReproduceRate)) {
                            tmpMReproduceRate = null;
                        } else {
                            tmpMReproduceRate = cursor.getInt(cursorIndexOfMReproduceRate);
                        }
                        final Integer tmpMRecoveryMethod;
                        if (cursor.isNull(cursorIndexOfMRecoveryMethod)) {
                            tmpMRecoveryMethod = null;
                        } else {
                            tmpMRecoveryMethod = cursor.getInt(cursorIndexOfMRecoveryMethod);
                        }
                        final String tmpMRecoveryDescription;
                        tmpMRecoveryDescription = cursor.getString(cursorIndexOfMRecoveryDescription);
                        final Integer tmpMContactType;
                        if (cursor.isNull(cursorIndexOfMContactType)) {
                            tmpMContactType = null;
                        } else {
                            tmpMContactType = cursor.getInt(cursorIndexOfMContactType);
                        }
                        final String tmpMContactNum;
                        tmpMContactNum = cursor.getString(cursorIndexOfMContactNum);
                        final String tmpMLogFileStr;
                        tmpMLogFileStr = cursor.getString(cursorIndexOfMLogFileStr);
                        final String tmpMAttachmentStr;
                        tmpMAttachmentStr = cursor.getString(cursorIndexOfMAttachmentStr);
                        final String tmpMScheduleListStr;
                        tmpMScheduleListStr = cursor.getString(cursorIndexOfMScheduleListStr);
                        final String tmpMCommitFailReason;
                        tmpMCommitFailReason = cursor.getString(cursorIndexOfMCommitFailReason);
                        final Integer tmpMCommitFailType;
                        if (cursor.isNull(cursorIndexOfMCommitFailType)) {
                            tmpMCommitFailType = null;
                        } else {
                            tmpMCommitFailType = cursor.getInt(cursorIndexOfMCommitFailType);
                        }
                        final Integer tmpMUploadType;
                        if (cursor.isNull(cursorIndexOfMUploadType)) {
                            tmpMUploadType = null;
                        } else {
                            tmpMUploadType = cursor.getInt(cursorIndexOfMUploadType);
                        }
                        final String tmpMProblemicApp;
                        tmpMProblemicApp = cursor.getString(cursorIndexOfMProblemicApp);
                        final String tmpMProblemicAppVersion;
                        tmpMProblemicAppVersion = cursor.getString(cursorIndexOfMProblemicAppVersion);
                        final String tmpMProblemicAppSource;
                        tmpMProblemicAppSource = cursor.getString(cursorIndexOfMProblemicAppSource);
                        final String tmpMAndroidVersion;
                        tmpMAndroidVersion = cursor.getString(cursorIndexOfMAndroidVersion);
                        final String tmpMOsVersion;
                        tmpMOsVersion = cursor.getString(cursorIndexOfMOsVersion);
                        final String tmpMAppVersion;
                        tmpMAppVersion = cursor.getString(cursorIndexOfMAppVersion);
                        final String tmpMChannelId;
                        tmpMChannelId = cursor.getString(cursorIndexOfMChannelId);
                        _item = new TaskInfo(tmpMTaskId,tmpMTaskUUID,tmpMCurrentStatus,tmpMFeedbackId,tmpMFeedbackSchedule,tmpMUserType,tmpMFeedbackType,tmpMErrorType,tmpMSubmitTime,tmpMLocalSubmitTime,tmpMDescription,tmpMRecentTime,tmpMReproduceRate,tmpMRecoveryMethod,tmpMRecoveryDescription,tmpMContactType,tmpMContactNum,tmpMLogFileStr,tmpMAttachmentStr,tmpMScheduleListStr,tmpMCommitFailReason,tmpMCommitFailType,tmpMUploadType,tmpMProblemicApp,tmpMProblemicAppVersion,tmpMProblemicAppSource,tmpMAndroidVersion,tmpMOsVersion,tmpMAppVersion,tmpMChannelId);
                        result.add(_item);
                    }
                    return result;
                } finally {
                    // Only the cursor is closed after each run; the statement stays acquired for
                    // the next recomputation.
                    cursor.close();
                }
            }

            // Returns the shared statement to Room's pool when the Callable itself is
            // garbage-collected, which can happen only after the LiveData no longer references it.
            // The garbage collector decides when that is.
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Returns every task whose current_status equals the given value, as a new and possibly empty
     * list. Rows whose status is NULL never match, because = is never true against NULL. For
     * example, getByStatus(2) returns the rows stored with status 2 and skips both status-3 rows
     * and rows with no status.
     */
    @Override
    public List<TaskInfo> getByStatus(int taskStatus) {
        final String sql = "SELECT * FROM task_info WHERE current_status = ?";
        // The pool statement is sized for one argument, matching the single placeholder.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        // SQL arguments are numbered from 1; the int status is widened to long for binding.
        statement.bindLong(_argIndex, taskStatus);
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Same column lookup and mapping as getAll. A column missing from the table throws
            // here before any row is read.
            final int cursorIndexOfMTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
            final int cursorIndexOfMTaskUUID = CursorUtil.getColumnIndexOrThrow(cursor, "task_uuid");
            final int cursorIndexOfMCurrentStatus = CursorUtil.getColumnIndexOrThrow(cursor, "current_status");
            final int cursorIndexOfMFeedbackId = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_id");
            final int cursorIndexOfMFeedbackSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_schedule");
            final int cursorIndexOfMUserType = CursorUtil.getColumnIndexOrThrow(cursor, "user_type");
            final int cursorIndexOfMFeedbackType = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_type");
            final int cursorIndexOfMErrorType = CursorUtil.getColumnIndexOrThrow(cursor, "errorType");
            final int cursorIndexOfMSubmitTime = CursorUtil.getColumnIndexOrThrow(cursor, "submitTime");
            final int cursorIndexOfMLocalSubmitTime = CursorUtil.getColumnIndexOrThrow(cursor, "localSubmitTime");
            final int cursorIndexOfMDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int cursorIndexOfMRecentTime = CursorUtil.getColumnIndexOrThrow(cursor, "recent_time");
            final int cursorIndexOfMReproduceRate = CursorUtil.getColumnIndexOrThrow(cursor, "reproduce_rate");
            final int cursorIndexOfMRecoveryMethod = CursorUtil.getColumnIndexOrThrow(cursor, "recovery_method");
            final int cursorIndexOfMRecoveryDescription = CursorUtil.getColumnIndexOrThrow(cursor, "recovery_description");
            final int cursorIndexOfMContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
            final int cursorIndexOfMContactNum = CursorUtil.getColumnIndexOrThrow(cursor, "contact_num");
            final int cursorIndexOfMLogFileStr = CursorUtil.getColumnIndexOrThrow(cursor, "log_file_str");
            final int cursorIndexOfMAttachmentStr = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_str");
            final int cursorIndexOfMScheduleListStr = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleList_str");
            final int cursorIndexOfMCommitFailReason = CursorUtil.getColumnIndexOrThrow(cursor, "commit_fail_reason");
            final int cursorIndexOfMCommitFailType = CursorUtil.getColumnIndexOrThrow(cursor, "commit_fail_type");
            final int cursorIndexOfMUploadType = CursorUtil.getColumnIndexOrThrow(cursor, "upload_type");
            final int cursorIndexOfMProblemicApp = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app");
            final int cursorIndexOfMProblemicAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app_version");
            final int cursorIndexOfMProblemicAppSource = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app_source");
            final int cursorIndexOfMAndroidVersion = CursorUtil.getColumnIndexOrThrow(cursor, "android_version");
            final int cursorIndexOfMOsVersion = CursorUtil.getColumnIndexOrThrow(cursor, "os_version");
            final int cursorIndexOfMAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            final int cursorIndexOfMChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
            // Presized from the number of matching rows, not the size of the whole table.
            final List<TaskInfo> _result = new ArrayList<TaskInfo>(cursor.getCount());
            while (cursor.moveToNext()) {
                final TaskInfo _item;
                final Long _tmpMTaskId;
                if (cursor.isNull(cursorIndexOfMTaskId)) {
                    _tmpMTaskId = null;
                } else {
                    _tmpMTaskId = cursor.getLong(cursorIndexOfMTaskId);
                }
                final String _tmpMTaskUUID;
                _tmpMTaskUUID = cursor.getString(cursorIndexOfMTaskUUID);
                final Integer _tmpMCurrentStatus;
                if (cursor.isNull(cursorIndexOfMCurrentStatus)) {
                    _tmpMCurrentStatus = null;
                } else {
                    _tmpMCurrentStatus = cursor.getInt(cursorIndexOfMCurrentStatus);
                }
                final String _tmpMFeedbackId;
                _tmpMFeedbackId = cursor.getString(cursorIndexOfMFeedbackId);
                final Integer _tmpMFeedbackSchedule;
                if (cursor.isNull(cursorIndexOfMFeedbackSchedule)) {
                    _tmpMFeedbackSchedule = null;
                } else {
                    _tmpMFeedbackSchedule = cursor.getInt(cursorIndexOfMFeedbackSchedule);
                }
                final int _tmpMUserType;
                _tmpMUserType = cursor.getInt(cursorIndexOfMUserType);
                final int _tmpMFeedbackType;
                _tmpMFeedbackType = cursor.getInt(cursorIndexOfMFeedbackType);
                final String _tmpMErrorType;
                _tmpMErrorType = cursor.getString(cursorIndexOfMErrorType);
                final long _tmpMSubmitTime;
                _tmpMSubmitTime = cursor.getLong(cursorIndexOfMSubmitTime);
                final Long _tmpMLocalSubmitTime;
                if (cursor.isNull(cursorIndexOfMLocalSubmitTime)) {
                    _tmpMLocalSubmitTime = null;
                } else {
                    _tmpMLocalSubmitTime = cursor.getLong(cursorIndexOfMLocalSubmitTime);
                }
                final String _tmpMDescription;
                _tmpMDescription = cursor.getString(cursorIndexOfMDescription);
                final Long _tmpMRecentTime;
                if (cursor.isNull(cursorIndexOfMRecentTime)) {
                    _tmpMRecentTime = null;
                } else {
                    _tmpMRecentTime = cursor.getLong(cursorIndexOfMRecentTime);
                }
                final Integer _tmpMReproduceRate;
                if (cursor.isNull(cursorIndexOfMReproduceRate)) {
                    _tmpMReproduceRate = null;
                } else {
                    _tmpMReproduceRate = cursor.getInt(cursorIndexOfMReproduceRate);
                }
                final Integer _tmpMRecoveryMethod;
                if (cursor.isNull(cursorIndexOfMRecoveryMethod)) {
                    _tmpMRecoveryMethod = null;
                } else {
                    _tmpMRecoveryMethod = cursor.getInt(cursorIndexOfMRecoveryMethod);
                }
                final String _tmpMRecoveryDescription;
                _tmpMRecoveryDescription = cursor.getString(cursorIndexOfMRecoveryDescription);
                final Integer _tmpMContactType;
                if (cursor.isNull(cursorIndexOfMContactType)) {
                    _tmpMContactType = null;
                } else {
                    _tmpMContactType = cursor.getInt(cursorIndexOfMContactType);
                }
                final String _tmpMContactNum;
                _tmpMContactNum = cursor.getString(cursorIndexOfMContactNum);
                final String _tmpMLogFileStr;
                _tmpMLogFileStr = cursor.getString(cursorIndexOfMLogFileStr);
                final String _tmpMAttachmentStr;
                _tmpMAttachmentStr = cursor.getString(cursorIndexOfMAttachmentStr);
                final String _tmpMScheduleListStr;
                _tmpMScheduleListStr = cursor.getString(cursorIndexOfMScheduleListStr);
                final String _tmpMCommitFailReason;
                _tmpMCommitFailReason = cursor.getString(cursorIndexOfMCommitFailReason);
                final Integer _tmpMCommitFailType;
                if (cursor.isNull(cursorIndexOfMCommitFailType)) {
                    _tmpMCommitFailType = null;
                } else {
                    _tmpMCommitFailType = cursor.getInt(cursorIndexOfMCommitFailType);
                }
                final Integer _tmpMUploadType;
                if (cursor.isNull(cursorIndexOfMUploadType)) {
                    _tmpMUploadType = null;
                } else {
                    _tmpMUploadType = cursor.getInt(cursorIndexOfMUploadType);
                }
                final String _tmpMProblemicApp;
                _tmpMProblemicApp = cursor.getString(cursorIndexOfMProblemicApp);
                final String _tmpMProblemicAppVersion;
                _tmpMProblemicAppVersion = cursor.getString(cursorIndexOfMProblemicAppVersion);
                final String _tmpMProblemicAppSource;
                _tmpMProblemicAppSource = cursor.getString(cursorIndexOfMProblemicAppSource);
                final String _tmpMAndroidVersion;
                _tmpMAndroidVersion = cursor.getString(cursorIndexOfMAndroidVersion);
                final String _tmpMOsVersion;
                _tmpMOsVersion = cursor.getString(cursorIndexOfMOsVersion);
                final String _tmpMAppVersion;
                _tmpMAppVersion = cursor.getString(cursorIndexOfMAppVersion);
                final String _tmpMChannelId;
                _tmpMChannelId = cursor.getString(cursorIndexOfMChannelId);
                _item = new TaskInfo(_tmpMTaskId,_tmpMTaskUUID,_tmpMCurrentStatus,_tmpMFeedbackId,_tmpMFeedbackSchedule,_tmpMUserType,_tmpMFeedbackType,_tmpMErrorType,_tmpMSubmitTime,_tmpMLocalSubmitTime,_tmpMDescription,_tmpMRecentTime,_tmpMReproduceRate,_tmpMRecoveryMethod,_tmpMRecoveryDescription,_tmpMContactType,_tmpMContactNum,_tmpMLogFileStr,_tmpMAttachmentStr,_tmpMScheduleListStr,_tmpMCommitFailReason,_tmpMCommitFailType,_tmpMUploadType,_tmpMProblemicApp,_tmpMProblemicAppVersion,_tmpMProblemicAppSource,_tmpMAndroidVersion,_tmpMOsVersion,_tmpMAppVersion,_tmpMChannelId);
                _result.add(_item);
            }
            // The list is empty when no row has the given status.
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Looks up the task stored under this task_uuid, or returns null when no row matches. If
     * several rows share the uuid, only the first row the cursor yields is mapped, and the rest
     * are ignored.
     */
    @Override
    public TaskInfo getByUuid(String uuid) {
        final String sql = "SELECT * FROM task_info WHERE task_uuid = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        // A null uuid is bound as SQL NULL. Since task_uuid = NULL is never true, the query finds
        // no row and the method returns null.
        if (uuid == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, uuid);
        }
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int cursorIndexOfMTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
            final int cursorIndexOfMTaskUUID = CursorUtil.getColumnIndexOrThrow(cursor, "task_uuid");
            final int cursorIndexOfMCurrentStatus = CursorUtil.getColumnIndexOrThrow(cursor, "current_status");
            final int cursorIndexOfMFeedbackId = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_id");
            final int cursorIndexOfMFeedbackSchedule = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_schedule");
            final int cursorIndexOfMUserType = CursorUtil.getColumnIndexOrThrow(cursor, "user_type");
            final int cursorIndexOfMFeedbackType = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_type");
            final int cursorIndexOfMErrorType = CursorUtil.getColumnIndexOrThrow(cursor, "errorType");
            final int cursorIndexOfMSubmitTime = CursorUtil.getColumnIndexOrThrow(cursor, "submitTime");
            final int cursorIndexOfMLocalSubmitTime = CursorUtil.getColumnIndexOrThrow(cursor, "localSubmitTime");
            final int cursorIndexOfMDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int cursorIndexOfMRecentTime = CursorUtil.getColumnIndexOrThrow(cursor, "recent_time");
            final int cursorIndexOfMReproduceRate = CursorUtil.getColumnIndexOrThrow(cursor, "reproduce_rate");
            final int cursorIndexOfMRecoveryMethod = CursorUtil.getColumnIndexOrThrow(cursor, "recovery_method");
            final int cursorIndexOfMRecoveryDescription = CursorUtil.getColumnIndexOrThrow(cursor, "recovery_description");
            final int cursorIndexOfMContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contact_type");
            final int cursorIndexOfMContactNum = CursorUtil.getColumnIndexOrThrow(cursor, "contact_num");
            final int cursorIndexOfMLogFileStr = CursorUtil.getColumnIndexOrThrow(cursor, "log_file_str");
            final int cursorIndexOfMAttachmentStr = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_str");
            final int cursorIndexOfMScheduleListStr = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleList_str");
            final int cursorIndexOfMCommitFailReason = CursorUtil.getColumnIndexOrThrow(cursor, "commit_fail_reason");
            final int cursorIndexOfMCommitFailType = CursorUtil.getColumnIndexOrThrow(cursor, "commit_fail_type");
            final int cursorIndexOfMUploadType = CursorUtil.getColumnIndexOrThrow(cursor, "upload_type");
            final int cursorIndexOfMProblemicApp = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app");
            final int cursorIndexOfMProblemicAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app_version");
            final int cursorIndexOfMProblemicAppSource = CursorUtil.getColumnIndexOrThrow(cursor, "problemic_app_source");
            final int cursorIndexOfMAndroidVersion = CursorUtil.getColumnIndexOrThrow(cursor, "android_version");
            final int cursorIndexOfMOsVersion = CursorUtil.getColumnIndexOrThrow(cursor, "os_version");
            final int cursorIndexOfMAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            final int cursorIndexOfMChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
            final TaskInfo _result;
            // moveToFirst returns false on an empty result, which takes the null branch below
            // instead of reading from a cursor with no row.
            if(cursor.moveToFirst()) {
                final Long _tmpMTaskId;
                if (cursor.isNull(cursorIndexOfMTaskId)) {
                    _tmpMTaskId = null;
                } else {
                    _tmpMTaskId = cursor.getLong(cursorIndexOfMTaskId);
                }
                final String _tmpMTaskUUID;
                _tmpMTaskUUID = cursor.getString(cursorIndexOfMTaskUUID);
                final Integer _tmpMCurrentStatus;
                if (cursor.isNull(cursorIndexOfMCurrentStatus)) {
                    _tmpMCurrentStatus = null;
                } else {
                    _tmpMCurrentStatus = cursor.getInt(cursorIndexOfMCurrentStatus);
                }
                final String _tmpMFeedbackId;
                _tmpMFeedbackId = cursor.getString(cursorIndexOfMFeedbackId);
                final Integer _tmpMFeedbackSchedule;
                if (cursor.isNull(cursorIndexOfMFeedbackSchedule)) {
                    _tmpMFeedbackSchedule = null;
                } else {
                    _tmpMFeedbackSchedule = cursor.getInt(cursorIndexOfMFeedbackSchedule);
                }
                final int _tmpMUserType;
                _tmpMUserType = cursor.getInt(cursorIndexOfMUserType);
                final int _tmpMFeedbackType;
                _tmpMFeedbackType = cursor.getInt(cursorIndexOfMFeedbackType);
                final String _tmpMErrorType;
                _tmpMErrorType = cursor.getString(cursorIndexOfMErrorType);
                final long _tmpMSubmitTime;
                _tmpMSubmitTime = cursor.getLong(cursorIndexOfMSubmitTime);
                final Long _tmpMLocalSubmitTime;
                if (cursor.isNull(cursorIndexOfMLocalSubmitTime)) {
                    _tmpMLocalSubmitTime = null;
                } else {
                    _tmpMLocalSubmitTime = cursor.getLong(cursorIndexOfMLocalSubmitTime);
                }
                final String _tmpMDescription;
                _tmpMDescription = cursor.getString(cursorIndexOfMDescription);
                final Long _tmpMRecentTime;
                if (cursor.isNull(cursorIndexOfMRecentTime)) {
                    _tmpMRecentTime = null;
                } else {
                    _tmpMRecentTime = cursor.getLong(cursorIndexOfMRecentTime);
                }
                final Integer _tmpMReproduceRate;
                if (cursor.isNull(cursorIndexOfMReproduceRate)) {
                    _tmpMReproduceRate = null;
                } else {
                    _tmpMReproduceRate = cursor.getInt(cursorIndexOfMReproduceRate);
                }
                final Integer _tmpMRecoveryMethod;
                if (cursor.isNull(cursorIndexOfMRecoveryMethod)) {
                    _tmpMRecoveryMethod = null;
                } else {
                    _tmpMRecoveryMethod = cursor.getInt(cursorIndexOfMRecoveryMethod);
                }
                final String _tmpMRecoveryDescription;
                _tmpMRecoveryDescription = cursor.getString(cursorIndexOfMRecoveryDescription);
                final Integer _tmpMContactType;
                if (cursor.isNull(cursorIndexOfMContactType)) {
                    _tmpMContactType = null;
                } else {
                    _tmpMContactType = cursor.getInt(cursorIndexOfMContactType);
                }
                final String _tmpMContactNum;
                _tmpMContactNum = cursor.getString(cursorIndexOfMContactNum);
                final String _tmpMLogFileStr;
                _tmpMLogFileStr = cursor.getString(cursorIndexOfMLogFileStr);
                final String _tmpMAttachmentStr;
                _tmpMAttachmentStr = cursor.getString(cursorIndexOfMAttachmentStr);
                final String _tmpMScheduleListStr;
                _tmpMScheduleListStr = cursor.getString(cursorIndexOfMScheduleListStr);
                final String _tmpMCommitFailReason;
                _tmpMCommitFailReason = cursor.getString(cursorIndexOfMCommitFailReason);
                final Integer _tmpMCommitFailType;
                if (cursor.isNull(cursorIndexOfMCommitFailType)) {
                    _tmpMCommitFailType = null;
                } else {
                    _tmpMCommitFailType = cursor.getInt(cursorIndexOfMCommitFailType);
                }
                final Integer _tmpMUploadType;
                if (cursor.isNull(cursorIndexOfMUploadType)) {
                    _tmpMUploadType = null;
                } else {
                    _tmpMUploadType = cursor.getInt(cursorIndexOfMUploadType);
                }
                final String _tmpMProblemicApp;
                _tmpMProblemicApp = cursor.getString(cursorIndexOfMProblemicApp);
                final String _tmpMProblemicAppVersion;
                _tmpMProblemicAppVersion = cursor.getString(cursorIndexOfMProblemicAppVersion);
                final String _tmpMProblemicAppSource;
                _tmpMProblemicAppSource = cursor.getString(cursorIndexOfMProblemicAppSource);
                final String _tmpMAndroidVersion;
                _tmpMAndroidVersion = cursor.getString(cursorIndexOfMAndroidVersion);
                final String _tmpMOsVersion;
                _tmpMOsVersion = cursor.getString(cursorIndexOfMOsVersion);
                final String _tmpMAppVersion;
                _tmpMAppVersion = cursor.getString(cursorIndexOfMAppVersion);
                final String _tmpMChannelId;
                _tmpMChannelId = cursor.getString(cursorIndexOfMChannelId);
                // Built with the same argument order as the list queries, so the single-row and
                // list results map columns identically.
                _result = new TaskInfo(_tmpMTaskId,_tmpMTaskUUID,_tmpMCurrentStatus,_tmpMFeedbackId,_tmpMFeedbackSchedule,_tmpMUserType,_tmpMFeedbackType,_tmpMErrorType,_tmpMSubmitTime,_tmpMLocalSubmitTime,_tmpMDescription,_tmpMRecentTime,_tmpMReproduceRate,_tmpMRecoveryMethod,_tmpMRecoveryDescription,_tmpMContactType,_tmpMContactNum,_tmpMLogFileStr,_tmpMAttachmentStr,_tmpMScheduleListStr,_tmpMCommitFailReason,_tmpMCommitFailType,_tmpMUploadType,_tmpMProblemicApp,_tmpMProblemicAppVersion,_tmpMProblemicAppSource,_tmpMAndroidVersion,_tmpMOsVersion,_tmpMAppVersion,_tmpMChannelId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup runs whether a task was found, no row matched, or the mapping threw.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Runs the inherited insertInTransaction inside one database transaction, so the work it does
     * against this database commits together or, if it throws, is rolled back together. If the
     * inherited method calls this class's insert, update or delete, their transactions nest inside
     * this one. On Android, a nested transaction that ends without success makes the outer one
     * roll back too.
     */
    @Override
    public void insertInTransaction(TaskInfo uploadTask) {
        this.database.beginTransaction();
        try {
            // Whatever the inherited method does runs between begin and end, so an exception from
            // it skips the success mark below.
            super.insertInTransaction(uploadTask);
            database.setTransactionSuccessful();
        } finally {
            // Closes the outer transaction on every path and commits only if the inherited call
            // returned normally.
            database.endTransaction();
        }
    }

    /**
     * Rewrites all thirty columns of the row stored under the task's task_uuid, in its own
     * transaction. A task whose uuid matches no row changes nothing and raises no error.
     */
    @Override
    public void update(TaskInfo uploadTask) {
        // The thread check comes before the transaction, matching insert and delete, so a
        // main-thread call never opens a transaction.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle's affected-row count is dropped, so a caller cannot tell from this method
            // whether a row was found.
            updateAdapter.handle(uploadTask);
            database.setTransactionSuccessful();
        } finally {
            // Commits the update if handle returned and rolls it back if it threw, so the row is
            // never left half-written.
            database.endTransaction();
        }
    }
}
