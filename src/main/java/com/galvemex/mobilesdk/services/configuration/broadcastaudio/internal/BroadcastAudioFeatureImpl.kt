/*
 * Adapts the component's broadcast audio tuning to the SDK interface on the side-dependent
 * configuration base, which receives the device set, dispatcher and handler.
 */
package com.galvemex.mobilesdk.services.configuration.broadcastaudio.internal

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
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioInfo
import com.galvemex.mobilesdk.services.configuration.broadcastaudio.BroadcastAudioFeature
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioFeature as CompBroadcastAudioFeature

internal class BroadcastAudioFeatureImpl(
    private val feature: CompBroadcastAudioFeature,
    devices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideDependentConfigurationFeatureImpl(feature, devices, dispatcher, handler), BroadcastAudioFeature {
    /**
     * A null device becomes a null serial number, which the interface describes as tuning the
     * whole set. Otherwise the device is named by its serial number. The info is passed on
     * unchanged through the inherited call helper.
     */
    override fun write(device: PairedDevice?, info: BroadcastAudioInfo, result: (AsyncResult<Unit, SMError>) -> Unit) =
        call(result) { feature.write(device?.serialNumber, info) }
}
