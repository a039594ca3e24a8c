/*
 * Runs a device monitoring session: it starts and stops a shared connection service, mirrors that
 * service's connection events into per-device states and an overall service state, and lazily
 * builds feature objects, most of them wrapping parts of the native monitoring service. start goes
 * through checkAndStartService and startConnectionService, then sets STARTING and subscribes to
 * connection events. Each event updates the device states and may move STARTING to RUNNING or
 * STOPPING to STOPPED. stop either completes at once when the connection service is already
 * disconnected, or sets STOPPING and waits for a Disconnected event, which calls the saved stop
 * callback. dispose tears down the listed features that were already created, cancels the
 * coroutine scope and then calls the base dispose.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceAnalyticsProvider
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceServiceImpl
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.common.internal.extensions.ifInitialized
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.DevicesAddedStartServiceValidator
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.StartServiceValidator
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import com.galvemex.mobilesdk.services.monitoring.attachedpowersource.internal.AttachedPowerSourceFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.batteryChargingState.internal.BatteryChargingStateFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.batteryremainingusagetime.internal.BatteryRemainingUsageTimeFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.batterystate.internal.BatteryStateFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.emonitoring.EmonitoringFeature
import com.galvemex.mobilesdk.services.monitoring.emonitoring.internal.EmonitoringFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.histate.HiStateFeature
import com.galvemex.mobilesdk.services.monitoring.histate.internal.HiStateFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsageFeature
import com.galvemex.mobilesdk.services.monitoring.hiusage.internal.HiUsageFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable.internal.ImplantBackTelemetryRssiTableFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.implantconfiguration.internal.ImplantConfigurationFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.implanticsid.internal.ImplantIcsIdFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.implantlockinfo.internal.ImplantLockInfoFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.internal.ImplantMeasurementFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.playbeepaction.internal.PlayBeepActionFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.playidentificationledpattern.internal.PlayIdentificationLedPatternActionFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.rogerlicense.internal.RogerLicenseInfoFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.selftestinfo.internal.SelfTestInfoFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.internal.TMicSignalStatusFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.wearingtime.internal.WearingTimeFeatureImpl
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

/**
 * Implements monitoring service API
 */
