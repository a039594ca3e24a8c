/*
 * Wraps one Android BluetoothDevice and its GATT connection behind suspend methods that return
 * Result instead of throwing. Every GATT call takes a single Mutex, so operations on the device
 * run one at a time, and most are bounded by a timeout that is reported as a GattTimeoutError.
 * connect retries through retryOnFailure, but only for two GATT error codes, and under the lock it
 * runs connect, service discovery and the MTU request in that order. Connection state merges the
 * GATT state and the adapter state into one StateFlow that starts when the object is built.
 */
package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothDevice

import com.galvemex.mobilecore.bluetooth.gatt.GattActionError
import com.galvemex.mobilecore.bluetooth.gatt.GattActionErrorCode
import com.galvemex.mobilecore.bluetooth.gatt.GattCharacteristicUuid
import com.galvemex.mobilecore.bluetooth.gatt.GattDevice
import com.galvemex.mobilecore.bluetooth.gatt.GattDeviceFactory
import com.galvemex.mobilecore.bluetooth.gatt.GattTimeoutError
import com.galvemex.mobilecore.bluetooth.gatt.GenericAccessProfileService
import com.galvemex.mobilecore.bluetooth.gatt.getCharacteristicName
import com.galvemex.mobilecore.common.BluetoothTimeout
import com.galvemex.mobilecore.utils.findCause
import com.galvemex.mobilecore.utils.retryOnFailure

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlin.time.Duration
import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Built by assisted injection: the caller passes the scope, the platform device and the id, and
 * the adapter and factories are injected.
 */
