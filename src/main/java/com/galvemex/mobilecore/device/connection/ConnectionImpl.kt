/*
 * Opens, reconnects and closes one device's Bluetooth connection, and publishes each step as a
 * connection state. open runs a series of checks and then internalOpen. That initializes the
 * protocol router, waits for the link, runs the connection operations (descriptor read, connection
 * options, SAM initialization) and reports Connected only if the link is still up afterwards.
 * open, close, internalReconnect and the link-loss collector all run under the API access mutex,
 * and internalOpen relies on its callers holding it. Within this class, every state write goes
 * through updateConnectionState, which drops writes while reconnectionInProgress is true, so a
 * reconnect shows observers only its final Connected or Disconnected. When the device answers the
 * options write with a NACK, pairing is redone once and the operations run again.
 */
package com.galvemex.mobilecore.device.connection

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilecore.bluetooth.BleConnectionState
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.bluetooth.gatt.GattCharacteristicNotFoundError
import com.galvemex.mobilecore.bluetooth.gatt.GattTimeoutError
import com.galvemex.mobilecore.bluetooth.pairing.GalvemexPairingHandler
import com.galvemex.mobilecore.common.BluetoothTimeout
import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.connection.operations.ConnectionOperation
import com.galvemex.mobilecore.device.connection.operations.ConnectionRequirements
import com.galvemex.mobilecore.device.connection.operations.ReadDescriptorConnectionOperationFactory
import com.galvemex.mobilecore.device.connection.operations.SamInitializationOperationFactory
import com.galvemex.mobilecore.device.connection.operations.SetConnectionOptionsOperationFactory
import com.galvemex.mobilecore.device.connection.operations.executeConnectionOperations
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.file.FileDependencies
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamDependencies
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.FrogConnectionAbortedByHostError
import com.galvemex.mobilecore.protocols.errors.FrogConnectionError
import com.galvemex.mobilecore.protocols.errors.FrogConnectionGeneralError
import com.galvemex.mobilecore.protocols.errors.FrogConnectionLackResourcesError
import com.galvemex.mobilecore.protocols.errors.FrogConnectionVersionMismatchError
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.command.AckType
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.AndroidVersionCheckers
import com.galvemex.mobilecore.utils.RequiredPermissionsChecker
import com.galvemex.mobilecore.utils.Telemetry
import com.galvemex.mobilecore.utils.checkBimodalDeviceBlocking
import com.galvemex.mobilecore.utils.findCause
import com.galvemex.mobilecore.utils.accessIdsAreNotifiable
import com.galvemex.mobilecore.utils.supportsCTKD

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Assisted parameters are per-device values supplied by the factory that creates the connection,
 * and the rest come from the dependency graph; the state flow passed in is the same instance
 * exposed as state.
 */