internal open class MonitoringServiceImpl(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    dispatcher: CoroutineDispatcher,
    monitoringAnalyticsService: AnalyticsService,
    connectionService: InternalConnectionService,
    private val nativeMonitoringService: com.galvemex.nativemonitoring.services.monitoring.MonitoringService
) : BaseDeviceServiceImpl(
    devicesToUse,
    requiredInterface.handler,
    connectionService
), MonitoringService, CoroutineScope {

    /**
     * Flag read by the devices-added start validator. It starts as false and posts changes through
     * the base class handler.
     */
    private val hadErrorAddingDevice = Observable(false, handler)

    /**
     * Although declared lazy, this is created during construction, because the validator list
     * below reads it in its initializer.
     */
    private val devicesAddedStartServiceValidator by lazy {
        DevicesAddedStartServiceValidator(hadErrorAddingDevice)
    }

    /**
     * The validators are listed in this order, so the devices-added check comes before the base
     * class's service-state check.
     */
    override val startServiceValidators: List<StartServiceValidator> = listOf(
        devicesAddedStartServiceValidator,
        serviceStateStartServiceValidator,
    )

    /**
     * Template map with every device set to STOPPED. After a completed stop, deviceStates is
     * replaced with a fresh copy of it, so later in-place edits never touch this template.
     */
    private val defaultDeviceStates = devicesToUse.associateWith { DeviceState.STOPPED }.toMutableMap()

    /**
     * A dedicated Job is the parent of every coroutine launched in this scope. cancel() in dispose
     * ends the whole scope, while cancelChildren() in stop ends only running children and keeps
     * the scope usable for a later start.
     */
    override val coroutineContext: CoroutineContext = dispatcher + Job()

    /**
     * Each feature is built on first access from its matching native sub-object, the device set,
     * the dispatcher and the handler. Until then it does not exist, which is what ifInitialized in
     * dispose relies on.
     */
    override val batteryStateFeature: BatteryStateFeatureImpl by lazy {
        BatteryStateFeatureImpl(nativeMonitoringService.batteryState, devicesToUse, dispatcher, handler)
    }

    override val batteryChargingStateFeature: BatteryChargingStateFeatureImpl by lazy {
        BatteryChargingStateFeatureImpl(nativeMonitoringService.batteryChargingState, devicesToUse, dispatcher, handler)
    }

    override val batteryRemainingUsageTimeFeature: BatteryRemainingUsageTimeFeatureImpl by lazy {
        BatteryRemainingUsageTimeFeatureImpl(nativeMonitoringService.batteryRemainingUsageTime, devicesToUse, dispatcher, handler)
    }

    override val wearingTimeFeature: WearingTimeFeatureImpl by lazy {
        WearingTimeFeatureImpl(nativeMonitoringService.wearingTime, devicesToUse, dispatcher, handler)
    }

    override val rogerLicenseInfoFeature: RogerLicenseInfoFeatureImpl by lazy {
        RogerLicenseInfoFeatureImpl(nativeMonitoringService.rogerLicenseInfo, devicesToUse, dispatcher, handler)
    }

    /**
     * Gets this service as its coroutine scope, so its coroutines are children of the Job above
     * and are cancelled with it.
     */
    override val rssi: RssiProviderImpl by lazy {
        RssiProviderImpl(this, dispatcher)
    }

    /**
     * Wraps the analytics service passed to the constructor and gets this service as its second
     * argument.
     */
    override val analytics: DeviceAnalyticsProvider by lazy {
        MonitoringAnalyticsProvider(monitoringAnalyticsService, this)
    }

    override val implantConfigurationFeature: ImplantConfigurationFeatureImpl by lazy {
        ImplantConfigurationFeatureImpl(nativeMonitoringService.implantConfiguration, devicesToUse, dispatcher, handler)
    }

    override val implantIcsIdFeature: ImplantIcsIdFeatureImpl by lazy {
        ImplantIcsIdFeatureImpl(nativeMonitoringService.implantIcsIdFeature, devicesToUse, dispatcher, handler)
    }

    override val tMicSignalStatus: TMicSignalStatusFeatureImpl by lazy {
        TMicSignalStatusFeatureImpl(nativeMonitoringService.tMicSignalStatus, devicesToUse, dispatcher, handler)
    }

    override val selfTestInfo: SelfTestInfoFeatureImpl by lazy {
        SelfTestInfoFeatureImpl(nativeMonitoringService.selfTestInfo, devicesToUse, dispatcher, handler)
    }

    override val implantMeasurementFeature: ImplantMeasurementFeatureImpl by lazy {
        ImplantMeasurementFeatureImpl(nativeMonitoringService.implantMeasurement, devicesToUse, dispatcher, handler)
    }

    override val playBeepAction: PlayBeepActionFeatureImpl by lazy {
        PlayBeepActionFeatureImpl(nativeMonitoringService.playBeepAction, devicesToUse, dispatcher, handler)
    }

    override val playIdentificationLedPatternAction: PlayIdentificationLedPatternActionFeatureImpl by lazy {
        PlayIdentificationLedPatternActionFeatureImpl(nativeMonitoringService.playIdentificationLedPattern, devicesToUse, dispatcher, handler)
    }

    override val implantLockInfoFeature: ImplantLockInfoFeatureImpl by lazy {
        ImplantLockInfoFeatureImpl(nativeMonitoringService.implantLockInfoFeature, devicesToUse, dispatcher, handler)
    }

    override val implantBackTelemetryRssiTableFeature: ImplantBackTelemetryRssiTableFeatureImpl by lazy {
        ImplantBackTelemetryRssiTableFeatureImpl(nativeMonitoringService.implantBackTelemetryRssiTableFeature, devicesToUse, dispatcher, handler)
    }

    override val attachedPowerSourceFeature: AttachedPowerSourceFeatureImpl by lazy {
        AttachedPowerSourceFeatureImpl(nativeMonitoringService.attachedPowerSourceFeature, devicesToUse, dispatcher, handler)
    }

    /**
     * Built from the device set and handler only, with no native sub-object.
     */
    override val hiState: HiStateFeature by lazy {
        HiStateFeatureImpl(devicesToUse, handler)
    }

    override val hiUsageFeature: HiUsageFeature by lazy {
        HiUsageFeatureImpl(devicesToUse, handler)
    }

    override val emonitoringFeature: EmonitoringFeature by lazy {
        EmonitoringFeatureImpl(devicesToUse, handler)
    }

    /**
     * The error callback is stored before any check runs. STARTING is set only inside the
     * innermost block, after the connection service start path accepts the request. The state is
     * set before events are subscribed, so the first handled event already sees STARTING.
     */
    override fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)?, error: ((SMError) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to start MonitoringService"))
        errorCallback = error
        checkAndStartService(result) {
            startConnectionService(result) {
                setServiceState(ServiceState.STARTING)
                registerConnectionServiceEvents()
            }
        }
    }

    /**
     * Only STARTING or RUNNING can be stopped. The result comes either immediately or later from
     * handleServiceConnectionStateDisconnected.
     */
    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to stop MonitoringService"))

        // The disposed check is repeated inside the block, because dispose may run between the
        // call and the block's execution. A disposed service answers with an InvalidState failure.
        asyncCondCheckDisposed(TAG, "stop()") {
            val err = "Cannot stop MonitoringService, reason: service already disposed"
            if (checkAndLogIfDisposed(TAG, "stop()")) {
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(err))))
                return@asyncCondCheckDisposed
            }

            // For example, a second stop made while the first is still pending sees STOPPING and
            // fails with InvalidState instead of stopping the connection service again.
            if (serviceState.value != ServiceState.STARTING && serviceState.value != ServiceState.RUNNING) {
                val errMsg = "Cannot stop MonitoringService, reason: service already stopping/stopped"
                PrivacyLoggerImpl.debug(TAG, Public(errMsg))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(errMsg))))
                return@asyncCondCheckDisposed
            }

            // Connection service disconnected but monitoring service was not stopped => stop connection service to release connections
            if (connectionService.state.value.isDisconnected) {
                // Here the result is reported right away instead of waiting for a Disconnected
                // event, and the service goes straight to STOPPED.
                PrivacyLoggerImpl.debug(TAG, Public("ConnectionService is disconnected. Stop it anyway to release connections."))

                connectionService.stop()
                // Ends running child coroutines but keeps the parent Job alive, so the service can
                // be started again.
                coroutineContext.cancelChildren()

                setServiceState(ServiceState.STOPPED) {
                    result?.invoke(AsyncResult.Success(Unit))
                }
                return@asyncCondCheckDisposed
            }

            // In order to remove connections, stop must be invoked
            stopResultCallback = result
            // The callback is saved first. It runs only once a Disconnected event arrives while
            // STOPPING, and is then cleared so it fires once.
            setServiceState(ServiceState.STOPPING)
            connectionService.stop()
        }
    }

    /**
     * Disposes the monitoring service and all of its features.
     * After disposal, all references to monitoring features previously obtained from this service
     * become invalid.
     * A new instance of a monitoring service must be created.
     */
    override fun dispose() {
        // Runs on the handler through syncCond. A second dispose only logs and returns, so
        // features are disposed at most once.
        handler.syncCond {
            if (disposed) {
                PrivacyLoggerImpl.debug(TAG, Public("Ignoring request to dispose the service, reason: already disposed"))
                return@syncCond
            }

            PrivacyLoggerImpl.info(TAG, Public("Disposing the service"))

            // Dispose all initialized features
            this::batteryStateFeature.ifInitialized?.dispose()
            // ifInitialized yields null for a lazy property that was never read. Disposal
            // therefore never builds a feature just to tear it down.
            this::batteryRemainingUsageTimeFeature.ifInitialized?.dispose()
            this::wearingTimeFeature.ifInitialized?.dispose()
            this::rogerLicenseInfoFeature.ifInitialized?.dispose()
            this::rssi.ifInitialized?.dispose()
            this::implantConfigurationFeature.ifInitialized?.dispose()
            this::implantIcsIdFeature.ifInitialized?.dispose()
            this::tMicSignalStatus.ifInitialized?.dispose()
            this::selfTestInfo.ifInitialized?.dispose()
            this::playBeepAction.ifInitialized?.dispose()
            this::playIdentificationLedPatternAction.ifInitialized?.dispose()
            this::implantLockInfoFeature.ifInitialized?.dispose()
            this::implantBackTelemetryRssiTableFeature.ifInitialized?.dispose()
            this::attachedPowerSourceFeature.ifInitialized?.dispose()
            this::implantMeasurementFeature.ifInitialized?.dispose()
            this::batteryChargingStateFeature.ifInitialized?.dispose()

            // Dispose coroutines
            cancel()

            // The scope is cancelled before the base dispose. After this, nothing can be launched
            // in this scope.
            super.dispose()
        }
    }

    /**
     * Every connection event from the base class observer is passed on unchanged.
     */
    private fun registerConnectionServiceEvents() {
        observeConnectionServiceEvents {
            handleConnectionServiceStateChange(it)
        }
    }

    /**
     * disposed is checked here on the caller's thread to drop events early. It is checked again
     * inside the posted block, because disposal may happen between posting and running.
     */
    open fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        if (disposed) {
            PrivacyLoggerImpl.info(TAG, Public("Service is disposed, ignoring ServiceConnectionState change"))
            return
        }

        handler.asyncCond {
            if (checkAndLogIfDisposed(TAG, "handleConnectionServiceStateChange()")) {
                return@asyncCond
            }

            // Device states are updated before any service state change, so deviceStates observers
            // see each event's per-device result first.
            updateDeviceStatesAndNotify(state.connectionsStates)

            // Connecting, Connected and PartiallyConnected all count as connected. So STARTING
            // with a Connecting event already becomes RUNNING. Disconnecting only updates the
            // device states.
            when (state) {
                is ServiceConnectionState.Connecting,
                is ServiceConnectionState.Connected,
                is ServiceConnectionState.PartiallyConnected ->
                    handleServiceConnectionStateConnected()
                is ServiceConnectionState.Disconnected ->
                    handleServiceConnectionStateDisconnected()
                is ServiceConnectionState.Disconnecting -> Unit
            }
        }
    }

    /**
     * Only devices already in deviceStates are updated. Keys in the new map that are not in
     * deviceStates are ignored, and devices missing from the new map keep their previous state.
     * The cast edits the current map in place, so its value must be a mutable map. Observers are
     * notified once per event, even when nothing changed. Example: Connected becomes RUNNING, and
     * Disconnected of any kind becomes STOPPED.
     */
    private fun updateDeviceStatesAndNotify(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>) {
        deviceStates.value.forEach { (device, _) ->
            if (newDeviceStateMap.containsKey(device)) {
                newDeviceStateMap[device]?.let {
                    (deviceStates.value as MutableMap)[device] = when (it) {
                        DeviceConnectionState.Connected -> DeviceState.RUNNING
                        DeviceConnectionState.Connecting -> DeviceState.STARTING
                        DeviceConnectionState.Disconnecting -> DeviceState.STOPPING
                        is DeviceConnectionState.Disconnected -> DeviceState.STOPPED
                    }
                }
            }
        }
        deviceStates.notifyObservers()
    }

    /**
     * Only STARTING is promoted. RUNNING stays as it is, and a connecting event during STOPPING
     * does not undo the stop.
     */
    protected open fun handleServiceConnectionStateConnected() {
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
        }
    }

    /**
     * Acts only while STOPPING. A Disconnected event during STARTING or RUNNING changes only the
     * device states. Events are unsubscribed before STOPPED is set, so no later event can act on
     * the stopped service.
     */
    private fun handleServiceConnectionStateDisconnected() {
        if (serviceState.value == ServiceState.STOPPING) {
            PrivacyLoggerImpl.debug(TAG, Public("Connection service disconnected, setting service state to STOPPED and cleaning up"))
            unregisterConnectionServiceEvents()

            setServiceState(ServiceState.STOPPED) {
                stopResultCallback?.invoke(AsyncResult.Success(Unit))
                stopResultCallback = null

                // Resets every device to STOPPED with a new copy, keeping the template unchanged
                // for later stops.
                deviceStates.setValue(defaultDeviceStates.toMutableMap())
            }
        }
    }

    /**
     * The completion runs in the same call, right after the new value is set and logged. Callers
     * use it to report results once the state is already updated.
     */
    protected open fun setServiceState(state: ServiceState, completion: (() -> Unit)? = null) {
        serviceState.setValue(state)
        PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to ${serviceState.value}"))
        completion?.invoke()
    }
}
