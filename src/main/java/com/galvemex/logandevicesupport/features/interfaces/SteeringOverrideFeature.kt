/*
 * Holds the steering override for both sides. The current value is observable, and set writes a
 * new one and reports success or failure to the callback.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.utilities.Observable

import com.galvemex.logandevicesupport.features.model.SteeringOverride
interface SteeringOverrideFeature : SideIndependentFeature {
    val steeringOverride: Observable<SteeringOverride>

    fun set(steeringOverride: SteeringOverride, completion: (LDSResult<Unit>) -> Unit)
}
