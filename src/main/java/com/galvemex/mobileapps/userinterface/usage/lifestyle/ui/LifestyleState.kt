/*
 * Holds what one lifestyle usage view renders: a wearing-time label already formatted as text, the
 * per-environment usage map, an optional activity state, and a callback for clicks. The companion
 * object provides a fixed sample of this state for previews.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.ActivityState
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Category
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Environment
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.CounterState
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.EnvironmentsMapData
import com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper.initCategoryUsageData

data class LifestyleState(
    val averageWearingTime: String,
    val hiUsage: EnvironmentsMapData,
    val activityState: ActivityState?,
    val onEnvironmentClicked: (environmentType: Environment, category: Category) -> Unit,
) {
    /**
     * The sample is internal, so only this module can use it. Its no-op lambdas mean that clicks
     * in a rendered preview do nothing.
     */
    companion object {
        /** Preview data with both activity counters present. */
        internal val activePreviewAreaState = LifestyleState(
            averageWearingTime = "8 hours 6 minutes",
            hiUsage = initCategoryUsageData(),
            activityState = ActivityState(CounterState("7,500", 0.75f) {}, CounterState("20", 0.66f) {}),
            onEnvironmentClicked = { _, _ -> },
        )
    }
}
