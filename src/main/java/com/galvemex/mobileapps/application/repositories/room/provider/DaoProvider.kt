/*
 * Lazily opens one shared GoalsDatabase and returns its DAOs. Both provide methods go through
 * database(), which builds the database on the first call and reuses it afterwards.
 */
package com.galvemex.mobileapps.application.repositories.room.provider

import android.content.Context
import androidx.room.Room
import com.galvemex.mobileapps.application.repositories.room.GoalsDatabase
import com.galvemex.mobileapps.application.repositories.room.dao.ActivityMinutesGoalDao
import com.galvemex.mobileapps.application.repositories.room.dao.StepGoalDao

/**
 * Hands out the DAOs of the one goals database of the process, opened on first use.
 */
object DaoProvider {
    private const val DATABASE_NAME = "health_goals.db"

    @Volatile
    private var database: GoalsDatabase? = null

    private fun database(context: Context): GoalsDatabase =
        database ?: synchronized(this) {
            database ?: Room.databaseBuilder(context, GoalsDatabase::class.java, DATABASE_NAME).build().also { database = it }
        }

    fun provideStepsDAO(context: Context): StepGoalDao = database(context).stepGoalDao()

    fun provideActivityMinutesDao(context: Context): ActivityMinutesGoalDao = database(context).activityMinutesGoalDao()
}