internal class ConnectionImpl @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val device: DeviceImpl,
    @Assisted private val _state: MutableStateFlow<Connection.ConnectionState>,
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val galvemexBluetoothDevice: GalvemexBluetoothDevice,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val samDependencies: SamDependencies,
    @Assisted private val apiAccessManager: ApiAccessManager,
    @Assisted private val fileDependencies: FileDependencies,
    private val galvemexPairingHandler: GalvemexPairingHandler,
    private val galvemexBluetoothAdapter: GalvemexBluetoothAdapter,
    @Assisted private val telemetry: Telemetry,
    private val bimodalDeviceBlocking: BimodalDeviceBlocking,
    connectionLoggerFactory: ConnectionLoggerFactory,
    private val readDescriptorConnectionOperationFactory: ReadDescriptorConnectionOperationFactory,
    private val setConnectionOptionsOperationFactory: SetConnectionOptionsOperationFactory,
    private val samInitializationOperationFactory: SamInitializationOperationFactory,
    private val infoAccessRepository: InfoAccessRepository,
    private val requiredPermissionsChecker: RequiredPermissionsChecker,
) : Connection {

    private companion object {
        @Deprecated("Might be removed")
        const val ANONYMOUS_CLIENT_ID: Int = 0x0
    }

    /**
     * Created once per connection object and bound to this device's id, so every log line from the
     * connect, reconnect and close paths carries that id.
     */
    private val logger: ConnectionLogger = connectionLoggerFactory.create(galvemexBluetoothDevice.deviceId)

    private val samSubscriptionsManager = samDependencies.samSubscriptionsManager
    private val samCacheStateHandler = samDependencies.samCacheStateHandler
    /**
     * Read through .value each time requirements are built, so a retry after pairing recovery
     * picks up the current set rather than the set from the first attempt.
     */
    private val activeNotifiableObjects = samDependencies.activeNotifiableObjects

    /**
     * Reset after every successful run of the connection operations, before Connected is
     * published.
     */
    private val internalFileAccess = fileDependencies.internalFileAccess

    // While set, connection state updates and Bluetooth disconnection handling are suppressed
    internal val reconnectionInProgress = MutableStateFlow(false)

    init {
        // A StateFlow replays its current value to a new collector, so without drop(1) an initial
        // DISCONNECTED would trigger a dispose as soon as the object is built; the filter reads
        // the reconnect flag at each emission, not once.
        galvemexBluetoothDevice.connectionState.drop(1) // Drop the initialisation state
            .filter { !reconnectionInProgress.value }
            .onEach { currentState ->
                if (currentState == BleConnectionState.DISCONNECTED) {
                    // Taking the mutex keeps disposal from interleaving with open, close or
                    // reconnect; if an open is running, the dispose waits until it returns, and
                    // disposeConnection does nothing unless the state is Connecting or Connected.
                    apiAccessManager.mutateAccessMutex {
                        disposeConnection()
                    }
                }
            }
            .launchIn(scope)
    }

    /**
     * Same instance as _state, so writes from updateConnectionState are what collectors of state
     * see.
     */
    override val state: MutableStateFlow<Connection.ConnectionState> = _state

    override suspend fun readRssi(): Result<Int> =
        galvemexBluetoothDevice.readRssi()

    /**
     * The early returns inside the lambda leave open itself, which the language allows only
     * because mutateAccessMutex takes an inlined lambda; every check runs before internalOpen, so
     * a failed check never changes the published state.
     */
    override suspend fun open(options: ConnectionOptions): Result<Unit> = apiAccessManager.mutateAccessMutex {

        // Runs first, so a blocked bimodal device is rejected before Bluetooth, permissions or
        // support are looked at, and its original error is kept inside the reason.
        device.deviceDescriptor.value.checkBimodalDeviceBlocking(bimodalDeviceBlocking).onFailure { thr ->
            return Result.failure(ConnectionInitilizationError.RejectedConnectionError(RejectedConnectionReason.BimodalDeviceNotAllowed(thr)))
        }

        bluetoothSanityCheck()
            .onFailure { return Result.failure(it) }
        // Only Connected is rejected here, so a call made while Connecting or Disconnecting passes
        // this check.
        connectionNotOpenedCheck()
            .onFailure { return Result.failure(it) }
        isSupportedCheck(device.deviceDescriptor.value)
            .onFailure {
                // The product id is logged before failing so an unsupported device can be told
                // apart from other rejections in the log.
                logger.logDeviceNotSupported(device.deviceDescriptor.value.productId)
                return Result.failure(it)
            }

        val internalOptions = options.toInternalConnectionOptions()
        internalOptions.connectionOptionsSanityCheck()
            .onFailure { return Result.failure(it) }

        // The result of internalOpen is returned unchanged; a failure is only logged here.
        internalOpen(internalOptions)
            .onFailure { THR ->
                logger.logConnectionError(THR)
            }
    }

    /**
     * Performs an internal re-connect, using [newOptions] or the options of the current connection.
     */
    internal suspend fun internalReconnect(newOptions: ConnectionOptions? = null): Result<Unit> = apiAccessManager.mutateAccessMutex {

        // Reconnects under the same mutex as open and close, so no other access change can slip in
        // between the dispose and the reopen.
        logger.logReconnecting()

        // A reconnect requires a Connected state; with Connected(optsA) and newOptions null the
        // link is reopened with optsA, and a non-null newOptions replaces them.
        val lastOptions = when (val lastState = state.value) {
            is Connection.ConnectionState.Connected -> newOptions ?: lastState.options
            else -> {
                val errorMessage = "Cannot reconnect because state is ${state.value} but ${Connection.ConnectionState.Connected::class.simpleName} was expected"
                return IllegalStateException(errorMessage)
                    .also(logger::logReconnectionError)
                    .let(Result.Companion::failure)
            }
        }

        // Set before disposing, so the Disconnecting, Disconnected and Connecting writes below are
        // dropped and the link's DISCONNECTED emission is filtered out by the collector in init.
        reconnectionInProgress.value = true

        // runCatching folds a thrown exception and a failed internalOpen (rethrown by getOrThrow)
        // into one Result for the handlers below.
        return runCatching {
            disposeConnection()
            lastOptions
                .run { toInternalConnectionOptions() }
                .run { internalOpen(this) }
                .getOrThrow()
        }
            .also {
                // Cleared before onSuccess and onFailure run, so their final state writes are not
                // suppressed; reversing this order would leave the state stuck at the
                // pre-reconnect value.
                reconnectionInProgress.value = false
            }
            .onSuccess {
                // Publishes the public options that were used, rather than a value converted back
                // from the internal options.
                updateConnectionState(Connection.ConnectionState.Connected(lastOptions))
                logger.logReconnectionSuccess()
            }
            .onFailure { THR ->
                logger.logReconnectionError(THR)
                // Any failure in a reconnect ends at Disconnected, even though observers saw
                // Connected throughout.
                updateConnectionState(Connection.ConnectionState.Disconnected)
            }
    }

    /**
     * Opens the connection; callers hold the API access mutex.
     */
    private suspend fun internalOpen(options: InternalConnectionOptions): Result<Unit> {
        // The telemetry operation is ended and its duration logged only on the path that reaches
        // Connected.
        val operationId = telemetry.start()
        logger.logStartConnection(options, device.deviceType)

        // Converted once so Connecting and Connected carry the same public form of the options.
        val connectionOptions = options.toConnectionOptions()

        // Published before router initialization, so observers see Connecting even when the router
        // fails at once.
        updateConnectionState(Connection.ConnectionState.Connecting(connectionOptions))

        // Router errors are translated into connection errors by
        // convertProtocolRouterInitializationError before being returned.
        protocolRouter.initializeState().onFailure { THR ->
            val error = THR.convertProtocolRouterInitializationError()
            updateConnectionState(Connection.ConnectionState.Disconnected)
            return Result.failure(error)
        }

        // The link can drop between the checks in open and this point. Failing here with
        // InterruptedConnection avoids running operations over a dead link. The link state is
        // merged from the GATT events on the core's scope and can trail the connect that the
        // router has just made, so it is given a moment to show that connect.
        if (withTimeoutOrNull(BluetoothTimeout.LINK_STATE) {
                galvemexBluetoothDevice.connectionState.first { it == BleConnectionState.CONNECTED }
            } != null
        ) {
            // Runs only after the link is confirmed up, because it reads a characteristic over
            // that link.
            forceSecureConnectionForCtkdDevices()
        } else {
            onConnectionFailure()
            return Result.failure(
                ConnectionInitilizationError.CommunicationFailureError(
                    CommunicationFailureReason.InterruptedConnection(),
                ),
            )
        }

        // The first attempt includes the descriptor read.
        val connectionOperations = provideConnectionOperations(options)
        try {
            // getOrThrow turns a failed Result into an exception; only
            // ConnectionInitilizationError is caught below, and any other exception type leaves
            // internalOpen.
            protocolRouter.executeConnectionOperations(connectionOperations).getOrThrow()
        } catch (error: ConnectionInitilizationError) {
            // Only a NACK to WRITE_OBJECTS leads to pairing recovery; every other connection error
            // fails the open at once.
            if (!error.shouldRecoverPairing()) {
                logger.logErrorSettingConnectionOptions(options, error)
                onConnectionFailure()
                return Result.failure(error)
            }
            // Recovery is attempted once: after re-pairing, the operations are rebuilt with fresh
            // requirements and without the descriptor read, and a second failure is returned.
            try {
                recoverPairing().getOrThrow()
                protocolRouter.executeConnectionOperations(
                    provideConnectionOperations(options, withDescriptorRead = false),
                ).getOrThrow()
            } catch (THR: ConnectionInitilizationError.RecoverPairingFailed) {
                logger.logPairingRecoverFailed(THR)
                onConnectionFailure()
                return Result.failure(THR)
            } catch (err: ConnectionInitilizationError) {
                logger.logErrorSettingConnectionOptions(options, err)
                onConnectionFailure()
                return Result.failure(err)
            }
        }
        // Failure to fetch the name is ignored and does not affect the connection result.
        updateBluetoothName()

        internalFileAccess.resetState()

        // The operations can take a while, so the link is checked again; a drop during them ends
        // in InterruptedConnection instead of Connected.
        if (galvemexBluetoothDevice.connectionState.value == BleConnectionState.CONNECTED) {
            updateConnectionState(Connection.ConnectionState.Connected(connectionOptions))
            logger.logConnectionSuccess(telemetry.end(operationId))
            val result = Result.success(Unit)
            telemetry.stopTracking(operationId)
            return result
        }

        onConnectionFailure()
        return Result.failure(
            ConnectionInitilizationError.CommunicationFailureError(
                CommunicationFailureReason.InterruptedConnection(),
            ),
        )
    }

    /**
     * Takes a snapshot of the values at call time, including whether the Fragmentation API is in
     * use, and both operations that need requirements share this one object.
     */
    private fun createConnectionRequirements(options: InternalConnectionOptions) = ConnectionRequirements(
        deviceType = device.deviceType,
        options = options,
        activeNotifiableObjects = activeNotifiableObjects.value,
        isFragmentationApiInUse = apiAccessManager.isApiInUse(ApiAccess.Fragmentation::class),
        supportedNotifiableObjects = supportedObjects.value.accessIdsAreNotifiable,
        stateDeviceObjects = samCacheStateHandler.stateDeviceObjectIds,
        stateAccessIdObjects = samCacheStateHandler.accessIds,
    )

    /**
     * Only a successful fetch updates the device's name; a failure leaves the previous name in
     * place.
     */
    private suspend fun updateBluetoothName() {
        galvemexBluetoothDevice.fetchName()
            .onSuccess { device.updateBluetoothName(it) }
    }

    /**
     * Frog disconnect errors map to rejection reasons by type. For example, a version mismatch
     * copies the major and minor numbers from its disconnect frame as Ints, and any other Frog
     * error becomes ProtocolInitialisationFailure.
     */
    private fun Throwable.convertProtocolRouterInitializationError(): Throwable =
        when (this) {
            is FrogConnectionError -> when (this) {
                is FrogConnectionAbortedByHostError -> ConnectionInitilizationError.RejectedConnectionError(
                    RejectedConnectionReason.DisconnectedByHost(this),
                )

                is FrogConnectionGeneralError -> ConnectionInitilizationError.RejectedConnectionError(
                    RejectedConnectionReason.InternalHIError(this),
                )

                is FrogConnectionLackResourcesError -> ConnectionInitilizationError.RejectedConnectionError(
                    RejectedConnectionReason.LackOfResources(this),
                )

                is FrogConnectionVersionMismatchError -> ConnectionInitilizationError.RejectedConnectionError(
                    RejectedConnectionReason.VersionMismatch(
                        errorVersionMajor = this.disconnectFrame.majorVersion.toInt(),
                        errorVersionMinor = this.disconnectFrame.minorVersion.toInt(),
                        this,
                    ),
                )

                else -> ConnectionInitilizationError.CommunicationFailureError(CommunicationFailureReason.ProtocolInitialisationFailure(this))
            }

            else -> {
                // The type of the value findCause returns picks the mapping: a missing
                // characteristic means an unsupported protocol, a GATT timeout means
                // ConnectionTimedOut, and anything else, including a null result, is a generic
                // BluetoothFailure.
                when (
                    findCause(
                        listOf(
                            GattCharacteristicNotFoundError::class,
                            GattTimeoutError::class,
                        ),
                    )
                ) {
                    is GattCharacteristicNotFoundError -> ConnectionInitilizationError.UnsupportedCommunicationProtocolError(this)
                    is GattTimeoutError -> ConnectionInitilizationError.CommunicationFailureError(CommunicationFailureReason.ConnectionTimedOut(this))
                    else -> ConnectionInitilizationError.CommunicationFailureError(CommunicationFailureReason.BluetoothFailure(this))
                }
            }
        }

    /**
     * Always succeeds; when the state is not Connecting or Connected, disposeConnection is a no-op
     * and only the two log lines are written.
     */
    override suspend fun close(): Result<Unit> = apiAccessManager.mutateAccessMutex {
        logger.logCloseConnection()
        disposeConnection()
        logger.logClosedConnection()

        return Result.success(Unit)
    }

    /**
     * Reads _state directly, so the result follows what was last written, including writes made
     * before a reconnect began.
     */
    private fun connectionNotOpenedCheck(): Result<Unit> {
        if (_state.value is Connection.ConnectionState.Connected) {
            return Result.failure(
                ConnectionInitilizationError.RejectedConnectionError(RejectedConnectionReason.ConnectionAlreadyOpened()),
            )
        }
        return Result.success(Unit)
    }

    /**
     * Checks are ordered adapter, permissions, bonding, and the first failure is returned; the
     * missing permission names are only gathered once the check has already failed.
     */
    private fun bluetoothSanityCheck(): Result<Unit> {
        if (!galvemexBluetoothAdapter.isEnabled()) {
            return Result.failure(ConnectionInitilizationError.BluetoothAdapterDisabledError())
        }

        val areRequiredPermissionsGranted = requiredPermissionsChecker.areRequiredPermissionsGranted(
            RequiredPermissionsChecker.PermissionsUsage.CONNECTION,
        )
        if (!areRequiredPermissionsGranted) {
            return Result.failure(
                ConnectionInitilizationError.MissingRequiredPermissionsError(
                    missingPermissionsNames = requiredPermissionsChecker.getMissingPermissionsNames(
                        RequiredPermissionsChecker.PermissionsUsage.CONNECTION,
                    ),
                ),
            )
        }

        if (!galvemexBluetoothDevice.isBonded) {
            return Result.failure(ConnectionInitilizationError.LocalPairingLostError())
        }

        return Result.success(Unit)
    }

    private fun InternalConnectionOptions.connectionOptionsSanityCheck(): Result<Unit> {
        connectionParameters?.clientId
            ?.takeIf { it > 0u && it <= UShort.MAX_VALUE.toUInt() }
            ?.let {
                return Result.failure(ConnectionInitilizationError.InvalidClientIdError(clientId = it))
            }

        return Result.success(Unit)
    }

    /**
     * A device the info repository does not list as supported is rejected with its descriptor
     * attached.
     */
    private suspend fun isSupportedCheck(deviceDescriptor: DeviceDescriptor): Result<Unit> {
        if (!infoAccessRepository.isDeviceSupported(deviceDescriptor)) {
            return Result.failure(
                ConnectionInitilizationError.RejectedConnectionError(
                    reason = RejectedConnectionReason.HearingDeviceNotSupportedError(deviceDescriptor),
                ),
            )
        }

        return Result.success(Unit)
    }

    /**
     * The order is descriptor read, connection options, SAM initialization; hpMaxPdus is read from
     * the router here, after initializeState has run.
     */
    private fun provideConnectionOperations(
        options: InternalConnectionOptions,
        withDescriptorRead: Boolean = true,
    ): List<ConnectionOperation> {
        val requirements = createConnectionRequirements(options)

        return buildList {
            if (withDescriptorRead) {
                add(readDescriptorConnectionOperationFactory.create(device = device))
            }
            add(setConnectionOptionsOperationFactory.create(requirements = requirements, logger = logger))
            add(
                samInitializationOperationFactory.create(
                    hpMaxPdus = protocolRouter.hpMaxPdus,
                    requirements = requirements,
                    samSubscriptionsManager = samSubscriptionsManager,
                    samCacheStateHandler = samCacheStateHandler,
                    connectionLogger = logger,
                ),
            )
        }
    }

    /**
     * True only when this error's cause is a ConnectionOptionSettingFailure whose own cause is an
     * HpNackError for WRITE_OBJECTS with ack NACK or
     * NACK_INSUFFICIENT_INTEGRITY_AND_CONFIDENTIALITY_LEVEL. For example, a NACK to a different
     * command type, or a failure with another cause, yields false.
     */
    private fun ConnectionInitilizationError.shouldRecoverPairing(): Boolean {
        val connectionOptionsSettingFailure = (this.cause as? CommunicationFailureReason.ConnectionOptionSettingFailure)

        return connectionOptionsSettingFailure?.let {
            (it.cause as? HpNackError)?.let { error ->
                return error.hpCommandResponse.hpCommandType == HpCommandType.WRITE_OBJECTS &&
                    (
                        error.hpCommandResponse.ack == AckType.NACK_INSUFFICIENT_INTEGRITY_AND_CONFIDENTIALITY_LEVEL ||
                            error.hpCommandResponse.ack == AckType.NACK
                        )
            }
        } ?: false
    }

    /**
     * Pairs again through the router and the device, and wraps any failure in RecoverPairingFailed
     * so internalOpen can tell it apart from other errors.
     */
    private suspend fun recoverPairing(): Result<Unit> {
        logger.logRecoverPairing()

        galvemexPairingHandler.pair(
            protocolRouter = protocolRouter,
            galvemexBluetoothDevice = galvemexBluetoothDevice,
        ).onFailure {
            logger.logPairingRecoverFailed(it)
            return Result.failure((ConnectionInitilizationError.RecoverPairingFailed(it)))
        }

        return Result.success(Unit)
    }

    /**
     * Used on failure paths after router initialization: it disposes the router state and goes
     * straight to Disconnected, without the Disconnecting step or stopping the SAM cache handler.
     */
    private suspend fun onConnectionFailure() {
        protocolRouter.disposeState()
        updateConnectionState(Connection.ConnectionState.Disconnected)
    }

    /**
     * Only a live or pending connection is torn down, in the order Disconnecting, SAM cache
     * stopped, router disposed, Disconnected; any other state returns without emitting, so
     * repeated calls are harmless.
     */
    private suspend fun disposeConnection() {
        when (_state.value) {
            is Connection.ConnectionState.Connecting, is Connection.ConnectionState.Connected -> {
                updateConnectionState(Connection.ConnectionState.Disconnecting)
                samCacheStateHandler.stop()
                protocolRouter.disposeState()
                updateConnectionState(Connection.ConnectionState.Disconnected)
            }

            else -> return
        }
    }

    private suspend fun forceSecureConnectionForCtkdDevices() {
        // Applies only when the supported objects report CTKD support and Android is below version
        // 16; the value read and the read's result are both discarded, since only the read itself
        // is needed.
        if (device.supportedObjects.value.supportsCTKD && AndroidVersionCheckers.isLessThanAndroid16()) {
            logger.logForceSecureConnectionForCtkdDevices()
            galvemexBluetoothDevice.readValue(
                FrogService.forceEncryptionCharacteristic,
                BluetoothTimeout.READ_CHARACTERISTIC,
            )
        }
    }

    /**
     * Every state write in this class passes through here, and while reconnectionInProgress is
     * true the write is dropped rather than queued.
     */
    private fun updateConnectionState(newConnectionState: Connection.ConnectionState) {
        if (!reconnectionInProgress.value) {
            _state.value = newConnectionState
        }
    }

}
