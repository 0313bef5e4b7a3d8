/*
 * Opens the app's Room database, stored under the name hma.db, and hands out its two DAOs. Each
 * DAO method takes the database as input, so a DAO belongs to whichever database instance the
 * caller passes.
 */
package persistence;

import android.content.Context;

import androidx.room.Room;

import app.dao.LastSeenIndexDao;
import app.dao.MessageDao;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database.HmaDatabase;

/**
 * Provides the Room database and its two DAOs.
 */
public class DatabaseModule {
    static final String DATABASE_NAME = "hma.db";

    public HmaDatabase provideDatabase(Context context) {
        return Room.databaseBuilder(context, HmaDatabase.class, DATABASE_NAME).build();
    }

    public MessageDao provideMessageDao(HmaDatabase database) {
        return database.getDeviceDao();
    }

    public LastSeenIndexDao provideLastSeenIndexDao(HmaDatabase database) {
        return database.getUserDao();
    }
}
