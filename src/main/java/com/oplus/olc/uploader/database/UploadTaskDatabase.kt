/*
 * Room database named "uploader_model" that exposes UploadTaskDao through one process-wide
 * instance, built under a lock on first access. The builder takes the context from
 * AppUtils.getAppContext, so that context must be ready before instance is read.
 */
package com.oplus.olc.uploader.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.log3.LogKit
import app.logkit.util.AppUtils
import task.dao.UploadTaskDao

/**
 * DataBase, contains DAO
 */
abstract class UploadTaskDatabase : RoomDatabase() {
    companion object {
        val instance: UploadTaskDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // With destructive fallback, a schema version change that has no migration drops and
            // recreates the tables, losing stored tasks. The callback only logs creation and such
            // resets.
            Room.databaseBuilder(
                AppUtils.getAppContext(),
                UploadTaskDatabase::class.java,
                "uploader_model"
            ).fallbackToDestructiveMigration()
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        LogKit.infoWithTag("AppDatabase", "OnCreate: db create")
                    }

                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        super.onDestructiveMigration(db)
                        LogKit.infoWithTag("AppDatabase", "onDestructiveMigration: db destructiveMigration")
                    }
                })
                .build()
        }
    }

    abstract fun taskDao(): UploadTaskDao
}
