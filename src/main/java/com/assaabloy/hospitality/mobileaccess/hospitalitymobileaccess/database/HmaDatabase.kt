/*
 * Room database declaring two DAO accessors: getDeviceDao returns a MessageDao and getUserDao
 * returns a LastSeenIndexDao.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.database

import androidx.room.RoomDatabase

import app.dao.LastSeenIndexDao
import app.dao.MessageDao

abstract class HmaDatabase : RoomDatabase() {

    abstract fun getDeviceDao(): MessageDao

    abstract fun getUserDao(): LastSeenIndexDao
}