class GalvemexBluetoothDevice
@AssistedInject
internal constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val bluetoothDevice: BluetoothDevice,
    @Assisted val deviceId: String,
    galvemexBluetoothAdapter: GalvemexBluetoothAdapter,
    gattDeviceFactory: GattDeviceFactory,
    bluetoothLoggerFactory: BluetoothLoggerFactory,
) {
    // Logger keyed by deviceId; connect uses it to record retryable failed tries.
    private val logger: BluetoothLogger = bluetoothLoggerFactory.create(deviceId)

    // Created once per instance in the given scope, so every operation on this object shares one
    // GATT connection.
    private val gattDevice: GattDevice = gattDeviceFactory.create(scope, bluetoothDevice, logger)

    // Guards every gattDevice call and createBond; connect holds it across all three setup steps,
    // so no read or write can run before discovery and the MTU request have finished.
    private val gattDeviceMutex = Mutex()
    // mapNotNull drops source states with no BleConnectionState mapping, so they never reach
    // connectionState.
    private val gattDeviceState: Flow<BleConnectionState> =
        gattDevice.connectionState.mapNotNull { it.toBleConnectionState() }
    private val bleAdapterState: Flow<BleConnectionState> =
        galvemexBluetoothAdapter.state.mapNotNull { it.toBleConnectionState() }

    val address: String = bluetoothDevice.address

    /**
     * Whether the device is bonded (=paired).
     */
    val isBonded: Boolean get() = bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED

    // Whichever source emitted last decides the value, so an adapter change can override the GATT
    // state. Eager sharing starts collecting as soon as the object is built, and readers see
    // DISCONNECTED until the first mapped emission.
    val connectionState: StateFlow<BleConnectionState> =
        merge(gattDeviceState, bleAdapterState).stateIn(
            scope,
            SharingStarted.Eagerly,
            BleConnectionState.DISCONNECTED,
        )

    // The lock is taken inside the retry block, so it is released between tries and other callers
    // may run in the gaps.
    suspend fun connect(): Result<Unit> =
        tryConnection {
            gattDeviceMutex.withLock {
                // The connect step runs with no timeout and cannot be cancelled by the caller, so
                // the lock stays held until gattDevice.connect returns.
                withContext(NonCancellable) { gattDevice.connect() }.getOrThrow()

                // Each setup step fails fast through getOrThrow, which skips the later steps and
                // lets tryConnection decide whether to retry.
                withTimeoutResult("discoverServices", BluetoothTimeout.DISCOVER_SERVICES) {
                    gattDevice.discoverServices()
                }.getOrThrow()

                withTimeoutResult("requestMtu", BluetoothTimeout.REQUEST_MTU) {
                    gattDevice.requestMtu()
                }.getOrThrow()

                Result.success(Unit)
            }
        }

    // NonCancellable lets the disconnect finish even if the caller is cancelled, while
    // withTimeoutResult still caps it at DISCONNECT.
    suspend fun disconnect(): Result<Unit> =
        gattDeviceMutex.withLock {
            withContext(NonCancellable) {
                withTimeoutResult("disconnect", BluetoothTimeout.DISCONNECT) {
                    gattDevice.disconnect()
                }
            }
        }

    // The timeout wraps lock acquisition as well, so time spent waiting behind another operation
    // counts toward WRITE_CHARACTERISTIC.
    @ExperimentalUnsignedTypes
    suspend fun writeValue(
        gattCharacteristicUuid: GattCharacteristicUuid,
        value: UByteArray,
    ): Result<Unit> =
        withTimeoutResult(
            "write to characteristic ${getCharacteristicName(gattCharacteristicUuid)}[${gattCharacteristicUuid.uuid}]",
            BluetoothTimeout.WRITE_CHARACTERISTIC,
        ) {
            gattDeviceMutex.withLock {
                gattDevice.writeCharacteristic(gattCharacteristicUuid, value)
            }
        }

    // The default timeout can be overridden per call; as with writes, it includes the wait for the
    // lock.
    @ExperimentalUnsignedTypes
    suspend fun readValue(
        gattCharacteristicUuid: GattCharacteristicUuid,
        timeout: Duration = BluetoothTimeout.READ_CHARACTERISTIC,
    ): Result<UByteArray> =
        withTimeoutResult(
            "read characteristic ${getCharacteristicName(gattCharacteristicUuid)}[${gattCharacteristicUuid.uuid}]",
            timeout,
        ) {
            gattDeviceMutex.withLock {
                gattDevice.readCharacteristic(gattCharacteristicUuid)
            }
        }

    // Uses the write timeout, and on success returns the flow that delivers the characteristic's
    // notification payloads.
    @ExperimentalUnsignedTypes
    suspend fun registerForNotifications(gattCharacteristicUuid: GattCharacteristicUuid): Result<Flow<UByteArray>> =
        withTimeoutResult(
            "register notifications on ${getCharacteristicName(gattCharacteristicUuid)}[${gattCharacteristicUuid.uuid}]",
            BluetoothTimeout.WRITE_CHARACTERISTIC,
        ) {
            gattDeviceMutex.withLock {
                gattDevice.registerForNotifications(gattCharacteristicUuid)
            }
        }

    suspend fun unregisterForNotifications(gattCharacteristicUuid: GattCharacteristicUuid): Result<Unit> =
        withTimeoutResult(
            "unregister notifications on ${getCharacteristicName(gattCharacteristicUuid)}[${gattCharacteristicUuid.uuid}]",
            BluetoothTimeout.WRITE_CHARACTERISTIC,
        ) {
            gattDeviceMutex.withLock {
                gattDevice.unregisterNotifications(gattCharacteristicUuid)
            }
        }

    // Reads the standard device-name characteristic and decodes the raw bytes as UTF-8.
    suspend fun fetchName(): Result<String> =
        withTimeoutResult("fetch name", BluetoothTimeout.READ_CHARACTERISTIC) {
            gattDeviceMutex.withLock {
                gattDevice
                    .readCharacteristic(GenericAccessProfileService.deviceNameCharacteristic)
                    .map { it.toByteArray().toString(Charsets.UTF_8) }
            }
        }

    // There is no timeout here, so the caller waits for as long as any operation in progress,
    // connect included, holds the lock.
    suspend fun getMtu(): Int = gattDeviceMutex.withLock { gattDevice.mtu }

    suspend fun readRssi(timeout: Duration = BluetoothTimeout.READ_RSSI): Result<Int> =
        withTimeoutResult("read rssi", timeout) {
            gattDeviceMutex.withLock {
                gattDevice.readRssi()
            }
        }

    // Returns the platform result of createBond, which is false when bonding cannot be started.
    suspend fun createBond(): Boolean =
        gattDeviceMutex.withLock {
            bluetoothDevice.createBond()
        }

    // Gives retryOnFailure three tries with the CONNECT_RETRY delay and retries only when
    // isRetryable holds; non-retryable failures reach onEachFailure too but are not logged.
    private suspend fun tryConnection(connectionBlock: suspend () -> Result<Unit>): Result<Unit> =
        retryOnFailure(
            totalTries = 3,
            delay = BluetoothTimeout.CONNECT_RETRY,
            retryIf = { it.isRetryable() },
            onEachFailure = { attempt, delay, throwable ->
                if (throwable.isRetryable()) {
                    logger.logConnectionTryFailed(attempt, delay, throwable)
                }
            },
            action = { connectionBlock() },
        )

    // Runs the block with a timeout; a timeout becomes a GattTimeoutError failure.
    private suspend fun <T> withTimeoutResult(
        name: String,
        timeout: Duration,
        block: suspend CoroutineScope.() -> Result<T>,
    ): Result<T> = try {
        // If the caller is already cancelled, this throws before the timeout or the block starts.
        currentCoroutineContext().ensureActive()
        withTimeout(timeout, block)
    } catch (e: Exception) {
        // Every exception becomes a failed Result, including errors from getOrThrow inside the
        // block.
        Result.failure(e.toTimeoutFailure(name, timeout))
    }

    // Only a timeout is rewritten. For example, readRssi over 5 seconds with timeout 5.seconds
    // yields the message "read rssi" didn't finish in 5s, and any other exception passes through
    // unchanged.
    private fun Exception.toTimeoutFailure(
        name: String,
        timeout: Duration,
    ): Throwable =
        if (this is TimeoutCancellationException) {
            GattTimeoutError("\"$name\" didn't finish in $timeout")
        } else {
            this
        }
}

