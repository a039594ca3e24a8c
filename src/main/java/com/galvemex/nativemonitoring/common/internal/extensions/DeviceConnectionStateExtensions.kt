/*
 * Maps a device connection state to feature availability. Connected makes a feature available, and
 * disconnected makes it unavailable with the NotConnected reason; the exhaustive when means a new
 * state will not compile until it is mapped.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason

internal fun DeviceConnectionState.toFeatureState(): FeatureState =
    when (this) {
        DeviceConnectionState.CONNECTED -> {
            FeatureState.Available
        }

        DeviceConnectionState.DISCONNECTED -> {
            FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
        }
    }
