/*
 * Supplies the calculation coefficient and height, falling back to defaults when the profile,
 * gender or height is absent. It also rewrites distance values through a DistanceCorrector, both
 * for stored interval logs and for live device readings. Both correction paths return the receiver
 * unchanged when step counts or distances are missing. Otherwise they return a copy in which only
 * the distance data is replaced.
 */
package com.galvemex.health.utils

import com.galvemex.communicationtypes.generated.LiveWalkingDistance
import com.galvemex.health.component.DistanceCorrector
import com.galvemex.health.device.model.LiveValuesResult
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.IntervalLogs
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.findByContextIndexedOrNull
import com.galvemex.health.profile.Gender
import com.galvemex.health.profile.HealthProfile

internal object DistanceCorrectionUtils {
    val devicesToCorrectDistance = listOf(
        "067-1466", "067-1467", "067-1507", "067-1506",
        "067-1505", "067-1504", "067-1503", "067-1502",
        "067-1501", "067-1500", "067-1511", "067-1510",
        "067-1509", "067-1508", "067-1462", "067-1463",
        "067-1470", "067-1471"
    )

    const val FEMALE_COEFFICIENT = 0.413
    const val MALE_COEFFICIENT = 0.415
    const val DEFAULT_COEFFICIENT = 0.414
    const val DEFAULT_HEIGHT_CM = 169.0
    const val DISTANCE_CALC_DIVISOR = 100

    /**
     * Falls back to the default coefficient when the profile or its gender is null.
     */
    fun getDistanceCalcCoefficient(healthProfile: HealthProfile?): Double {
        return healthProfile?.gender?.let { gender ->
            getDistanceCalcCoefficient(gender)
        } ?: DEFAULT_COEFFICIENT
    }

    /**
     * A null profile or missing height gives the default height.
     */
    fun getDistanceCalcHeightCm(healthProfile: HealthProfile?): Double {
        return healthProfile?.height ?: DEFAULT_HEIGHT_CM
    }

    fun getDistanceCalcCoefficient(gender: Gender): Double {
        return when (gender) {
            Gender.MALE -> MALE_COEFFICIENT
            Gender.FEMALE -> FEMALE_COEFFICIENT
            Gender.UNDEFINED -> DEFAULT_COEFFICIENT
        }
    }

    /**
     * Walks the distance items in order and looks up the step count item for each index and
     * context. An item with no match is kept as it is, so the result has the same number of items
     * in the same order.
     */
    fun IntervalLogs.correctDistanceLogs(distanceCorrector: DistanceCorrector): IntervalLogs {
        // An absent or empty distance or step count log means there is nothing to pair, so the
        // same instance is returned.
        if (distance == null || distance.items.isEmpty() || stepCount == null || stepCount.items.isEmpty()) {
            return this
        }
        val correctedDistanceItems = ArrayList<HealthLog.Item<Distance>>()
        distance.items.forEachIndexed { idx, distanceItem ->
            val stepCountForContext = stepCount.items.findByContextIndexedOrNull(idx, distanceItem.context)
                ?: run {
                    correctedDistanceItems.add(distanceItem)
                    return@forEachIndexed
                }
            val corrected = distanceCorrector.correct(stepCountForContext.value, distanceItem.value)
            correctedDistanceItems.add(distanceItem.copy(value = corrected))
        }

        return copy(distance = HealthLog(correctedDistanceItems))
    }


    fun LiveValuesResult.correctDistanceLogs(distanceCorrector: DistanceCorrector): LiveValuesResult {
        // Walking distance and step count are required, but running distance is optional and
        // counts as 0 when absent.
        if (samWalkingDistance == null || samStepCount == null) {
            return this
        }
        // Each activity level's step count is narrowed to Int before correction.
        val updatedValue = distanceCorrector.correct(
            StepCount(
                samStepCount.lowActivity.toInt(),
                samStepCount.mediumActivity.toInt(),
                samStepCount.highActivity.toInt()
            ),
            Distance(
                samWalkingDistance.distance,
                samRunningDistance?.distance ?: 0
            )
        )
        // Only the corrected walking distance is written back; the receiver's running distance is
        // left unchanged.
        val updatedWalkingDistance = LiveWalkingDistance(updatedValue.walkingDistance)
        return copy(samWalkingDistance = updatedWalkingDistance)
    }
}
