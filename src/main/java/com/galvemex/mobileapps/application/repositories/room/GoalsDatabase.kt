/*
 * Declares the Room database holding both goal tables at schema version 1, without schema export.
 * GoalsDatabase_Impl supplies the table setup and the DAO instances, and DaoProvider opens one
 * database and hands out these two DAOs.
 */
package com.galvemex.mobileapps.application.repositories.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galvemex.mobileapps.application.repositories.room.dao.ActivityMinutesGoalDao
import com.galvemex.mobileapps.application.repositories.room.dao.StepGoalDao
import com.galvemex.mobileapps.application.repositories.room.models.PersistedActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.room.models.PersistedStepGoal

/**
 * The health goals the user sets (steps and activity minutes).
 */
@Database(entities = [PersistedStepGoal::class, PersistedActivityMinutesGoal::class], version = 1, exportSchema = false)
abstract class GoalsDatabase : RoomDatabase() {
    /**
     * Returns the same DAO object on every call of a given database.
     */
    abstract fun stepGoalDao(): StepGoalDao

    abstract fun activityMinutesGoalDao(): ActivityMinutesGoalDao
}
