/*
 * Keeps one process-wide Room database for the launch log, opened lazily on the first request, and
 * exposes the launch DAO.
 */
package com.welvilia.xmlog.api.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The launch log store. Raising the version needs matching changes in AppLogDatabase_Impl.
 */
@Database(entities = {KbLaunchEntity.class}, version = 1)
public abstract class AppLogDatabase extends RoomDatabase {

    // The database file's name; changing it starts a separate, empty store.
    private static final String DATABASE_NAME = "app_log_db";
    private static AppLogDatabase instance;

    // Synchronized so concurrent first calls build only one database; it keeps the application
    // context, never the caller's.
    public synchronized static AppLogDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppLogDatabase.class, DATABASE_NAME)
                    .build();
        }
        return instance;
    }

    public abstract KbLaunchLogDao kbLaunchLogDao();
}
