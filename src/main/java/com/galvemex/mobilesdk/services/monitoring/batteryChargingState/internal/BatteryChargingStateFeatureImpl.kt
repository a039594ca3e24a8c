/*
 * Mirrors a native battery charging state feature as an SDK feature keyed by PairedDevice. Both
 * observables start from the native feature's current values. Two coroutines launched at
 * construction keep collecting the native streams, convert them through toBatteryChargingStateMap
 * and toPairedDeviceState, and write the results into values and state, which post through the
 * given handler. The coroutines run in this object's own scope until dispose cancels it.
 */
package com.galvemex.mobilesdk.services.monitoring.batteryChargingState.internal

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
import com.galvemex.mobilesdk.services.monitoring.batteryChargingState.BatteryChargingState
import com.galvemex.mobilesdk.services.monitoring.batteryChargingState.BatteryChargingStateFeature
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.services.monitoring.batteryChargingState.BatteryChargingState as NDMBatteryChargingState
import com.galvemex.nativemonitoring.services.monitoring.batteryChargingState.BatteryChargingStateFeature as NDMBatteryChargingStateFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** @see BatteryChargingStateFeature */
internal class BatteryChargingStateFeatureImpl(
    private val batteryChargingFeature: NDMBatteryChargingStateFeature,
    val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : BatteryChargingStateFeature, CoroutineScope {
    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other; cancelling this
     * job stops both.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()
    /**
     * Seeded from the native snapshot so readers see data before the first collected emission.
     */
    override val values: Observable<Map<PairedDevice, AsyncResult<BatteryChargingState, SMError>>> =
        Observable(batteryChargingFeature.values.value.toBatteryChargingStateMap(), handler)
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(batteryChargingFeature.state.value.toPairedDeviceState(pairedDevices), handler)

    /**
     * Runs after the property initializers above, so the launched collectors always find values
     * and state already created.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize BatteryChargingStateFeatureImpl."))
        observeValues()
        observeState()
    }

    private fun observeState() {
        launch {
            batteryChargingFeature.state.collect { state.value = it.toPairedDeviceState(pairedDevices) }
        }
    }

    private fun observeValues() {
        launch {
            batteryChargingFeature.values.collect { values.value = it.toBatteryChargingStateMap() }
        }
    }

    /**
     * Re-keys each native entry by its PairedDevice and converts each Result into an AsyncResult.
     * If two monitoring devices resolve to the same paired device, mapKeys keeps the later entry.
     * filterNotNullKeys then gives the non-null keys the values type requires.
     */
    fun Map<MonitoringDevice, Result<NDMBatteryChargingState>>.toBatteryChargingStateMap() =
        mapKeys { (monitoringDevice) -> monitoringDevice.getPairedDevice(pairedDevices) }
            .mapValues { (_, result) ->
                result.toAsyncResult { batteryChargingState ->
                    when (batteryChargingState) {
                        // The when is used as a value, so it must cover every native constant; a
                        // new constant needs a branch here.
                        NDMBatteryChargingState.CHARGING -> BatteryChargingState.CHARGING
                        NDMBatteryChargingState.DISCHARGING -> BatteryChargingState.DISCHARGING
                    }
                }
            }.filterNotNullKeys()

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose BatteryChargingStateFeatureImpl."))
        // Stops both collectors; the observables keep their last values.
        cancel()
    }
}
