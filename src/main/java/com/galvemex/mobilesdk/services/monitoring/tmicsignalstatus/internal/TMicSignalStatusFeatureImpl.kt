/*
 * Wraps a native TMic signal status feature for a fixed set of paired devices, running reads and
 * state mirroring in its own coroutine scope on the given dispatcher. The observable starts from a
 * fixed per-device map. Each native state the collector receives then replaces it, converted per
 * paired device. Reads convert the native status and report through the caller's callback. dispose
 * cancels the scope and everything still running in it.
 */
package com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.internal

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
import com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.TMicSignalStatus
import com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature as NativeTMicSignalStatusFeature

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

internal class TMicSignalStatusFeatureImpl(
    private val tMicSignalStatus: NativeTMicSignalStatusFeature,
    private val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : TMicSignalStatusFeature, CoroutineScope {
    /**
     * SupervisorJob lets one read fail without cancelling the state collector or other reads.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    // Every device starts as not supported until the native state arrives.
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(pairedDevices.associateWith<PairedDevice, FeatureState> { FeatureState.NotSupported }, handler)

    override fun read(device: PairedDevice, result: (AsyncResult<TMicSignalStatus, SMError>) -> Unit) {
        launch {
            val readResult = tMicSignalStatus.read(device.serialNumber)
            // The callback is called from the coroutine on the dispatcher thread, not via the
            // handler.
            result(readResult.toAsyncResult { it.toTMicSignalStatus() })
        }
    }

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize TMicSignalStatusFeature."))

        observeState()
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose TMicSignalStatusFeature."))
        // After cancellation, launch in this scope skips its block, so reads made after dispose
        // never call back.
        cancel()
    }

    // Mirrors every native state change onto the paired devices.
    private fun observeState() {
        // This is started from init, which runs after state is initialized above, so the first
        // write finds it set.
        launch {
            tMicSignalStatus.state.collect { nativeState ->
                state.value = nativeState.toPairedDeviceState(pairedDevices)
            }
        }
    }
}