/**
 * Executes the given block after acquiring the mutex lock with a timeout.
 *
 * @param action The name of the action.
 * @param timeout The timeout duration.
 * @param block The block to execute.
 * @return The Result returned by the block or a failure if an error occurred.
 */
private suspend inline fun <reified T> Mutex.queueWithTimeout(
    action: String,
    timeout: Duration,
    noinline block: suspend CoroutineScope.() -> Result<T>,
): Result<T> = try {
    // Unlike withTimeoutResult, the lock is taken inside the timeout, and the block runs while
    // holding it.
    withTimeout(timeout) {
        withLock {
            block()
        }
    }
} catch (e: Exception) {
    // Turns a timeout into the same GattTimeoutError message form, naming the action and the
    // timeout.
    val exception = when (e) {
        is TimeoutCancellationException -> GattTimeoutError("\"$action\" didn't finish in $timeout")
        else -> e
    }

    Result.failure(exception)
}

/**
 * Executes the given block with a timeout and returns a Result object.
 *
 * @param action The name of the action.
 * @param timeout The duration of the timeout.
 * @param block The block of code to be executed within the timeout.
 * @return The Result returned by the block or a failure if an exception occurred.
 */
private suspend inline fun <reified T> executeWithTimeout(
    action: String,
    timeout: Duration,
    noinline block: suspend CoroutineScope.() -> Result<T>,
): Result<T> = try {
    // Same conversion as queueWithTimeout but without a lock, so callers must handle serialization
    // themselves.
    withTimeout(timeout) {
        block()
    }
} catch (e: Exception) {
    val exception = when (e) {
        is TimeoutCancellationException -> GattTimeoutError("\"$action\" didn't finish in $timeout")
        else -> e
    }

    Result.failure(exception)
}

private fun Throwable.isRetryable(): Boolean {
    val throwable = this
    // findCause looks for a GattActionError among the throwable's causes; a throwable without one
    // is never retried.
    val gattError = throwable.findCause(listOf(GattActionError::class))
    return if (gattError != null) {
        // Only the below error codes are considered retryable.
        val retryableErrorCodes = listOf(
            GattActionErrorCode.GATT_INTERNAL_ERROR.value,
            GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.value,
        )
        // For example, a GattActionError carrying GATT_INTERNAL_ERROR's value returns true, and
        // one with any other code returns false, which ends the retries.
        retryableErrorCodes.contains((gattError as GattActionError).value)
    } else {
        // For unknown errors now, this is non-recoverable.
        false
    }
}
