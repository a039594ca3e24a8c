package com.galvemex.mobilesdk.services.selffitting.xdomcharacteristic

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/**
 * Every operation reports its outcome only through the result callback, never by return value or
 * exception; success carries Unit. Each call is asynchronous, so the callback may run after the
 * method has returned, on a thread the implementation chooses.
 */
interface XDomCharacteristicFeature :
    MonitoringSideIndependentFeature {
    /**
     * Sets the base characteristic of xDom.
     *
     * @param loudnessLeft Desired loudness for the left ear
     * @param loudnessRight Desired loudness for the right ear
     * @param tilt Desired tilt
     * @param result Asynchronous result containing execution status
     */
    fun setBaseCharacteristic(
        loudnessLeft: Int,
        loudnessRight: Int,
        tilt: Int,
        result: (AsyncResult<Unit, SMError>) -> Unit,
    )

    /**
     * Saves the self-fitting of the xDom.
     *
     * @param loudnessLeft Self-fitted loudness for the left ear
     * @param loudnessRight Self-fitted loudness for the right ear
     * @param tilt Self-fitted tilt
     * @param result Asynchronous result containing execution status
     */
    fun saveSelfFitting(
        loudnessLeft: Int,
        loudnessRight: Int,
        tilt: Int,
        result: (AsyncResult<Unit, SMError>) -> Unit,
    )

    /**
     * Resets the max characteristic of the xDom.
     *
     * @param result Asynchronous result containing execution status
     */
    fun resetMaxCharacteristic(result: (AsyncResult<Unit, SMError>) -> Unit)
}
