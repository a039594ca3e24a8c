package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsVolumeObject

import kotlinx.serialization.Serializable

/**
 * Contains the current volume information for steered programs with volume control
 *
 * @property currentStep Current volume step
 */
@ConsistentCopyVisibility
@Serializable(with = LdsVolumeObjectSerializer::class)
data class VolumeObject internal constructor(
    internal val ldsVolumeObject: LdsVolumeObject
) {
    /**
     * Read from the wrapped object at construction. Equality still compares only ldsVolumeObject.
     */
    val currentStep: Int = ldsVolumeObject.currentStep
}
