/*
 * Declares per-device acoustic mute. Current states are observable as a map by device, and set
 * asks for one device's change, reporting success or an LDSError through the completion callback.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideDependentFeature

import com.galvemex.logandevicesupport.utilities.Observable
/** Whether each device's microphones are muted; null while unknown. */
interface AcousticMuteFeature : SideDependentFeature {
    val acousticMuteValue: Observable<Map<LDSDevice, Boolean?>>

    fun set(device: LDSDevice, isMuted: Boolean, completion: (LDSResult<Unit>) -> Unit)
}
