/*
 * Adapts the component's broadcast audio activation state to the SDK interface on the
 * side-dependent configuration base. It translates between the SDK's plain Boolean and the
 * component's BroadcastAudioActivationState wrapper in both directions.
 */
package com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate.internal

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
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationState
import com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationStateFeature
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationStateFeature as CompBroadcastAudioActivationStateFeature

internal class BroadcastAudioActivationStateFeatureImpl(
    private val feature: CompBroadcastAudioActivationStateFeature,
    devices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : SideDependentConfigurationFeatureImpl(feature, devices, dispatcher, handler), BroadcastAudioActivationStateFeature {
    /**
     * The mapper reads the enabled field of the component's state, so the caller sees just the
     * Boolean; the device is named by its serial number.
     */
    override fun read(device: PairedDevice, result: (AsyncResult<Boolean, SMError>) -> Unit) =
        call(result, { feature.read(device.serialNumber) }) { it.enabled }

    /**
     * Wraps the Boolean in the component's state before the write; for example, true becomes
     * BroadcastAudioActivationState(true).
     */
    override fun write(device: PairedDevice, enabled: Boolean, result: (AsyncResult<Unit, SMError>) -> Unit) =
        call(result) { feature.write(device.serialNumber, BroadcastAudioActivationState(enabled)) }
}
