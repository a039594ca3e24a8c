/*
 * Moshi adapter that writes a FeatureState as one of three strings and reads four strings back.
 */
package com.galvemex.mobileapps.application.demo.jsonadapter

import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

class FeatureStateAdapter {

    /**
     * NotAvailable is written without its reason, so after a round trip any reason comes back as
     * NotConnected.
     */
    @ToJson
    fun toJson(featureState: FeatureState): String {
        return when (featureState) {
            is FeatureState.Available -> {
                "AVAILABLE"
            }
            is FeatureState.NotSupported -> {
                "NOT_SUPPORTED"
            }
            is FeatureState.NotAvailable -> {
                "NOT_AVAILABLE"
            }
        }
    }

    @FromJson
    fun fromJson(featureState: String): FeatureState {
        // "SUPPORTED" and "AVAILABLE" both read as Available, but only "AVAILABLE" is ever
        // written. Any other string throws JsonDataException, which Moshi reports as malformed
        // data.
        return when (featureState) {
            "SUPPORTED" -> FeatureState.Available
            "NOT_SUPPORTED" -> FeatureState.NotSupported
            "NOT_AVAILABLE" -> FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected)
            "AVAILABLE" -> FeatureState.Available
            else -> throw JsonDataException("Unknown feature state: $featureState")
        }
    }
}
