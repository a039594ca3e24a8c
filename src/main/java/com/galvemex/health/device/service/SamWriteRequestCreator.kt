package com.galvemex.health.device.service

import com.galvemex.communicationtypes.generated.BasalMetabolicRate
import com.galvemex.communicationtypes.generated.BasalMetabolicRateDeviceObject
import com.galvemex.communicationtypes.generated.HeartRateStreamStartAction
import com.galvemex.communicationtypes.generated.HeartRateStreamStartActionDeviceObject
import com.galvemex.communicationtypes.generated.HeartRateThresholds
import com.galvemex.communicationtypes.generated.HeartRateThresholdsDeviceObject
import com.galvemex.communicationtypes.generated.RebootAction
import com.galvemex.communicationtypes.generated.RebootActionDeviceObject
import com.galvemex.health.device.samaccess.SamWriteRequest

/**
 * Stateless factory for device write requests: the user's basal metabolic rate and heart-rate
 * thresholds, the heart-rate stream start and stop, and the reboot.
 */
internal object SamWriteRequestCreator {
    fun basalMetabolicRate(bmr: Int): SamWriteRequest =
        SamWriteRequest.Singular(BasalMetabolicRateDeviceObject(BasalMetabolicRate(bmr)))

    fun heartRateThresholds(moderate: Int, vigorous: Int): SamWriteRequest =
        SamWriteRequest.Singular(HeartRateThresholdsDeviceObject(HeartRateThresholds(moderate.toShort(), vigorous.toShort())))

    /** Streams live heart rates for [timeout] seconds. */
    fun heartRateStreamStartAction(timeout: Int): SamWriteRequest =
        SamWriteRequest.Singular(HeartRateStreamStartActionDeviceObject(HeartRateStreamStartAction(timeout)))

    /** A stream start of no duration ends the stream. */
    fun heartRateStreamStopAction(): SamWriteRequest = heartRateStreamStartAction(0)

    fun rebootAction(): SamWriteRequest = SamWriteRequest.Singular(RebootActionDeviceObject(RebootAction(0)))
}
