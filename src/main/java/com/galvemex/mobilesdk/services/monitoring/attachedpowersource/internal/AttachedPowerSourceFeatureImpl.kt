/*
 * Wraps a native attached-power-source feature for a fixed set of paired devices. Construction
 * seeds a public Observable from the native state's current value and starts a coroutine that
 * keeps it in sync. Reads run on the feature's own scope and report through a callback after the
 * native box is mapped to the public one. dispose cancels that scope, stopping the state
 * collection along with any reads still running.
 */
package com.galvemex.mobilesdk.services.monitoring.attachedpowersource.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.monitoring.attachedpowersource.AttachedPowerSource
import com.galvemex.mobilesdk.services.monitoring.attachedpowersource.AttachedPowerSourceBox
import com.galvemex.mobilesdk.services.monitoring.attachedpowersource.AttachedPowerSourceFeature
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSource as AttachedPowerSourceNative
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceBox as AttachedPowerSourceBoxNative
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceFeature as AttachedPowerSourceFeatureNative

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AttachedPowerSourceFeatureImpl(
    internal val attachedPowerSource: AttachedPowerSourceFeatureNative,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : AttachedPowerSourceFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failing read coroutine from cancelling the state collector or other
     * reads.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * The initial value is taken synchronously, so observers have a mapped state before the
     * collector delivers its first update.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(attachedPowerSource.state.value.toPairedDeviceState(pairedDevices), handler)

    init {
        PrivacyLoggerImpl.info(this.TAG, Public("Initialize AttachedPowerSourceFeature."))
        // This runs after both property initializers, so state and coroutineContext already exist
        // when the collector starts.
        observeState()
    }

    override fun read(device: PairedDevice, result: (AsyncResult<AttachedPowerSourceBox, SMError>) -> Unit) {
        launch {
            // The callback runs on the dispatcher's thread, not through the handler. After
            // dispose, a new launch starts already cancelled, so the callback is never invoked.
            result(attachedPowerSource.read(device.serialNumber).toAsyncResult { it.toAttachedPowerBox() })
        }
    }

    /** Mirrors every native state change into the public per-device state. */
    private fun observeState() {
        launch {
            attachedPowerSource.state.collect { nativeState ->
                state.value = nativeState.toPairedDeviceState(pairedDevices)
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(this.TAG, Public("Dispose AttachedPowerSourceFeatureImpl."))
        // Cancels the scope's job, which also stops the collector started in observeState.
        cancel()
    }

    private fun AttachedPowerSourceBoxNative.toAttachedPowerBox(): AttachedPowerSourceBox {
        return AttachedPowerSourceBox(attachedPowerSource.toAttachedPowerSource())
    }

    private fun AttachedPowerSourceNative.toAttachedPowerSource(): AttachedPowerSource {
        // Exhaustive when without else: a new native constant must be mapped here before this
        // compiles.
        return when (this) {
            AttachedPowerSourceNative.RECHARGEABLE -> AttachedPowerSource.RECHARGEABLE
            AttachedPowerSourceNative.NON_RECHARGEABLE -> AttachedPowerSource.NON_RECHARGEABLE
            AttachedPowerSourceNative.FITTING_DEVICE -> AttachedPowerSource.FITTING_DEVICE
        }
    }
}
