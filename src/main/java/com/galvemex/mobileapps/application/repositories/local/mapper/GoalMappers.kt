/*
 * Converts goals between their app form, dated with java.util.Date, and their stored form, dated
 * in epoch milliseconds.
 */
package com.galvemex.mobileapps.application.repositories.local.mapper

import com.galvemex.mobileapps.application.repositories.local.models.ActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.local.models.StepGoal
import com.galvemex.mobileapps.application.repositories.room.models.PersistedActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.room.models.PersistedStepGoal
import java.util.Date

fun PersistedStepGoal.toStepGoal(): StepGoal = StepGoal(stepGoal, Date(date))

/**
 * The id keeps its default of 0, so Room assigns a new one on insert, and a goal read back and
 * saved again becomes another row. Example: a Date of 5000 ms is stored as date = 5000.
 */
fun StepGoal.toPersistedStepGoal(): PersistedStepGoal = PersistedStepGoal(stepGoal = stepGoal, date = date.time)

fun PersistedActivityMinutesGoal.toActivityMinutesGoal(): ActivityMinutesGoal = ActivityMinutesGoal(activityMinutesGoal, Date(date))

fun ActivityMinutesGoal.toPersistedActivityMinutesGoal(): PersistedActivityMinutesGoal =
    PersistedActivityMinutesGoal(activityMinutesGoal = activityMinutesGoal, date = date.time)
