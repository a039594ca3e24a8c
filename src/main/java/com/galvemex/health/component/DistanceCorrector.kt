package com.galvemex.health.component

import com.galvemex.health.data.HealthProfileReader
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.DistanceCorrectionUtils

internal class DistanceCorrector(private val healthProfileReader: HealthProfileReader) {

    /**
     * Read on every call, so profile changes apply at once; it may be null and is passed on as is.
     */
    private val profile: HealthProfile?
        get() = healthProfileReader.getCurrentHealthProfile()?.profile

    /**
     * Checks if distance needs to be corrected for a certain Product ID.
     * The distance with correction is derived from the number of steps. The distance value measured
     * by the device is ignored for Product IDs for which it needs to be corrected.
     *
     * @param deviceProductKey The Product ID to be checked.
     * @return True, if the distance needs to be corrected for the given Product ID.
     */
    fun needsCorrection(deviceProductKey: String): Boolean =
        DistanceCorrectionUtils.devicesToCorrectDistance.contains(deviceProductKey)

    /**
     * Gets the corrected value of distance for a given number of steps.
     * The calculation uses information from the profile of the current user.
     *
     * @param srcSteps    The number of steps for which distance needs to be calculated
     * @param srcDistance The (incorrectly measured) original distance, used as the base of the result
     * @return The corrected distance value for the given step count
     */
    fun correct(srcSteps: StepCount, srcDistance: Distance): Distance =
        calculateDistance(profile, srcSteps, srcDistance)

    private fun calculateDistance(profile: HealthProfile?, srcSteps: StepCount, srcDistance: Distance): Distance {
        val distanceCalcHeight = DistanceCorrectionUtils.getDistanceCalcHeightCm(profile)
        val distanceCalcCoefficient = DistanceCorrectionUtils.getDistanceCalcCoefficient(profile)
        // Only mediumActivity steps count. The product is divided by 100 and truncated to whole
        // metres, e.g. 170 * 0.415 * 1000 / 100 = 705.5 becomes 705.
        val dstDistanceM = (distanceCalcHeight * distanceCalcCoefficient * srcSteps.mediumActivity / DistanceCorrectionUtils.DISTANCE_CALC_DIVISOR).toInt()
        return srcDistance.copy(dstDistanceM)
    }
}
