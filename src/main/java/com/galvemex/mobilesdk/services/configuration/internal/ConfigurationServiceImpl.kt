/*
 * Runs a configuration service over a set of paired devices: it lazily builds one feature object
 * per setting from the matching member of the native monitoring configuration service, and drives
 * its own service state from connection service events. start runs validation and the connection
 * service start, then sets STARTING and subscribes to connection events; each event rewrites
 * per-device states and may move STARTING to RUNNING or STOPPING to STOPPED. stop either finishes
 * at once when the connection service is already disconnected, or sets STOPPING, keeps the result
 * callback and waits for a Disconnected event to complete it. dispose tears down only the features
 * that were created, cancels the coroutine scope and then defers to the base class.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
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
import com.galvemex.mobilesdk.services.configuration.ConfigurationService
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.internal.AcceptEndCallOrAcceptStreamFeatureImpl
import com.galvemex.mobilesdk.services.configuration.autoon.internal.AutoOnFeatureImpl
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.internal.BluetoothClassicPairingAvailabilityFeatureImpl
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.internal.BluetoothClassicPairingConfigurationFeatureImpl
import com.galvemex.mobilesdk.services.configuration.boottimestamp.internal.BootTimestampFeatureImpl
import com.galvemex.mobilesdk.services.configuration.broadcastaudio.internal.BroadcastAudioFeatureImpl
import com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate.internal.BroadcastAudioActivationStateFeatureImpl
import com.galvemex.mobilesdk.services.configuration.countrycode.internal.CountryCodeFeatureImpl
import com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal.DigitalListeningCheckModeFeatureImpl
import com.galvemex.mobilesdk.services.configuration.doubletapcontrol.internal.DoubleTapActionFeatureImpl
import com.galvemex.mobilesdk.services.configuration.hearsystemidfeature.internal.HearingSystemIdFeatureImpl
import com.galvemex.mobilesdk.services.configuration.hfpavailability.internal.HfpAvailabilityFeatureImpl
import com.galvemex.mobilesdk.services.configuration.hfpwideband.internal.HfpWideBandFeatureImpl
import com.galvemex.mobilesdk.services.configuration.ibeacon.internal.IBeaconFeatureImpl
import com.galvemex.mobilesdk.services.configuration.otcselffitting.internal.OtcFittingTypeFeatureImpl
import com.galvemex.mobilesdk.services.configuration.otcselffitting.internal.OtcInitialFittingDateFeatureImpl
import com.galvemex.mobilesdk.services.configuration.otcselffitting.internal.OtcLastFittingDateFeatureImpl
import com.galvemex.mobilesdk.services.configuration.otcselffitting.internal.OtcProFittingStateFeatureImpl
import com.galvemex.mobilesdk.services.configuration.otcselffitting.internal.OtcSelfFittingFeatureImpl
import com.galvemex.mobilesdk.services.configuration.rendezvousid.internal.RendezvousIdFeatureImpl
import com.galvemex.mobilesdk.services.configuration.singletapsensitivity.internal.SingleTapSensitivityFeatureImpl
import com.galvemex.mobilesdk.services.configuration.tabsensitivity.internal.TapSensitivityFeatureImpl
import com.galvemex.nativemonitoring.services.configuration.ConfigurationService as NativeMonitoringConfigurationService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

/** Service for managing all configurations of devices. */
internal class ConfigurationServiceImpl internal constructor(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    dispatcher: CoroutineDispatcher,
    private val monitoringConfigurationService: NativeMonitoringConfigurationService,
    connectionService: InternalConnectionService) :
    BaseDeviceServiceImpl(devicesToUse, requiredInterface.handler, connectionService), ConfigurationService, CoroutineScope  {

    /**
     * A fresh Job is combined with the dispatcher, so cancel() in dispose ends every coroutine
     * launched in this scope, while cancelChildren() in stop's fast path cancels only the children
     * and leaves the scope usable for a later start.
     */
    override val coroutineContext: CoroutineContext = dispatcher + Job()

    /** Indicates if there was an error adding devices to the service */
    private val hadErrorAddingDevice = Observable(false, handler)

    /** Validates that devices were added successfully. */
    private val devicesAddedStartServiceValidator : DevicesAddedStartServiceValidator by lazy {
        // The validator holds the same Observable instance, so it sees whatever value
        // hadErrorAddingDevice has at the moment start validation runs, not a copy taken here.
        DevicesAddedStartServiceValidator(hadErrorAddingDevice)
    }

    /**
     * Built once at construction with one STOPPED entry per device, e.g. devices L and R give
     * {L=STOPPED, R=STOPPED}; an empty set gives an empty map. It serves as the template restored
     * after a full stop and is never handed out directly.
     */
    private val defaultDeviceStates = createDefaultDeviceStateMap(devicesToUse)
    
    /**
     * Each feature is created only on first access, wrapping one member of
     * monitoringConfigurationService with the shared dispatcher and handler; a feature that is
     * never read is never constructed, which is why dispose checks initialization before
     * disposing.
     */
    override val autoOnFeature : AutoOnFeatureImpl by lazy {
        AutoOnFeatureImpl(monitoringConfigurationService.autoOn, dispatcher, handler)
    }

    override val acceptEndCallOrAcceptStreamFeature : AcceptEndCallOrAcceptStreamFeatureImpl by lazy {
        AcceptEndCallOrAcceptStreamFeatureImpl(monitoringConfigurationService.acceptEndCallOrAcceptStream, dispatcher, handler)
    }

    override val bluetoothClassicPairingConfigurationFeature : BluetoothClassicPairingConfigurationFeatureImpl by lazy {
        BluetoothClassicPairingConfigurationFeatureImpl(monitoringConfigurationService.bluetoothClassicPairingConfiguration, dispatcher, handler)
    }

    override val countryCodeFeature : CountryCodeFeatureImpl by lazy {
        // Features built with devicesToUse receive the same device set the service was created
        // with; the others get only the native member, dispatcher and handler.
        CountryCodeFeatureImpl(monitoringConfigurationService.countryCode, devicesToUse, dispatcher, handler)
    }

    override val doubleTapActionFeature : DoubleTapActionFeatureImpl by lazy {
        DoubleTapActionFeatureImpl(monitoringConfigurationService.doubleTapAction, devicesToUse, dispatcher, handler)
    }

    override val bootTimestampFeature : BootTimestampFeatureImpl by lazy {
        BootTimestampFeatureImpl(monitoringConfigurationService.bootTimestamp, devicesToUse, dispatcher, handler)
    }

    override val iBeaconFeature : IBeaconFeatureImpl by lazy {
        IBeaconFeatureImpl(monitoringConfigurationService.iBeacon, devicesToUse, dispatcher, handler)
    }

    override val hfpWideBandFeature : HfpWideBandFeatureImpl by lazy {
        HfpWideBandFeatureImpl(monitoringConfigurationService.hfpWideBand, dispatcher, handler)
    }

    override val hfpAvailabilityFeature : HfpAvailabilityFeatureImpl by lazy {
        HfpAvailabilityFeatureImpl(monitoringConfigurationService.hfpAvailability, dispatcher, handler)
    }

    override val tapSensitivityFeature : TapSensitivityFeatureImpl by lazy {
        TapSensitivityFeatureImpl(monitoringConfigurationService.tapSensitivity, devicesToUse, dispatcher, handler)
    }

    override val singleTapSensitivityFeature : SingleTapSensitivityFeatureImpl by lazy {
        SingleTapSensitivityFeatureImpl(monitoringConfigurationService.singleTapSensitivity, devicesToUse, dispatcher, handler)
    }

    override val rendezvousIdFeature : RendezvousIdFeatureImpl by lazy {
        RendezvousIdFeatureImpl(monitoringConfigurationService.rendezvousId, devicesToUse, dispatcher, handler)
    }

    override val bluetoothClassicPairingAvailabilityFeature : BluetoothClassicPairingAvailabilityFeatureImpl by lazy {
        BluetoothClassicPairingAvailabilityFeatureImpl(monitoringConfigurationService.bluetoothClassicPairingAvailability, dispatcher, handler)
    }

    override val digitalListeningCheckModeFeature : DigitalListeningCheckModeFeatureImpl by lazy {
        DigitalListeningCheckModeFeatureImpl(monitoringConfigurationService.digitalListeningCheckMode, devicesToUse, dispatcher, handler)
    }

    override val hearingSystemIdFeature : HearingSystemIdFeatureImpl by lazy {
        HearingSystemIdFeatureImpl(monitoringConfigurationService.hearingSystemId, devicesToUse, dispatcher, handler)
    }

    override val broadcastAudioFeature : BroadcastAudioFeatureImpl by lazy {
        BroadcastAudioFeatureImpl(monitoringConfigurationService.broadcastAudio, devicesToUse, dispatcher, handler)
    }

    override val broadcastAudioActivationStateFeature : BroadcastAudioActivationStateFeatureImpl by lazy {
        BroadcastAudioActivationStateFeatureImpl(monitoringConfigurationService.broadcastAudioActivationState, devicesToUse, dispatcher, handler)
    }

    override val otcInitialFittingDateFeature : OtcInitialFittingDateFeatureImpl by lazy {
        OtcInitialFittingDateFeatureImpl(monitoringConfigurationService.otcInitialFittingDate, dispatcher, handler)
    }

    override val otcLastFittingDateFeature : OtcLastFittingDateFeatureImpl by lazy {
        OtcLastFittingDateFeatureImpl(monitoringConfigurationService.otcLastFittingDate, dispatcher, handler)
    }

    override val otcFittingTypeFeature : OtcFittingTypeFeatureImpl by lazy {
        OtcFittingTypeFeatureImpl(monitoringConfigurationService.otcFittingType, dispatcher, handler)
    }

    override val otcProFittingStateFeature : OtcProFittingStateFeatureImpl by lazy {
        OtcProFittingStateFeatureImpl(monitoringConfigurationService.otcProFittingState, dispatcher, handler)
    }

    override val otcSelfFittingFeature : OtcSelfFittingFeatureImpl by lazy {
        OtcSelfFittingFeatureImpl(monitoringConfigurationService.otcSelfFitting, dispatcher, handler)
    }

    /**
     * Property initializers run in declaration order and this list is built eagerly, which forces
     * the lazy validator above and with it reads hadErrorAddingDevice; that field must stay
     * declared before this line or the validator would see it uninitialized.
     */
    override val startServiceValidators: List<StartServiceValidator> = listOf(devicesAddedStartServiceValidator, serviceStateStartServiceValidator)

    /** Start the service. Performs validation, takes care of errorCallback and callback. */
    override fun start(
        result: ((AsyncResult<Unit, SMError>) -> Unit)?,
        error: ((SMError) -> Unit)?
    ) {
        PrivacyLoggerImpl.debug(TAG, Public("Received request to start ConfigurationService"))

        // Set before validation starts, so it is already in place while checkAndStartService and
        // startConnectionService run; each start call replaces the previous callback.
        errorCallback = error

        // The blocks are nested, so the state change and subscription happen only once both outer
        // steps hand control to their lambdas. STARTING is set before subscribing, so a connection
        // event observed afterwards finds STARTING and can promote the service to RUNNING.
        checkAndStartService(result) {
            startConnectionService(result) {
                setServiceState(ServiceState.STARTING)

                registerConnectionServiceEvents()
            }
        }
    }

    /** Stop the service. If service stop validation passed, takes care of error & success callbacks internally. */
    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.debug(TAG, Public("Received request to stop ConfigurationService"))

        asyncCondCheckDisposed(TAG, "stop()") {

            // The block may run later than the request, so disposal is checked again inside it; a
            // disposed service answers with an InvalidState failure and touches neither the
            // connection service nor the state.
            if (checkAndLogIfDisposed(TAG, "stop()")) {
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot stop the ConfigurationService, reason: service is disposed"))))
                return@asyncCondCheckDisposed
            }

            // Only STARTING or RUNNING can be stopped. A second stop issued while the first waits
            // in STOPPING is rejected here, so it cannot overwrite the stopResultCallback the
            // first call stored.
            if (serviceState.value != ServiceState.STARTING && serviceState.value != ServiceState.RUNNING) {

                PrivacyLoggerImpl.debug(TAG, Public("Cannot stop ConfigurationService, reason: service already stopping/stopped"))

                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot stop ConfigurationService, reason: service already stopping/stopped"
                            )
                        )
                    )
                )

                return@asyncCondCheckDisposed
            }

            // Fast path: no Disconnected event will arrive, so stop completes here. The connection
            // service is still stopped to release connections, child coroutines are cancelled, and
            // the state jumps straight to STOPPED without passing through STOPPING. Unlike the
            // event path, this branch leaves deviceStates and the event subscription as they are.
            if (connectionService.state.value.isDisconnected) {
                PrivacyLoggerImpl.debug(TAG, Public("ConnectionService is disconnected. Stop it anyway to release connections."))
                connectionService.stop()
                coroutineContext.cancelChildren()

                setServiceState(ServiceState.STOPPED)

                result?.invoke(AsyncResult.Success(Unit))
                return@asyncCondCheckDisposed
            }

            PrivacyLoggerImpl.debug(TAG, Public("Stopping ConfigurationService"))

            // Stored before STOPPING is set and the connection service is stopped, so it is in
            // place when the resulting Disconnected event reaches
            // handleServiceConnectionStateDisconnected, which invokes it once and clears it.
            stopResultCallback = result
            setServiceState(ServiceState.STOPPING)
            connectionService.stop()
        }
    }

    /** Dispose service. Performs all cleanup necessary to finish the object's lifecycle. */
    override fun dispose() {
        // The disposed check and the whole teardown run inside one handler block; a repeated call
        // that finds disposed true only logs and returns.
        handler.syncCond {
            if (disposed) {
                PrivacyLoggerImpl.debug(TAG, Public("Ignoring request to dispose the service, reason: already disposed"))
                return@syncCond
            }

            PrivacyLoggerImpl.debug(TAG, Public("Disposing the service"))

            // Each feature goes through ifInitialized with a safe call, so a null result skips it;
            // a feature added above needs a matching line here or it will not be disposed.
            this::autoOnFeature.ifInitialized?.dispose()
            this::acceptEndCallOrAcceptStreamFeature.ifInitialized?.dispose()
            this::bluetoothClassicPairingConfigurationFeature.ifInitialized?.dispose()
            this::countryCodeFeature.ifInitialized?.dispose()
            this::doubleTapActionFeature.ifInitialized?.dispose()
            this::bootTimestampFeature.ifInitialized?.dispose()
            this::iBeaconFeature.ifInitialized?.dispose()
            this::hfpWideBandFeature.ifInitialized?.dispose()
            this::hfpAvailabilityFeature.ifInitialized?.dispose()
            this::tapSensitivityFeature.ifInitialized?.dispose()
            this::singleTapSensitivityFeature.ifInitialized?.dispose()
            this::rendezvousIdFeature.ifInitialized?.dispose()
            this::bluetoothClassicPairingAvailabilityFeature.ifInitialized?.dispose()
            this::digitalListeningCheckModeFeature.ifInitialized?.dispose()
            this::hearingSystemIdFeature.ifInitialized?.dispose()
            this::broadcastAudioFeature.ifInitialized?.dispose()
            this::broadcastAudioActivationStateFeature.ifInitialized?.dispose()
            this::otcInitialFittingDateFeature.ifInitialized?.dispose()
            this::otcLastFittingDateFeature.ifInitialized?.dispose()
            this::otcFittingTypeFeature.ifInitialized?.dispose()
            this::otcProFittingStateFeature.ifInitialized?.dispose()
            this::otcSelfFittingFeature.ifInitialized?.dispose()

            // CoroutineScope.cancel cancels the Job created with coroutineContext, so coroutines
            // still running in this scope are cancelled and later launches in it are cancelled at
            // once.
            cancel() // perform coroutineScope.cancel before super.dispose()
            super.dispose()
        }
    }

    /**
     * associateWith maps every device to STOPPED and toMutableMap returns a mutable copy, since
     * device states are later written in place.
     */
    private fun createDefaultDeviceStateMap(devices: Set<PairedDevice>): MutableMap<PairedDevice, DeviceState> {
        return devices.associateWith { DeviceState.STOPPED }.toMutableMap()
    }

    /** Handle changes of service state that we observe in ConnectionService */
    private fun registerConnectionServiceEvents() {
        // Every ServiceConnectionState the base class delivers is forwarded unchanged; the
        // subscription is removed again only on the STOPPING to STOPPED path.
        observeConnectionServiceEvents {
            handleConnectionServiceStateChange(it)
        }
    }

    /** React to specific changes in ConnectionService */
    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        // Checked before posting so no work is queued after disposal; the block below checks again
        // because dispose can run between posting and execution.
        if (disposed) {
            PrivacyLoggerImpl.info(TAG, Public("Service is disposed, ignoring ServiceConnectionState change"))
            return
        }
        
        handler.asyncCond {
            if (checkAndLogIfDisposed(TAG, "handleConnectionServiceStateChange()")) {
                return@asyncCond
            }

            // Device states are updated and observers notified before any service-level
            // transition, so deviceStates observers see the new per-device values before
            // serviceState changes for the same event.
            updateDeviceStatesAndNotify(state.connectionsStates)

            // Connecting counts the same as Connected and PartiallyConnected, so even a Connecting
            // event moves STARTING to RUNNING; Disconnecting changes device states only, never the
            // service state.
            when (state) {
                is ServiceConnectionState.Connecting, is ServiceConnectionState.Connected, is ServiceConnectionState.PartiallyConnected -> handleServiceConnectionStateConnected()
                is ServiceConnectionState.Disconnected -> handleServiceConnectionStateDisconnected()
                is ServiceConnectionState.Disconnecting -> Unit
            }
        }
    }

    /** Updates the device states with the new state retrieved from connection service and notifies all observers */
    private fun updateDeviceStatesAndNotify(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>) {
        // Only keys already in deviceStates are visited: devices missing from the new map keep
        // their old state, and devices present only in the new map are ignored. Example:
        // {L=STOPPED, R=STOPPED} with {L=Connected} becomes {L=RUNNING, R=STOPPED}. Values are
        // written through a cast, so deviceStates.value must be a mutable map; overwriting
        // existing keys is not a structural change, so writing during forEach is allowed.
        deviceStates.value.entries.forEach { entry ->
            if (newDeviceStateMap.containsKey(entry.key)) {
                newDeviceStateMap[entry.key]?.let {
                    (deviceStates.value as MutableMap)[entry.key] = when (it) {
                        DeviceConnectionState.Connecting -> DeviceState.STARTING
                        DeviceConnectionState.Connected -> DeviceState.RUNNING
                        DeviceConnectionState.Disconnecting -> DeviceState.STOPPING
                        is DeviceConnectionState.Disconnected -> DeviceState.STOPPED
                    }
                }
            }
        }

        // Called once per event, even when no entry changed.
        deviceStates.notifyObservers()
    }

    /** Actions to do when ConnectionService reports status change to CONNECTED. If we were waiting for connections to be established to start the service, set state to RUNNING */
    private fun handleServiceConnectionStateConnected() {
        // Only STARTING is promoted; RUNNING stays as is, and a connect event arriving during
        // STOPPING or STOPPED does not revive the service.
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
        }
    }

    /** Actions to do when ConnectionService reports status change to DISCONNECTED. If we were trying to stop the service, set state to STOPPED and clear resources */
    private fun handleServiceConnectionStateDisconnected() {
        // Only a stop in progress completes here; a Disconnected event while STARTING or RUNNING
        // updates device states but leaves the service state alone. Unsubscribing first keeps
        // later events out, and clearing the callback after invoking it ensures it runs only once.
        if (serviceState.value == ServiceState.STOPPING) {
            PrivacyLoggerImpl.debug(TAG, Public("Connection service disconnected, setting service state to STOPPED and cleaning up"))

            unregisterConnectionServiceEvents()
            setServiceState(ServiceState.STOPPED)
            stopResultCallback?.invoke(AsyncResult.Success(Unit))
            stopResultCallback = null

            // Every device goes back to a copy of the STOPPED map built at construction.
            deviceStates.value = defaultDeviceStates.toMutableMap()
        }
    }

    /**
     * Every service state write in this class goes through here, so each transition is logged with
     * the value actually stored.
     */
    private fun setServiceState(state: ServiceState) {
        serviceState.value = state
        PrivacyLoggerImpl.debug(TAG, Public("ServiceState updated to ${serviceState.value}"))
    }
}
