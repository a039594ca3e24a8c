package com.galvemex.nativemonitoring

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsConsentProvider
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsLogger
import com.galvemex.nativemonitoring.requiredinterface.InfoAccessPoint
import com.galvemex.nativemonitoring.requiredinterface.MonitoringKeyValueStorage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.analytics.internal.AnalyticsDeviceLogReadoutStateStorageImpl
import com.galvemex.nativemonitoring.services.analytics.internal.AnalyticsServiceHelper
import com.galvemex.nativemonitoring.services.analytics.internal.AnalyticsServiceImpl
import com.galvemex.nativemonitoring.services.analytics.internal.ConsentedAnalyticsObjectTypeProvider
import com.galvemex.nativemonitoring.services.analytics.internal.DeviceBufferResetHelper
import com.galvemex.nativemonitoring.services.configuration.ConfigurationService
import com.galvemex.nativemonitoring.services.configuration.internal.ConfigurationServiceImpl
import com.galvemex.nativemonitoring.services.monitoring.MonitoringService
import com.galvemex.nativemonitoring.services.monitoring.internal.MonitoringServiceImpl

import kotlinx.coroutines.CoroutineScope

/**
 * MonitoringComponent is responsible for the Monitoring component setup.
 *
 * It provides a [MonitoringDevice] based [ConfigurationService] and [AnalyticsService] and [MonitoringService].
 *
 * @param devices A set of [MonitoringDevice]s that will be used on all features.
 * @param logger A [PrivacyLogger] implementation that will be used to log private and public data.
 * @param analyticsLogger A [AnalyticsLogger] implementation that will be used by the analytics service.
 * @param analyticsConsentProvider A [AnalyticsConsentProvider] implementation that will be used to provide consent
 *                                 for analytics data.
 * @param keyValueStorage A [MonitoringKeyValueStorage] implementation that will be used to persist the device log
 *                        readout state used for analytics.
 * @param infoAccessPoint A [InfoAccessPoint] implementation that will be used by the monitoring service.
 * @param scope A [CoroutineScope] that will be used to launch the Monitoring service's coroutines.
 */
class MonitoringComponent(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
    private val keyValueStorage: MonitoringKeyValueStorage,
    private val infoAccessPoint: InfoAccessPoint,
    private val scope: CoroutineScope
) {

    /**
     * Provides access to the Configuration related features.
     */
    val configurationService: ConfigurationService by lazy {
        // Built on first access only. The default lazy is synchronized, so concurrent first reads
        // still produce one instance.
        val configurationService: ConfigurationService = ConfigurationServiceImpl(devices, logger, scope)
        return@lazy configurationService
    }

    /**
     * Provides access to the Analytics related features.
     */
    val analyticsService: AnalyticsService by lazy {
        // The same readout-state storage is handed to both the buffer reset helper and the
        // analytics helper, so both work on one persisted state.
        val analyticsDeviceLogReadoutStateStorage = AnalyticsDeviceLogReadoutStateStorageImpl(keyValueStorage)
        val bufferResetHelper = DeviceBufferResetHelper(logger, analyticsDeviceLogReadoutStateStorage)
        val analyticsConsentedHelper = ConsentedAnalyticsObjectTypeProvider(analyticsConsentProvider)
        val analyticsServiceHelper = AnalyticsServiceHelper(
            analyticsLogger,
            analyticsDeviceLogReadoutStateStorage,
            logger
        )
        // The analytics service takes no scope; only the configuration and monitoring services
        // receive the shared scope.
        val analyticsService: AnalyticsService = AnalyticsServiceImpl(
            devices,
            analyticsServiceHelper,
            bufferResetHelper,
            analyticsConsentedHelper,
        )
        return@lazy analyticsService
    }

    /**
     * Provides access to the Monitoring related features.
     */
    val monitoringService: MonitoringService by lazy {
        // It shares the devices, logger and scope with the configuration service. Each lazy
        // service is created independently, and none builds unless accessed.
        val monitoringService: MonitoringService = MonitoringServiceImpl(
            devices,
            logger,
            infoAccessPoint,
            scope,
        )
        return@lazy monitoringService
    }
}
