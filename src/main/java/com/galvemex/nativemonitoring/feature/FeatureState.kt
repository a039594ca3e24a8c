package com.galvemex.nativemonitoring.feature

/**
 * Whether a feature can be used on a device now.
 */
sealed class FeatureState {
    /** The feature can be used. */
    data object Available : FeatureState()

    /** The device does not support the feature. */
    data object NotSupported : FeatureState()

    /** The device supports the feature, but it cannot be used now, for the given reason. */
    data class NotAvailable(val reason: FeatureStateNotAvailabilityReason) : FeatureState()
}

/** Why a supported feature cannot be used now. */
enum class FeatureStateNotAvailabilityReason { MissingBinauralGroupDevice, MissingPhoneEarSideDevice, NotConnected }
