/*
 * Bridges the component's single-tap sensitivity feature to the SDK. Component values are
 * converted with toTapSensitivity into a per-paired-device map. Updates convert back with
 * toCompTapSensitivity and go out by serial number. It shares its TapSensitivity conversions with
 * the double-tap sensitivity feature.
 */
package com.galvemex.mobilesdk.services.configuration.singletapsensitivity.internal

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
import com.galvemex.mobilesdk.services.configuration.internal.toCompTapSensitivity
import com.galvemex.mobilesdk.services.configuration.internal.toTapSensitivity
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.singletapsensitivity.SingleTapSensitivityFeature
import com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.SingleTapSensitivityFeature as CompSingleTapSensitivityFeature

internal class SingleTapSensitivityFeatureImpl(
    private val feature: CompSingleTapSensitivityFeature,
    devices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideDependentConfigurationFeatureImpl(feature, devices, dispatcher, handler), SingleTapSensitivityFeature {
    /**
     * Initialised during construction, after the base class, so devices and the scope are already
     * set. Entries for devices outside the paired set are dropped.
     */
    override val values: Observable<Map<PairedDevice, AsyncResult<TapSensitivity, SMError>>> =
        observeValues(feature.values, handler) { it.toTapSensitivity() }

    /**
     * Returns at once; the result arrives on the dispatcher when the component finishes.
     */
    override fun update(device: PairedDevice, tapSensitivity: TapSensitivity, result: (AsyncResult<Unit, SMError>) -> Unit) =
        call(result) { feature.update(device.serialNumber, tapSensitivity.toCompTapSensitivity()) }
}
