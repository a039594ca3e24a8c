/*
 * Microphone mute for each side. An observable map holds each device's last known state.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideDependentFeature

import com.galvemex.logandevicesupport.utilities.Observable
/** Whether each device's microphones are attenuated (muted); null while unknown. */
interface MicAttenuationFeature : SideDependentFeature {
    val micAttenuation: Observable<Map<LDSDevice, Boolean?>>

    /**
     * Writes both sides in one call, the left flag to the left device and the right flag to the
     * right one.
     */
    fun set(left: Boolean, right: Boolean, completion: (LDSResult<Unit>) -> Unit)

    fun setLeft(value: Boolean, completion: (LDSResult<Unit>) -> Unit)

    fun setRight(value: Boolean, completion: (LDSResult<Unit>) -> Unit)
}
