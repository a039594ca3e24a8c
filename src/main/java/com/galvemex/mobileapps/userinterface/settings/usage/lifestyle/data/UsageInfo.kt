/*
 * Carries preformatted step and active-minute counts with their percentages, plus availability
 * flags that default to off and click callbacks that default to no-ops.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data

data class UsageInfo(
    val stepsCount: String,
    val activityMinutesCount: String,
    val stepsCountPercentage: Float,
    val activeMinutesCountPercentage: Float,
    val isStepsFeatureAvailable: Boolean = false,
    val isActiveMinutesFeatureAvailable: Boolean = false,
    val onStepsClicked: () -> Unit = {},
    val onActivityMinutesClicked: () -> Unit = {}
)
