package com.galvemex.mobileapps.application.repositories.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A step goal as stored, one row each time the user sets it; date is in epoch milliseconds.
 */
@Entity(tableName = "step_goal")
data class PersistedStepGoal(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "step_goal") val stepGoal: Long?,
    @ColumnInfo(name = "date") val date: Long,
)
