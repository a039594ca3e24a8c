/*
 * Collapses a list of StepCount records into one StepsData by summing each activity level across
 * all records.
 */
package com.galvemex.mobileapps.application.health.steps.mapper

import com.galvemex.mobileapps.application.health.steps.data.StepsData
import com.galvemex.mobilesdk.services.health.StepCount

val List<StepCount>.toStepsData: StepsData
    get() {
        // An empty list yields StepsData(0, 0, 0).
        val lowActivity = this.sumOf { it.lowActivity }
        // The SDK's mediumActivity feeds midActivity.
        val midActivity = this.sumOf { it.mediumActivity }
        val highActivity = this.sumOf { it.highActivity }

        return StepsData(lowActivity, midActivity, highActivity)
    }
