package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Feature

/**
 * Control the level of the speech enhancement algorithm.
 */
@UnitronDevices
interface SpeechEnhancementFeature : Feature {
    /**
     * Minimum value for the speech enhancement.
     */
    val minimum: Double

    /**
     * Maximum value for the speech enhancement.
     */
    val maximum: Double

    /**
     * Current value of the feature.
     */
    val value: Observable<Double?>

    /**
     * Sets the speech enhancement level to [value] with result callback.
     * Note that [value] must be within the interval [minimum] to [maximum].
     */
    fun set(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Sets the preview speech enhancement level to [value] with result callback.
     * Note that [value] must be within the interval [minimum] to [maximum].
     */
    fun preview(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit)
}
