/*
 * Adapts the component's country code read to the SDK interface on the side-dependent
 * configuration base, which receives the device set, dispatcher and handler.
 */
package com.galvemex.mobilesdk.services.configuration.countrycode.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.configuration.internal.SideDependentConfigurationFeatureImpl
import com.galvemex.mobilesdk.services.configuration.internal.SideIndependentConfigurationFeatureImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import com.galvemex.mobilesdk.services.configuration.countrycode.CountryCodeFeature
import com.galvemex.nativemonitoring.services.configuration.countrycode.CountryCodeFeature as CompCountryCodeFeature

internal class CountryCodeFeatureImpl(
    private val feature: CompCountryCodeFeature,
    devices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideDependentConfigurationFeatureImpl(feature, devices, dispatcher, handler), CountryCodeFeature {
    /**
     * The identity mapper passes the component's value on unchanged, so the caller gets the code
     * exactly as the component reports it; the device is named by its serial number.
     */
    override fun read(device: PairedDevice, result: (AsyncResult<String, SMError>) -> Unit) =
        call(result, { feature.read(device.serialNumber) }) { it }
}
