package com.galvemex.mobileapps.application.util

import android.util.Log
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.ProductId
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.AsyncResult.Failure
import com.galvemex.mobilesdk.services.common.AsyncResult.Success
import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Utility for suspending the current coroutine until a mSDK callback-based operation is completed.
 *
 * @param actionWithCallback Must call the callback parameter given once the result/error of its operation is known.
 * @throws SMException If the error result is received, to provide an exception representation to continue "Java/Kotlin-style" error handling.
 * @return mSDK result of operation on success, if no error occurred.
 */
suspend fun <T> suspendForAsyncResult(
    actionWithCallback: (callback: (AsyncResult<T, SMError>) -> Unit) -> Unit
): T {
    // The callback must be invoked exactly once, since resuming this continuation twice throws.
    // Cancelling the caller does not stop the mSDK operation itself.
    val result = suspendCancellableCoroutine { continuation ->
        actionWithCallback { continuation.resume(it) }
    }
    // The failure is logged and then thrown, so every error reaches both the log and the caller.
    return when (result) {
        is Success -> result.result
        is Failure -> throw SMException(result.error).also {
            Log.e(LOG_TAG, "Error callback from mSDK", it)
        }
    }
}

suspend fun DeviceService.stop() {
    Log.d(LOG_TAG, "Stopping ${this::class.simpleName}")
    val stopOp = suspendCancellableCoroutine { continuation ->
        stop {
            // The service is disposed inside the stop callback, before resuming, whether the stop
            // succeeded or failed.
            dispose()
            continuation.resume(it)
        }
    }
    // A failed stop is only logged and never thrown, so callers cannot tell it apart from a
    // successful stop.
    if (stopOp is Failure) {
        Log.e(LOG_TAG, "Failed to stop ${this::class.simpleName}")
    }
}

/**
 * Creates a [Flow] for this [Observable].
 */
fun <T> Observable<T>.asFlow(loggingEnabled: Boolean = true): Flow<T> {
    // Get a label for logging reference using the caller's location in code (file/line)
    val codeRef = Throwable().stackTrace[2].run { "$fileName line $lineNumber" }
    // flowOn moves registration and the awaitClose cleanup onto the IO dispatcher, away from the
    // collector's thread.
    return callbackFlow {
        logMessage(loggingEnabled, codeRef, "Registering observer")
        val token = register({
            logMessage(loggingEnabled, codeRef, "Observer called with $it")
            // trySendBlocking can block the thread that delivers the observer callback until the
            // channel has room. After the flow closes, the send fails and the value is dropped.
            trySendBlocking(it)
        })
        logMessage(loggingEnabled, codeRef, "Registered...awaiting close...")
        awaitClose {
            logMessage(loggingEnabled, codeRef, "Closed, unregistering...")
            // awaitClose runs this block synchronously, so runBlocking holds the closing thread
            // until the mSDK confirms the unregistration.
            runBlocking {
                suspendCoroutine<Unit> { cont -> token.unregister { cont.resume(Unit) } }
            }
            logMessage(loggingEnabled, codeRef, "Unregistered")
        }
    }.flowOn(Dispatchers.IO)
}

/** True once a service has reached the RUNNING state. */
val ServiceState.isRunningState: Boolean get() = this == ServiceState.RUNNING

@PublishedApi
internal const val LOG_TAG = "MobileSdkUtils"

private fun logMessage(loggingEnabled: Boolean, codeRef: String, message: String) {
    if (loggingEnabled) {
        Log.v(LOG_TAG, "[$codeRef] $message")
    }
}

/**
 * Returns a [Flow] created from this [Observable] of a map of [PairedDevice]s to any object, returning a map with this
 * app's [DeviceKey]s instead.
 *
 * Note that this is for observing map changes, not map entry changes.
 */
fun <T> Observable<out Map<PairedDevice, T>>.asDeviceKeyFlow(loggingEnabled: Boolean = false): Flow<Map<DeviceKey, T>> =
    asFlow(loggingEnabled).map { it.withDeviceKeys() }

/**
 * Returns a map with this app's [DeviceKey]s instead of [PairedDevice]s.
 */
fun <T> Map<PairedDevice, T>.withDeviceKeys(): Map<DeviceKey, T> = mapKeys { it.key.deviceKey() }

/**
 * Factory method to create a DeviceKey that can be used to retrieve devices in mSDK interactions.
 */
fun PairedDevice.deviceKey(): DeviceKey =
    DeviceKey(
        serialNumber = serialNumber,
        side = side,
        productId = ProductId(productId.firmwareVersion.toString(), productId.hardwareType),
        bluetoothName = bluetoothName,
        privateLabel = privateLabel,
        deviceLabel = deviceLabel
    )

/**
 * Only the serial number is compared, and the first match wins. Throws SMException with
 * DeviceNotPaired when nothing matches.
 */
fun DeviceKey.pairedDevice(): PairedDevice =
    (GalvemexMobile.shared.getPairingService().pairedDevices.value.find { it.serialNumber == serialNumber }
        ?: throw SMException(
            SMError.InvalidArgument(
                InvalidArgumentReason.DeviceNotPaired("No paired device found with serial number $serialNumber")
            )
        ))


/**
 * NotAvailable still counts as supported; only NotSupported yields false.
 */
fun FeatureState.isSupported() = when (this) {
    FeatureState.Available -> true
    is FeatureState.NotAvailable -> true
    FeatureState.NotSupported -> false
}

/**
 * Get result of [AsyncResult] or given default for a [Failure].
 */
fun <T> AsyncResult<T, SMError>.resultOrDefault(defaultValue: T): T =
    (this as? Success<T, SMError>)?.result ?: defaultValue

/**
 * True if this is [Success] with a [T] result instance expected as given.
 */
fun <T> AsyncResult<T, SMError>.isSuccess(expected: T): Boolean =
    (this as? Success<T, SMError>)?.result == expected

/**
 * Starts an mSDK service and waits until it is running.
 */
suspend inline fun <reified SERVICE: DeviceService> getStartedMobileSdkService(
    getService: (GalvemexMobile, Set<PairedDevice>) -> SERVICE
): SERVICE {
    Log.d(LOG_TAG, "Starting ${SERVICE::class.simpleName}")
    val mobileSdk = GalvemexMobile.shared
    // With no paired devices, takeIf returns null and the !! throws NullPointerException before
    // any service is created.
    val pairedDevices = mobileSdk.getPairingService().pairedDevices.value.takeIf { it.isNotEmpty() }!!
    Log.d(LOG_TAG, "Passing these devices to ${SERVICE::class.simpleName}: ${pairedDevices.map { it.deviceKey() }}")
    val service = getService(mobileSdk, pairedDevices)
    // A start failure is thrown here as SMException, so the state wait below is skipped.
    suspendForAsyncResult { service.start(it) {  } }
    Log.d(LOG_TAG, "Received success callback from starting service (${service::class.simpleName})")
    // Suspends until the state becomes RUNNING, without a timeout. Once first() returns, the flow
    // is cancelled and the observer is unregistered.
    service.serviceState.asFlow().onEach {
        Log.d(LOG_TAG, "Starting service(${service::class.simpleName}) state: $it")
    }.first { it == ServiceState.RUNNING }
    Log.d(LOG_TAG, "Done waiting for service(${service::class.simpleName}) to be RUNNING")
    return service
}
