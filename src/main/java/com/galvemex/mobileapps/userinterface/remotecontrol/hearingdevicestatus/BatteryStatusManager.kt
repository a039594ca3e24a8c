/*
 * Turns the monitoring battery data into one battery percentage per side for the UI. Each side's
 * flow combines that side's battery result with its battery feature state. It emits the level only
 * when the feature is Available and the result is a Success, and null otherwise. Combine waits
 * until both sources have emitted once, then emits again on each change of either.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.util.getSideRelatedValue
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal class BatteryStatusManager @Inject constructor(
    monitoringManager: MonitoringManager,
) {
    /**
     * Example: if the left feature is Available and the result is Success(80), this emits 80; if
     * the feature is not Available, it emits null even when a level is known.
     */
    val batteryPercentLeft: Flow<Int?> = monitoringManager.batteryStates
        .map { it.getSideRelatedValue(Side.LEFT) }
        .combine(monitoringManager.batteryFeatureStates.map { it.getSideRelatedValue(Side.LEFT) }) { batteryAsyncState, batteryState ->
            if (batteryState == FeatureState.Available) batteryAsyncState.getBatteryLevel()
            else null
        }
    /**
     * Same as the left flow, but reads the Side.RIGHT values.
     */
    val batteryPercentRight: Flow<Int?> = monitoringManager.batteryStates
        .map { it.getSideRelatedValue(Side.RIGHT) }
        .combine(monitoringManager.batteryFeatureStates.map { it.getSideRelatedValue(Side.RIGHT) }) { batteryAsyncState, batteryState ->
            if (batteryState == FeatureState.Available) batteryAsyncState.getBatteryLevel()
            else null
        }

    /**
     * A Success gives its result; any other result, or null, gives null.
     */
    private fun AsyncResult<Int, SMError>?.getBatteryLevel(): Int? = when (this) {
        is AsyncResult.Success -> this.result
        else -> null
    }

}
