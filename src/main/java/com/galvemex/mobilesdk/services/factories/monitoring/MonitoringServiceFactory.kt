/*
 * Chooses and builds the monitoring service for a set of paired devices. When
 * containsUnitronDevices is true for the set, it logs, runs the caller's callback and builds an
 * LdsMonitoringServiceImpl. Otherwise it builds a MonitoringServiceImpl. Both branches pass the
 * same six arguments, and the caller gets the result only as a MonitoringService, so it cannot
 * tell which one it received.
 */
package com.galvemex.mobilesdk.services.factories.monitoring

import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.extensions.containsUnitronDevices
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import com.galvemex.mobilesdk.services.monitoring.internal.LdsMonitoringServiceImpl
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringServiceImpl
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService

import kotlinx.coroutines.CoroutineDispatcher

@Suppress("EXPERIMENTAL_API_USAGE")
internal object MonitoringServiceFactory {

    private const val INITIALIZATION_MESSAGE = "Initializing MonitoringService"

    @Throws(SMException::class)
    fun create(
        pairedDevices: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        dispatcher: CoroutineDispatcher,
        connectionService: InternalConnectionService,
        nativeMonitoringService: com.galvemex.nativemonitoring.services.monitoring.MonitoringService,
        monitoringAnalyticsService: AnalyticsService,
        onUnitronDevicesPresent: () -> Unit
    ): MonitoringService {
        // A when on a Boolean covers both true and false, so Kotlin accepts it as an exhaustive
        // expression without an else branch.
        val monitoringService = when (pairedDevices.containsUnitronDevices()) {
            true -> {
                PrivacyLoggerImpl.info(TAG, Public("Initialize LdsMonitoringService"))
                // The callback runs synchronously, before LdsMonitoringServiceImpl is constructed.
                // It still fires if that constructor then throws, and it never runs on the false
                // branch.
                onUnitronDevicesPresent.invoke()
                LdsMonitoringServiceImpl(
                    devicesToUse = pairedDevices,
                    requiredInterface = requiredInterface,
                    dispatcher = dispatcher,
                    monitoringAnalyticsService = monitoringAnalyticsService,
                    connectionService = connectionService,
                    nativeMonitoringService = nativeMonitoringService
                )
            }

            false -> {
                PrivacyLoggerImpl.info(TAG, Public("Initialize MonitoringService"))
                MonitoringServiceImpl(
                    devicesToUse = pairedDevices,
                    requiredInterface = requiredInterface,
                    dispatcher = dispatcher,
                    monitoringAnalyticsService = monitoringAnalyticsService,
                    connectionService = connectionService,
                    nativeMonitoringService = nativeMonitoringService
                )
            }
        }

        // This line is reached only after one of the constructors returns normally. It logs
        // through the caller-supplied requiredInterface logger rather than PrivacyLoggerImpl, so
        // it appears once per successful create call.
        requiredInterface.logger.debug(TAG, INITIALIZATION_MESSAGE)
        return monitoringService
    }

}
