/*
 * Keeps the analytics user property for remaining usage time notifications in step with device and
 * preference state. Construction starts a collector that sends each new value to the analytics
 * logger. For an empty paired-device list the value is null. Otherwise feature support from the
 * monitoring manager is combined with the notification preference and mapped to an enabled,
 * disabled or null value.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.pairing.FlowWithRealPairedDevicesUseCase
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.application.util.isSupported
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Singleton
class RemainingUsageTimeUserProperty @Inject constructor(
    private val analyticsLogger: AnalyticsLogger,
    private val flowWithRealPairedDevices: FlowWithRealPairedDevicesUseCase,
    @ServiceType(type = ServiceTypeValue.Real) private val monitoringManager: MonitoringManager,
    @ServiceType(type = ServiceTypeValue.Real) private val remainingUsageTimePreferences: RemainingUsageTimePreferences
) {
    init {
        // Runs at construction, so tracking starts as soon as the singleton is injected and no
        // caller has to start it.
        maintainUserProperty()
    }

    private fun maintainUserProperty() {
        // GlobalScope ties this collection to no lifecycle, so it keeps running as long as the
        // upstream flow stays active.
        GlobalScope.launch {
            getUserPropertyValue().collect { analyticsLogger.setUserProperty(USER_PROPERTY_NAME, it) }
        }
    }

    private fun getUserPropertyValue(): Flow<String?> =
        flowWithRealPairedDevices { pairedDevices ->
            if (pairedDevices.isEmpty()) {
                flowOf(null)
            } else {
                getRutNotificationStatus()
            }
        }

    /**
     * combine emits only after both flows have produced a value, and distinctUntilChanged stops
     * repeated values from reaching the logger.
     */
    private fun getRutNotificationStatus(): Flow<String?> =
        combine(
            isRutSupported(),
            remainingUsageTimePreferences.isRemainingUsageTimeNotificationEnabled,
            ::mapToUserPropertyValue
        ).distinctUntilChanged()

    /**
     * Lack of support takes precedence: for example, isSupported false with isEnabled true still
     * yields null.
     */
    private fun mapToUserPropertyValue(isSupported: Boolean, isEnabled: Boolean): String? =
        if (isSupported) {
            if (isEnabled) {
                VALUE_ENABLED
            } else {
                VALUE_DISABLED
            }
        } else {
            null
        }

    /**
     * True when at least one entry in the feature-state map is supported; an empty map gives
     * false, which maps to null.
     */
    private fun isRutSupported(): Flow<Boolean> =
        monitoringManager.batteryRemainingUsageTimeFeatureState
            .map { featureStates -> featureStates.values.any { it.isSupported() } }
            .distinctUntilChanged()

    companion object {
       private const val USER_PROPERTY_NAME = "rut_notifications_status"
       private const val VALUE_ENABLED = "RUTNotificationsEnabled"
       private const val VALUE_DISABLED = "RUTNotificationsDisabled"
   }
}
