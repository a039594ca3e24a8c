/*
 * Mirrors a native side-dependent feature's state into an SDK Observable keyed by paired device.
 * The constructor seeds the Observable from the native snapshot, then a coroutine in the object's
 * own scope maps each native update through toPairedDeviceState, and dispose cancels that scope.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A monitoring feature whose per-device state mirrors the state of its native feature, from the
 * native snapshot on, until disposed.
 */
internal abstract class NativeFeatureStateMirror(
    nativeFeature: SideDependentFeature,
    pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : MonitoringSideDependentFeature, CoroutineScope {
    /**
     * SupervisorJob lets cancel() in dispose end every coroutine of this scope, while one failing
     * child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded synchronously, so observers have a value before the first collected update.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(nativeFeature.state.value.toPairedDeviceState(pairedDevices), handler)

    init {
        PrivacyLoggerImpl.info(getTAG(this), Public("Initialize ${javaClass.simpleName}."))
        // Every update is mapped with the device set passed at construction.
        launch { nativeFeature.state.collect { state.value = it.toPairedDeviceState(pairedDevices) } }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(getTAG(this), Public("Dispose ${javaClass.simpleName}."))
        // After this the Observable keeps its last value and nothing more is collected.
        cancel()
    }
}
