/*
 * Wraps one Bluetooth LE device's GATT client so that each callback-driven platform operation
 * becomes a suspending call returning a Result. Every operation subscribes to the shared event
 * flow of the callback, starts the platform call inside onSubscription, and suspends in
 * waitForEvent until the matching event arrives; it then turns the event's status into success or
 * failure. The BluetoothGatt handle is set by a successful first connect and cleared by
 * disconnect, and every other operation needs it. Characteristic operations look their service up
 * through the handle, so they fail with a not-found error when the service is not known.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.bluetooth.BluetoothLogger
import com.galvemex.mobilecore.common.BluetoothTimeout
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.utils.AndroidConstantsProvider
import com.galvemex.mobilecore.utils.AndroidVersionCheckers
import com.galvemex.mobilecore.utils.PhoneManufacturer
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn

/**
 * Coroutine-based client for one device; scope, device and logger come from the assisted factory,
 * and the other dependencies are injected.
 */
internal class GattDevice @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val originalBluetoothDevice: BluetoothDevice,
    private val context: Context,
    private val mobileCoreLib: MobileCoreLib,
    private val bluetoothManager: BluetoothManager?,
    @Assisted private val logger: BluetoothLogger,
    private val clock: Clock,
    watchGattCallbackFactory: WatchGattCallbackFactory,
) {
    /**
     * Null until connectDevice succeeds and again after disconnect; requireGatt throws while it is
     * null, and connect uses it to choose between a fresh connection and a reconnect.
     */
    private var bluetoothGatt: BluetoothGatt? = null

    /**
     * Created once per device with the same scope and logger; its events flow is the single source
     * of results for every operation below.
     */
    private val watchGattCallback = watchGattCallbackFactory.create(scope, logger)

    /**
     * Prefers the device reported by the open GATT handle and falls back to the device passed in
     * before any connection exists.
     */
    val device: BluetoothDevice
        get() = bluetoothGatt?.device ?: originalBluetoothDevice

    /**
     * Starts at the 23-byte minimum and changes only when requestMtu succeeds.
     */
    var mtu: Int = GATT_MIN_MTU_SIZE
        private set

    private val events = watchGattCallback.events

    /**
     * Maps each raw newState to its enum entry; first throws for a value with no entry. Because
     * retryWhen always returns true, any upstream exception resubscribes instead of ending the
     * StateFlow, which starts eagerly in scope at construction and reports DISCONNECTED until an
     * event arrives.
     */
    val connectionState =
        events.filterIsInstance<ConnectionStateChanged>()
            .map { event -> GattConnectionStates.entries.first { it.value == event.newState } }
            .retryWhen { _, _ -> true }
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = GattConnectionStates.STATE_DISCONNECTED,
            )

    suspend fun connect(): Result<Unit> =
        if (bluetoothGatt != null) reconnect() else connectDevice()

    /**
     * Opens a new GATT client. The connect call runs inside onSubscription, so the collector is
     * already listening when the callback fires. The first ConnectionStateChanged that is not
     * CONNECTING decides the result, and this method adds no timeout of its own.
     */
    private suspend fun connectDevice(): Result<Unit> {
        // Start time of the attempt, used to tell a platform connect timeout apart from other
        // general connection errors.
        val startTime = clock.currentTimeMillis()

        val event = events
            .onSubscription {
                logger.logConnectingDevice()

                // Direct connection (no autoConnect) over LE transport with the 1M PHY, with
                // callbacks delivered on the handler that provideGattHandler picks.
                device.connectGatt(
                    /* context = */ context,
                    /* autoConnect = */ false,
                    /* callback = */ watchGattCallback,
                    /* transport = */ BluetoothDevice.TRANSPORT_LE,
                    /* phy = */ BluetoothDevice.PHY_LE_1M_MASK,
                    /* handler = */ provideGattHandler(),
                )
            }
            .waitForEvent<ConnectionStateChanged> { it.newState != GattConnectionStates.STATE_CONNECTING.value }

        // The handle is kept only on success; it is the handle that later operations and
        // disconnect use.
        return if (event.status == BluetoothGatt.GATT_SUCCESS) {
            bluetoothGatt = event.bluetoothGatt
            Result.success(Unit)
        } else {
            // On failure the handle from the event is closed and not stored, so the next connect
            // goes through connectDevice again.
            event.bluetoothGatt.close()

            val endTime = clock.currentTimeMillis()
            // Elapsed time of the attempt; for example a start of 1000 ms and an end of 31000 ms
            // gives a duration of 30 s for the timeout check.
            val waitTimeForConnect = (endTime - startTime).toDuration(DurationUnit.MILLISECONDS)
            val errorId =
                fixInternalErrorToConnectionTimeout(event.status, waitTimeForConnect)

            // A timeout becomes GattTimeoutError carrying the elapsed time, and any other code
            // becomes GattActionError with that code.
            if (errorId == GattActionErrorCode.GATT_CONNECTION_TIMEOUT.value) {
                Result.failure(
                    GattTimeoutError("Connection timed out after waiting for $waitTimeForConnect"),
                )
            } else {
                Result.failure(GattActionError(errorId))
            }
        }
    }

    /**
     * Passes the library's handler only from Android 9 up; on older versions null is passed to
     * connectGatt.
     */
    private fun provideGattHandler(): Handler? =
        if (AndroidVersionCheckers.isAtLeastAndroid9()) mobileCoreLib.gattHandler else null

    // A general connection error reported after the platform's connect timeout counts as a timeout.
    private fun fixInternalErrorToConnectionTimeout(
        errorValue: Int,
        waitedTimeForConnect: Duration,
    ): Int =
        if (errorValue == GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.value && isConnectTimeout(
                waitedTimeForConnect,
            )
        ) {
            // Returned only when both the general error code and a wait at or above the threshold
            // hold; any other code passes through unchanged whatever the duration.
            GattActionErrorCode.GATT_CONNECTION_TIMEOUT.value
        } else {
            errorValue
        }

    /**
     * The threshold depends on the phone: on Samsung it is SAMSUNG_CONNECT_LONG from Android 14 up
     * and SAMSUNG_CONNECT_SHORT below that, and on other makers it is ANDROID_CONNECT.
     */
    private fun isConnectTimeout(duration: Duration): Boolean =
        duration >= if (AndroidConstantsProvider.MANUFACTURER == PhoneManufacturer.SAMSUNG.stringRepresentation) {
            if (AndroidVersionCheckers.isAtLeastAndroid14()) {
                BluetoothTimeout.SAMSUNG_CONNECT_LONG
            } else {
                BluetoothTimeout.SAMSUNG_CONNECT_SHORT
            }
        } else {
            BluetoothTimeout.ANDROID_CONNECT
        }

    /**
     * Reuses the existing handle. If the manager already reports the device as connected, it
     * returns at once. When bluetoothManager is null the state is null, so the reconnect is always
     * attempted.
     */
    private suspend fun reconnect(): Result<Unit> {
        val connectionState = bluetoothManager?.getConnectionState(device, BluetoothProfile.GATT)
        if (connectionState == GattConnectionStates.STATE_CONNECTED.value) {
            return Result.success(Unit)
        }

        val event = events
            .onSubscription {
                // The Boolean returned by connect is ignored, so a request the platform refuses
                // still waits for a state event.
                requireGatt().connect()
            }
            .waitForEvent<ConnectionStateChanged> { it.newState != BluetoothProfile.STATE_CONNECTING }

        // 0 is the value of BluetoothGatt.GATT_SUCCESS; the stored handle is not replaced here.
        return if (event.status == 0) {
            Result.success(Unit)
        } else {
            Result.failure(GattActionError(event.status))
        }
    }

    /**
     * Returns success even when no handle exists, because the not-initialised error is caught. The
     * handle is always closed and cleared, whether or not the platform confirmed the
     * disconnection.
     */
    suspend fun disconnect(): Result<Unit> {
        return try {
            val gatt = requireGatt()

            logger.logDisconnectingDevice()

            // When the tracked state is already DISCONNECTED there is no event to wait for, so the
            // code goes straight to close.
            if (connectionState.value != GattConnectionStates.STATE_DISCONNECTED) {
                // If no DISCONNECTED event comes within ANDROID_DISCONNECT, withTimeoutOrNull
                // yields null and a synthetic event is injected instead.
                withTimeoutOrNull(BluetoothTimeout.ANDROID_DISCONNECT) {
                    events
                        .onSubscription {
                            gatt.disconnect()
                        }
                        .waitForEvent<ConnectionStateChanged> { it.newState == BluetoothProfile.STATE_DISCONNECTED }
                } ?: setDisconnectedState(gatt)
            }

            // Close comes after the wait so that the disconnect callback can still be delivered.
            // Clearing the field makes the next connect open a fresh client.
            gatt.close()
            bluetoothGatt = null

            Result.success(Unit)
        } catch (e: GattConnectionNotInitialisedError) {
            Result.success(Unit)
        }
    }

    /**
     * Feeds a DISCONNECTED event with GATT_SUCCESS straight into the callback, so connectionState
     * and other event listeners see the disconnection although the platform never reported it.
     */
    private fun setDisconnectedState(gatt: BluetoothGatt) {
        logger.logManualDisconnectionSet()

        watchGattCallback.onConnectionStateChange(
            gatt = gatt,
            status = BluetoothGatt.GATT_SUCCESS,
            newState = GattConnectionStates.STATE_DISCONNECTED.value,
        )
    }

    /**
     * A false return from discoverServices throws inside onSubscription, which ends the wait and
     * leaves waitForEvent with that error. The first ServicesDiscovered event is taken without any
     * filter.
     */
    suspend fun discoverServices(): Result<Unit> {
        try {
            val event = events
                .onSubscription {
                    if (!requireGatt().discoverServices()) {
                        throw GattActionNotInitiatedError()
                    }
                }
                .waitForEvent<ServicesDiscovered>()

            if (event.status == BluetoothGatt.GATT_SUCCESS) {
                return Result.success(Unit)
            } else {
                return Result.failure(GattActionError(event.status))
            }
        } catch (e: GattError) {
            return Result.failure(e)
        }
    }

    /**
     * Looks up the characteristic, enables it locally, then writes the enable value to its CCCD
     * descriptor. Only after that write succeeds does it return a flow of that characteristic's
     * changed values.
     */
    suspend fun registerForNotifications(
        gattCharacteristicUuid: GattCharacteristicUuid,
    ): Result<Flow<UByteArray>> {
        try {
            val characteristic = getCharacteristic(gattCharacteristicUuid).getOrThrow()

            // Indication wins when the characteristic supports both; with neither property the
            // registration fails.
            val enableValue = when {
                characteristic.isIndicatable -> AndroidConstantsProvider.ENABLE_INDICATION_VALUE
                characteristic.isNotifiable -> AndroidConstantsProvider.ENABLE_NOTIFICATION_VALUE
                else -> throw GattNotificationCharacteristicNotSupportedError(
                    gattCharacteristicUuid = gattCharacteristicUuid,
                )
            }

            // A missing CCCD descriptor is logged together with the descriptors that do exist,
            // then thrown and turned into a failure by the catch below.
            val descriptor = characteristic.getDescriptor(cccdDescriptorUuid)
                ?: throw GattNotificationDescriptorNonExistentError(
                    gattCharacteristicUuid = gattCharacteristicUuid,
                    availableDescriptors = characteristic.descriptors,
                ).also { error ->
                    logger.logFailure(error)
                }

            // Android delivers characteristic changes to the callback only after local enabling;
            // the remote side is enabled only by the descriptor write that follows.
            val notificationSetupSuccess =
                requireGatt().setCharacteristicNotification(characteristic, true)
            if (!notificationSetupSuccess) {
                return Result.failure(
                    GattNotificationCharacteristicEnablingError(
                        gattCharacteristicUuid = gattCharacteristicUuid,
                    ),
                )
            }

            return writeDescriptor(descriptor = descriptor, payload = enableValue)
                .map {
                    logger.logRegisterForNotificationsSuccess(gattCharacteristicUuid)
                    provideNotificationsFlow(characteristic)
                }
        } catch (e: GattError) {
            return Result.failure(e)
        }
    }

    /**
     * Writes a descriptor and waits for its DescriptorWritten event; a write the platform does not
     * start becomes GattActionNotInitiatedError.
     */
    private suspend fun writeDescriptor(
        descriptor: BluetoothGattDescriptor,
        payload: ByteArray,
    ): Result<Unit> {
        return try {
            val event = events
                .onSubscription {
                    if (!writeDescriptorPayload(
                            descriptor = descriptor,
                            payload = payload,
                        )
                    ) {
                        throw GattActionNotInitiatedError()
                    }
                }
                .waitForEvent<DescriptorWritten> {
                    // Descriptors are matched by characteristic UUID and descriptor UUID together,
                    // because every characteristic's CCCD shares the same descriptor UUID.
                    it.descriptor.characteristic.uuid == descriptor.characteristic.uuid &&
                        it.descriptor.uuid == descriptor.uuid
                }
            if (event.status == BluetoothGatt.GATT_SUCCESS) {
                return Result.success(Unit)
            } else {
                Result.failure(
                    GattActionError(errorId = event.status),
                )
            }
        } catch (e: GattError) {
            return Result.failure(e)
        }
    }

    /**
     * Matches on the characteristic UUID only, so equal UUIDs under different services would share
     * values; each value is converted to UByteArray.
     */
    private fun provideNotificationsFlow(characteristic: BluetoothGattCharacteristic): Flow<UByteArray> =
        watchGattCallback
            .characteristicChangedEvents
            .filter { it.characteristic.uuid == characteristic.uuid }
            .map { it.value.toUByteArray() }

    /**
     * Mirrors registerForNotifications: it disables locally, then writes the disable value to the
     * CCCD. It does not check the notify or indicate properties.
     */
    suspend fun unregisterNotifications(
        gattCharacteristicUuid: GattCharacteristicUuid,
    ): Result<Unit> {
        return try {
            val characteristic = getCharacteristic(gattCharacteristicUuid).getOrThrow()

            val descriptor = characteristic.getDescriptor(cccdDescriptorUuid)
                ?: throw GattNotificationDescriptorNonExistentError(
                    gattCharacteristicUuid = gattCharacteristicUuid,
                    availableDescriptors = characteristic.descriptors,
                ).also { error ->
                    logger.logFailure(error)
                }

            val success = requireGatt().setCharacteristicNotification(characteristic, false)
            if (!success) {
                return Result.failure(
                    GattNotificationCharacteristicEnablingError(
                        gattCharacteristicUuid = gattCharacteristicUuid,
                    ),
                )
            }

            writeDescriptor(
                descriptor = descriptor,
                payload = AndroidConstantsProvider.DISABLE_NOTIFICATION_VALUE,
            )
        } catch (e: GattError) {
            Result.failure(e)
        }
    }

    suspend fun writeCharacteristic(
        gattCharacteristicUuid: GattCharacteristicUuid,
        payload: UByteArray,
    ): Result<Unit> {
        try {
            val characteristic = getCharacteristic(gattCharacteristicUuid)
                .getOrThrow()

            // Write-without-response is used when it is supported; a characteristic with neither
            // write property fails with GATT_WRITE_NOT_PERMITTED before any request is sent.
            val writeType = characteristic.preferredWriteTypeSupported
                ?: throw GattActionError(GattActionErrorCode.GATT_WRITE_NOT_PERMITTED)

            val event = events
                .onSubscription {
                    if (!writeCharacteristicPayload(
                            characteristic = characteristic,
                            payload = payload,
                            writeType = writeType,
                        )
                    ) {
                        throw GattActionNotInitiatedError()
                    }

                    // Logged only after the platform has accepted the write request, not after the
                    // device confirms it.
                    logger.logCharacteristicWritten(
                        gattCharacteristicUuid = gattCharacteristicUuid,
                        payload = payload,
                    )
                }
                .waitForEvent<CharacteristicWritten> { it.characteristic.uuid == characteristic.uuid }

            return if (event.status == BluetoothGatt.GATT_SUCCESS) {
                Result.success(Unit)
            } else {
                Result.failure(GattActionError(errorId = event.status))
            }
        } catch (e: GattError) {
            return Result.failure(e)
        }
    }

    /**
     * Normalises the two platform APIs to a Boolean: from Android 13 up the value overload returns
     * a status code that is compared to GATT_SUCCESS, and below that the value and write type are
     * set on the shared characteristic object first.
     */
    @Suppress("DEPRECATION")
    private fun writeCharacteristicPayload(
        characteristic: BluetoothGattCharacteristic,
        payload: UByteArray,
        writeType: Int,
    ) =
        if (AndroidVersionCheckers.isAtLeastAndroid13()) {
            val result = requireGatt().writeCharacteristic(
                /* characteristic = */ characteristic,
                /* value = */ payload.toByteArray(),
                /* writeType = */ writeType,
            )

            result == BluetoothGatt.GATT_SUCCESS
        } else {
            characteristic.value = payload.toByteArray()
            characteristic.writeType = writeType

            requireGatt().writeCharacteristic(characteristic)
        }

    suspend fun readCharacteristic(
        gattCharacteristicUuid: GattCharacteristicUuid,
    ): Result<UByteArray> {
        try {
            // The non-local return in onFailure passes the lookup failure straight back to the
            // caller without going through the catch.
            val characteristic = getCharacteristic(gattCharacteristicUuid).fold(
                onSuccess = { characteristic ->
                    characteristic
                },
                onFailure = { error ->
                    return Result.failure(error)
                },
            )

            // The read is refused locally when the characteristic lacks PROPERTY_READ, so no
            // request reaches the device.
            if (!characteristic.isReadable) {
                throw GattActionError(GattActionErrorCode.GATT_READ_NOT_PERMITTED)
            }

            val event = events
                .onSubscription {
                    if (!requireGatt().readCharacteristic(characteristic)) {
                        throw GattActionNotInitiatedError()
                    }
                }
                .waitForEvent<CharacteristicRead> { it.characteristic.uuid == characteristic.uuid }

            return if (event.status == BluetoothGatt.GATT_SUCCESS) {
                Result.success(event.value.toUByteArray())
            } else {
                Result.failure(GattActionError(errorId = event.status))
            }
        } catch (e: GattError) {
            return Result.failure(e)
        }
    }

    /**
     * Asks for the 517-byte maximum by default. The stored and returned value is the one in the
     * event, so if the device answers with 247, mtu becomes 247.
     */
    suspend fun requestMtu(mtu: Int = GATT_MAX_MTU_SIZE): Result<Int> {
        try {
            val event = events
                .onSubscription {
                    if (!requireGatt().requestMtu(mtu)) {
                        throw GattActionNotInitiatedError()
                    }
                }
                .waitForEvent<MtuChanged>()
            return if (event.status == BluetoothGatt.GATT_SUCCESS) {
                this.mtu = event.mtu
                Result.success(event.mtu)
            } else {
                Result.failure(GattActionError(event.status))
            }
        } catch (e: GattError) {
            return Result.failure(e)
        }
    }

    /**
     * setPreferredPhy gives no acceptance result, so nothing raises the not-initiated error here.
     * The PHY returned is the one the event reports, which need not equal the request.
     */
    suspend fun requestPreferredPhy(
        phyValue: PhyValue,
        phyOptions: Int,
    ): Result<PhyValue> {
        try {
            val event = events
                .onSubscription {
                    requireGatt().setPreferredPhy(
                        /* txPhy = */ phyValue.tx,
                        /* rxPhy = */ phyValue.rx,
                        /* phyOptions = */ phyOptions,
                    )
                }
                .waitForEvent<PhyUpdate>()

            return if (event.status == BluetoothGatt.GATT_SUCCESS) {
                Result.success(event.phyValue)
            } else {
                Result.failure(GattActionError(event.status))
            }
        } catch (e: GattError) {
            return Result.failure(e)
        }
    }

    /**
     * Reads the remote RSSI and returns the value reported by the RssiRead event.
     */
    suspend fun readRssi(): Result<Int> {
        try {
            val event = events
                .onSubscription {
                    if (!requireGatt().readRemoteRssi()) {
                        throw GattActionNotInitiatedError()
                    }
                }
                .waitForEvent<RssiRead>()
            return if (event.status == BluetoothGatt.GATT_SUCCESS) {
                Result.success(event.rssi)
            } else {
                Result.failure(GattActionError(event.status))
            }
        } catch (e: GattError) {
            return Result.failure(e)
        }
    }

    /**
     * Throws GattConnectionNotInitialisedError when no handle is held.
     */
    private fun requireGatt() = bluetoothGatt ?: throw GattConnectionNotInitialisedError()

    private fun getService(uuid: UUID): Result<BluetoothGattService> =
        requireGatt().getService(uuid)?.let {
            Result.success(it)
        } ?: Result.failure(GattServiceNotFoundError(uuid))

    /**
     * A failed service lookup passes through unchanged, and mapCatching turns a missing
     * characteristic into a GattCharacteristicNotFoundError failure.
     */
    private fun getCharacteristic(
        gattCharacteristicUuid: GattCharacteristicUuid,
    ): Result<BluetoothGattCharacteristic> =
        getService(gattCharacteristicUuid.serviceUuid).mapCatching {
            it.getCharacteristic(gattCharacteristicUuid.uuid)
                ?: throw GattCharacteristicNotFoundError(gattCharacteristicUuid)
        }

    /**
     * Same version split as writeCharacteristicPayload: from Android 13 up the status code is
     * compared to GATT_SUCCESS, and below that the value is set on the descriptor before the
     * Boolean write call.
     */
    private fun writeDescriptorPayload(
        descriptor: BluetoothGattDescriptor,
        payload: ByteArray,
    ) = if (AndroidVersionCheckers.isAtLeastAndroid13()) {
        val result = requireGatt().writeDescriptor(
            /* descriptor = */ descriptor,
            /* value = */ payload,
        )

        result == BluetoothGatt.GATT_SUCCESS
    } else {
        @Suppress("DEPRECATION")
        descriptor.value = payload

        @Suppress("DEPRECATION")
        requireGatt().writeDescriptor(descriptor)
    }

    private companion object {
        /**
         * 517 bytes is the largest ATT MTU and 23 bytes the default minimum in the Bluetooth
         * specification.
         */
        const val GATT_MAX_MTU_SIZE = 517

        const val GATT_MIN_MTU_SIZE = 23
    }
}

