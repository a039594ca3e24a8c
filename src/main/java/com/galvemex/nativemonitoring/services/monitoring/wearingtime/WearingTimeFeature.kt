package com.galvemex.nativemonitoring.services.monitoring.wearingtime

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Feature for fetching the wearing time of a given device.
 */
interface WearingTimeFeature : SideDependentFeature {

    /**
     * Reads the wearing time from the given device.
     *
     * The consent parameter can be defaulted in most cases as it does not impact the
     * functionality of the SDK. The default value is [WearingTimeConsentSource.FittingProvided].
     * If the app needs to change that preset, it should pass
     * [WearingTimeConsentSource.UserWasAsked].
     *
     * @param serialNumber the serial number of a device
     * @param consent the source of consent for which the app can guarantee its
     * backed by a signed form.
     *
     * @return the wearing time
     */
    suspend fun read(
        serialNumber: String,
        consent: WearingTimeConsentSource = WearingTimeConsentSource.FittingProvided
    ): Result<WearingTime?>
}
