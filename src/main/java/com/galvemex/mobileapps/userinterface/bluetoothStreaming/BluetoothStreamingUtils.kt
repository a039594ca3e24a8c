/*
 * Extension functions on the configuration manager turn the HFP and classic pairing settings into
 * Boolean flows, and combine them into one features flow. A settings query that fails yields
 * false. A separate mapping reduces a feature state to true, false or unknown.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming

import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.userinterface.common.ext.whenResolved
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun ConfigurationManager.getBluetoothStreamingFeatures(): Flow<BluetoothStreamingFeatures> {
    // The lambda receives the values in combine order (classic, hfp), but the constructor takes
    // hfp first. Nothing is emitted until both sources have emitted, and after that each emission
    // from either source produces a new value.
    return combine(getBluetoothClassicPairingFeature(), getHFPFeature()) { classic, hfp -> BluetoothStreamingFeatures(hfp, classic) }
}

fun ConfigurationManager.getHFPFeature(): Flow<Boolean> {
    // The first argument is true here and false for classic pairing, so the two features start
    // from opposite values.
    return hfpAvailabilityFeature.whenResolved(
        true
    ) {
        getHfpValue()
    }
}

fun ConfigurationManager.getBluetoothClassicPairingFeature(): Flow<Boolean> {
    return bluetoothClassicPairingAvailabilityFeature.whenResolved(
        false
    ) {
        getBluetoothClassicValue()
    }
}

// Any failure while querying the configuration is reported as "not available".
suspend fun ConfigurationManager.getBluetoothClassicValue(): Boolean {
    return try {
        whileStarted {
            getBluetoothClassicValue().isPairedWithBluetoothClassic()
        }
    } catch (e: Exception) {
        false
    }
}

suspend fun ConfigurationManager.getHfpValue(): Boolean {
    return try {
        whileStarted {
            getHfpValue().isBluetoothClassicHfpAllowed()
        }
    } catch (e: Exception) {
        false
    }
}

/**
 * Returns null when the state is not decided. NotAvailable is matched by equality, so NotAvailable
 * with any reason other than the two missing-device reasons falls through to null rather than
 * false.
 */
fun FeatureState.isAvailable(): Boolean? {
    return when (this) {
        FeatureState.Available -> true
        FeatureState.NotSupported -> false
        FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice) -> false
        FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.MissingBinauralGroupDevice) -> false
        else -> null
    }
}
