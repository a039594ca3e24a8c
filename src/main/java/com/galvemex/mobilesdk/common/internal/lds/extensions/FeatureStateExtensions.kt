/*
 * Maps the library's three feature states onto the SDK's FeatureState, and always attributes an
 * unavailable feature to the device not being connected.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.interfaces.FeatureState as LdsFeatureState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason

internal fun LdsFeatureState.toFeatureState(): FeatureState {
    return when (this) {
        LdsFeatureState.AVAILABLE -> {
            FeatureState.Available
        }
        // No other unavailability reason is derived here, whatever caused NOT_AVAILABLE.
        LdsFeatureState.NOT_AVAILABLE -> {
            FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
        }
        LdsFeatureState.NOT_SUPPORTED -> {
           FeatureState.NotSupported
        }
    }
}
