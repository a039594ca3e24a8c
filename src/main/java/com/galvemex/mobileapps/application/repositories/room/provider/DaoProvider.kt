package com.galvemex.mobileapps.application.repositories.room.provider

import android.app.Application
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

    private fun database(application: Application): GoalsDatabase =
        database ?: synchronized(this) {
            database ?: Room.databaseBuilder(application, GoalsDatabase::class.java, DATABASE_NAME).build().also { database = it }
        }

    fun provideStepsDAO(application: Application): StepGoalDao = database(application).stepGoalDao()

    fun provideActivityMinutesDao(application: Application): ActivityMinutesGoalDao = database(application).activityMinutesGoalDao()
}
