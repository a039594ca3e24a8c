package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.ActivityState
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Category
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Environment
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.EnvironmentsMapData

/**
 * As a data class with a lambda field, equality between states also compares the
 * onEnvironmentClicked function instance.
 */
data class LifestyleState(
    val averageWearingTime: String,
    val hiUsage: EnvironmentsMapData,
    val activityState: ActivityState?,
    val onEnvironmentClicked: (environmentType: Environment, category: Category) -> Unit,
)
