/*
 * Declares the Room database holding the lock-record and play-record tables and gives the process
 * one shared instance, built on first request; callers reach each table through its DAO getter.
 */
package com.welvilia.ixdatra.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welvilia.ixdatra.detail.dao.DramaLockRecord;
import com.welvilia.ixdatra.detail.dao.DramaLockRecordDao;
import com.welvilia.ixdatra.detail.dao.DramaPlayRecord;
import com.welvilia.ixdatra.detail.dao.DramaPlayRecordDao;

@Database(entities = {DramaLockRecord.class, DramaPlayRecord.class}, version = 2)
public abstract class AppDataBase extends RoomDatabase {

    private static final String DATABASE_NAME = "drama_db";
    private static AppDataBase databaseInstance;

    // 添加同步锁
    public synchronized static AppDataBase getDatabaseInstance(Context context) {
        if (databaseInstance == null) {
            // Built from the application context, so the long-lived instance keeps no reference to
            // a short-lived caller context.
            databaseInstance = Room.databaseBuilder(
                            context.getApplicationContext(), AppDataBase.class,
                            DATABASE_NAME)
                    .build();
        }
        return databaseInstance;
    }

    public abstract DramaLockRecordDao getDramaLockRecordDao();


    public abstract DramaPlayRecordDao getDramaPlayRecordDao();
}