/**
 * Helps generics resolve.
 */
private suspend inline fun <reified T : GattEvent> Flow<GattEvent>.waitForEvent(
    noinline customCheck: ((T) -> Boolean)? = null
): T {
    // Skips events of other types and, when customCheck is null, takes the first event of type T.
    // It suspends until a match arrives or the flow fails, with no timeout of its own, and first
    // stops collecting after the match.
    return filterIsInstance<T>().first { event -> customCheck?.invoke(event) ?: true }
}

internal val BluetoothGattCharacteristic.isReadable: Boolean
    get() = containsProperty(BluetoothGattCharacteristic.PROPERTY_READ)

private val BluetoothGattCharacteristic.isWritable: Boolean
    get() = containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE)

private val BluetoothGattCharacteristic.isWritableWithoutResponse: Boolean
    get() = containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)

/**
 * Write type to use, preferring writes without response; null if the characteristic is not writable.
 */
internal val BluetoothGattCharacteristic.preferredWriteTypeSupported: Int?
    get() = when {
        // Checked first, so a characteristic with both write properties uses
        // write-without-response.
        isWritableWithoutResponse -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        isWritable -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        else -> null
    }

internal val BluetoothGattCharacteristic.isNotifiable: Boolean
    get() = containsProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)

internal val BluetoothGattCharacteristic.isIndicatable: Boolean
    get() = containsProperty(BluetoothGattCharacteristic.PROPERTY_INDICATE)

/**
 * Bitmask test on the properties field; for example properties 0x0A (READ 0x02 plus WRITE 0x08)
 * tested with PROPERTY_READ gives 0x02, which is nonzero, so the result is true.
 */
private fun BluetoothGattCharacteristic.containsProperty(property: Int): Boolean {
    return (properties and property) != 0
}
