/*
 * Turns each reason a feature is unavailable into the matching MonitoringError. A new error
 * instance is created on each call, so a caller can return it as a failure or throw it.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason

internal fun FeatureStateNotAvailabilityReason.toMonitoringError(): MonitoringError =
    when (this) {
        FeatureStateNotAvailabilityReason.MissingBinauralGroupDevice -> MonitoringError.MissingBinauralGroupDevice()
        FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice -> MonitoringError.MissingPhoneEarSideDevice()
        FeatureStateNotAvailabilityReason.NotConnected -> MonitoringError.NotConnected()
    }
