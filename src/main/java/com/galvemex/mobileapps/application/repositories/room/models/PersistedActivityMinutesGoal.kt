package com.galvemex.mobileapps.application.repositories.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An activity-minutes goal as stored, one row each time the user sets it; date is in epoch milliseconds.
 */
@Entity(tableName = "activity_minutes_goal")
data class PersistedActivityMinutesGoal(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "activity_minutes_goal") val activityMinutesGoal: Long?,
    @ColumnInfo(name = "date") val date: Long,
)
