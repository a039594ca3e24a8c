/*
 * Adapts the monitoring service base to LDS devices: one connection-state provider built for the
 * device set feeds both LDS services from the shared factory. Each connection change is pushed
 * into that provider, and a partial connection starts the program service, with the monitoring
 * service start passed as its callback. Stop and dispose tear down the LDS services and any
 * created features before delegating to the base class.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.logandevicesupport.services.ServiceState as LdsServiceState
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.lds.LDSServiceId
import com.galvemex.mobilesdk.common.internal.lds.LdsDeviceConnectionStateProvider
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.common.internal.extensions.ifInitialized
import com.galvemex.mobilesdk.services.monitoring.emonitoring.internal.LdsEmonitoringFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.histate.internal.LdsHiStateFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.hiusage.internal.LdsHiUsageFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.wearingtime.internal.LdsWearingTimeFeatureImpl
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.monitoring.MonitoringService

import kotlinx.coroutines.CoroutineDispatcher

internal class LdsMonitoringServiceImpl(
        devicesToUse: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        dispatcher: CoroutineDispatcher,
        monitoringAnalyticsService: AnalyticsService,
        connectionService: InternalConnectionService,
        nativeMonitoringService: MonitoringService
) : MonitoringServiceImpl(devicesToUse,
        requiredInterface,
        dispatcher,
        monitoringAnalyticsService,
        connectionService,
        nativeMonitoringService
) {
    /**
     * Both LDS services below are built on this provider and it is updated on every connection
     * change, so it must exist before them, which declaration order ensures.
     */
    private val deviceConnectionStateProvider: LdsDeviceConnectionStateProvider = LdsManager.getConnectionStateProvider(devicesToUse, LDSServiceId.MONITORING)
    private val ldsProgramService = LdsManager.sharedLdsFactory.getProgramService(deviceConnectionStateProvider)
    private val loganMonitoringService = LdsManager.sharedLdsFactory.getLoganMonitoringService(deviceConnectionStateProvider)

    /**
     * Like the next two features, created on first access from the LDS monitoring service, the
     * device set, this service, the dispatcher and the base class handler.
     */
    override val hiState: com.galvemex.mobilesdk.services.monitoring.histate.internal.LdsHiStateFeatureImpl by lazy {
        com.galvemex.mobilesdk.services.monitoring.histate.internal.LdsHiStateFeatureImpl(
                loganMonitoringService,
                devicesToUse,
                this,
                dispatcher,
                handler
        )
    }

    override val hiUsageFeature: com.galvemex.mobilesdk.services.monitoring.hiusage.internal.LdsHiUsageFeatureImpl by lazy {
        com.galvemex.mobilesdk.services.monitoring.hiusage.internal.LdsHiUsageFeatureImpl(
                loganMonitoringService,
                devicesToUse,
                this,
                dispatcher,
                handler
        )
    }

    override val emonitoringFeature: com.galvemex.mobilesdk.services.monitoring.emonitoring.internal.LdsEmonitoringFeatureImpl by lazy {
        com.galvemex.mobilesdk.services.monitoring.emonitoring.internal.LdsEmonitoringFeatureImpl(
                loganMonitoringService,
                devicesToUse,
                this,
                dispatcher,
                handler
        )
    }

    /**
     * Unlike the other three features, this one reads the native service's wearing-time source and
     * gets no reference to this service.
     */
    override val wearingTimeFeature: LdsWearingTimeFeatureImpl by lazy {
        LdsWearingTimeFeatureImpl(
                nativeMonitoringService.wearingTime,
                devicesToUse,
                dispatcher,
                handler
        )
    }

    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(getTAG(this), Public("Received request to stop MonitoringService"))
        // The LDS monitoring service is stopped before the program service, and only then does the
        // base class stop and report through result.
        asyncCondCheckDisposed(getTAG(this), "stop()") {
            loganMonitoringService.stop()
            ldsProgramService.stop()
            super.stop(result)
        }
    }

    override fun handleServiceConnectionStateConnected() {
        // A connected event only moves STARTING to RUNNING; any other state, such as already
        // RUNNING, is left unchanged.
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
        }
    }

    override fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        // The provider is updated before the start check, so the LDS services built on it already
        // hold the new state when they are started.
        deviceConnectionStateProvider.newConnectionState(state)
        // Start the LDS services once at least one device is reachable and they are not already up
        if (state is ServiceConnectionState.PartiallyConnected
                && ldsProgramService.serviceState.value != LdsServiceState.STARTING
                && ldsProgramService.serviceState.value != LdsServiceState.RUNNING
        ) {
            // The monitoring service start is passed as the program service start's callback
            // rather than called directly here.
            ldsProgramService.start {
                loganMonitoringService.start()
            }
        }
        // Base class handling runs last, after the LDS start has been requested.
        super.handleConnectionServiceStateChange(state)
    }

    /**
     * Each feature is reached through its property reference with ifInitialized and a null-safe
     * call, so a null result skips that feature's dispose; the base class is disposed last.
     */
    override fun dispose() {
        ::hiState.ifInitialized?.dispose()
        ::hiUsageFeature.ifInitialized?.dispose()
        ::emonitoringFeature.ifInitialized?.dispose()
        ::wearingTimeFeature.ifInitialized?.dispose()
        super.dispose()
    }
}
