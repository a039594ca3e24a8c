/*
 * Adapts the native battery state feature to the SDK. values and state start from the native
 * flows' current values, and then two coroutines copy each new native map, re-keyed to paired
 * devices, into the observables. The class is its own coroutine scope, and dispose cancels that
 * scope, which stops both copies.
 */
package com.galvemex.mobilesdk.services.monitoring.batterystate.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.filterNotNullKeys
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.getPairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.monitoring.batterystate.BatteryStateFeature
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.services.monitoring.batterystate.BatteryStateFeature as NativeBatteryStateFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** @see BatteryStateFeature */
internal class BatteryStateFeatureImpl(
    private val batteryState: NativeBatteryStateFeature,
    val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : BatteryStateFeature, CoroutineScope {
    /**
     * The SupervisorJob keeps a failure in one collector from cancelling the other.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    override val values: Observable<Map<PairedDevice, AsyncResult<Int, SMError>>> =
        Observable(batteryState.values.value.toBatteryStateMap(), handler)
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(batteryState.state.value.toPairedDeviceState(pairedDevices), handler)

    /**
     * Runs after values and state are initialized, because properties and init blocks run in
     * declaration order; moved above them, the launched collectors could find them unset.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize BatteryStateFeatureImpl."))
        launch { batteryState.values.collect { values.value = it.toBatteryStateMap() } }
        launch { batteryState.state.collect { state.value = it.toPairedDeviceState(pairedDevices) } }
    }

    /**
     * A native device with no paired device becomes a null key, which filterNotNullKeys drops; the
     * identity transform keeps each successful Int as it is.
     */
    private fun Map<MonitoringDevice, Result<Int>>.toBatteryStateMap() =
        mapKeys { (monitoringDevice) -> monitoringDevice.getPairedDevice(pairedDevices) }
            .mapValues { (_, result) -> result.toAsyncResult { it } }
            .filterNotNullKeys()

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose BatteryStateFeatureImpl."))
        // Cancels the scope's job and ends both collectors; the observables keep their last maps.
        cancel()
    }
}
