package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.utilities.Observable

/** Gestures and the factory state of an over-the-counter device; factoryState is null while unknown. */
interface OtcDeviceConfigFeature : SideIndependentFeature {
    val factoryState: Observable<Boolean?>

    fun enableGestures(completion: (LDSResult<Unit>) -> Unit)

    fun disableGestures(completion: (LDSResult<Unit>) -> Unit)

    fun readOTCFactoryState(completion: (LDSResult<Boolean>) -> Unit)

    fun enableFactoryState(completion: (LDSResult<Unit>) -> Unit)
}
