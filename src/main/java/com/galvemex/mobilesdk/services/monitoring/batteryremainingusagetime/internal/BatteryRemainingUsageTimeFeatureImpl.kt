/*
 * Mirrors a native battery remaining-usage-time feature into two handler-backed Observables:
 * per-device values, which start empty, and per-device state, which is seeded from the native
 * state's current value. Construction launches one coroutine that collects the native values flow
 * and one that collects the native state flow, each through a collector given this instance. Both
 * run in this object's own scope, so cancelling it in dispose() ends both.
 */
package com.galvemex.mobilesdk.services.monitoring.batteryremainingusagetime.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTimeQuality
import com.galvemex.mobilesdk.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTime as NativeBatteryRemainingUsageTime
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature as NativeMonitoringBatteryRemainingUsageTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeQuality as NativeBatteryRemainingUsageTimeQuality

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class BatteryRemainingUsageTimeFeatureImpl(
    private val batteryRemainingUsageTimeFeature: NativeMonitoringBatteryRemainingUsageTimeFeature,
    internal val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : BatteryRemainingUsageTimeFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failure in one collecting coroutine from cancelling the other;
     * cancel() in dispose() still stops both.
     */
    override val coroutineContext = dispatcher + SupervisorJob()

    /**
     * Holds no entries until the first native values emission is collected, so readers must handle
     * an empty map.
     */
    override val values =
        Observable<Map<PairedDevice, AsyncResult<BatteryRemainingUsageTime, SMError>>>(
            value = emptyMap(),
            handler = handler,
        )

    /**
     * Seeded synchronously from the native state, so a state is available before the collecting
     * coroutine first runs.
     */
    override val state = Observable(
        value = batteryRemainingUsageTimeFeature.state.value.toPairedDeviceState(pairedDevices),
        handler = handler,
    )

    /**
     * Runs after the property initializers above, so the collectors launched here find values and
     * state already set; moving this block above them would break that.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize BatteryRemainingUsageTimeFeature."))
        observeValues()
        observeState()
    }

    private fun observeState() {
        launch {
            val stateCollector = StateCollector(this@BatteryRemainingUsageTimeFeatureImpl)
            batteryRemainingUsageTimeFeature.state.collect(stateCollector)
        }
    }

    private fun observeValues() {
        launch {
            val valuesCollector = ValuesCollector(this@BatteryRemainingUsageTimeFeatureImpl)
            batteryRemainingUsageTimeFeature.values.collect(valuesCollector)
        }
    }

    /**
     * Internal rather than private, so module code holding this instance can convert native
     * readings; time passes through unchanged.
     */
    internal fun NativeBatteryRemainingUsageTime.toBatteryRemainingUsageTime(): BatteryRemainingUsageTime =
        BatteryRemainingUsageTime(
            time,
            quality.toBatteryRemainingUsageTimeQuality()
        )

    /**
     * Exhaustive when over the native enum: a new native quality value causes a compile error here
     * instead of an unmapped case.
     */
    private fun NativeBatteryRemainingUsageTimeQuality.toBatteryRemainingUsageTimeQuality(): BatteryRemainingUsageTimeQuality =
        when (this) {
            NativeBatteryRemainingUsageTimeQuality.INVALID -> BatteryRemainingUsageTimeQuality.INVALID
            NativeBatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE -> BatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE
            NativeBatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE -> BatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE
        }

    /**
     * Nothing restarts the cancelled scope, so updates stop for good after this.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose BatteryRemainingUsageTimeFeature."))
        cancel()
    }
}
