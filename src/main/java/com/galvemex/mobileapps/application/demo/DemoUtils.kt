/*
 * Turns demo-mode observer callbacks into a StateFlow, turns an unusable FeatureState into a
 * thrown SMException, keys per-device demo info by DeviceKey, and wraps a nullable Int in an
 * AsyncResult. The StateFlow stays registered with the DemoService until its scope is cancelled.
 */
package com.galvemex.mobileapps.application.demo

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.DemoServiceObserver
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.SetEnabledCanExecute
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Reads false until the first onStateChanged callback arrives, because Eagerly starts collecting
 * at once and the observer is registered asynchronously.
 */
fun DemoService.isDemoModeEnabledStateFlow(scope: CoroutineScope): StateFlow<Boolean> {
    return callbackFlow {
        // Forwards demo mode changes into the flow until it is closed
        val observer = object : DemoServiceObserver() {
            override fun onStateChanged(isDemoEnabled: Boolean, setIsDemoEnabledCanExecute: SetEnabledCanExecute) {
                // trySend does not suspend inside the callback, and a failed send is ignored.
                trySend(isDemoEnabled)
            }
        }
        registerObserverAsync(observer)
        // callbackFlow needs awaitClose to keep the producer alive, and the block unregisters the
        // observer when collection stops.
        awaitClose {
            unregisterObserverAsync(observer)
        }
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = false,
    )
}

/**
 * Both functions would compile to the same JVM signature, checkFeatureState(FeatureState), so one
 * needs a distinct JvmName.
 */
@JvmName("checkThisFeatureState")
fun FeatureState.checkFeatureState() = checkFeatureState(this)

/**
 * Returns normally only for Available; for example, NotSupported throws
 * InvalidRequest(Unsupported()).
 */
fun checkFeatureState(featureState: FeatureState) {
    val invalidRequestReason = featureState.invalidRequestReason
    if (invalidRequestReason != null) {
        throw SMException(SMError.InvalidRequest(invalidRequestReason))
    }
}

private val FeatureState.invalidRequestReason: InvalidRequestReason?
    get() = when (this) {
        FeatureState.Available -> null
        is FeatureState.NotAvailable -> InvalidRequestReason.Unavailable()
        FeatureState.NotSupported -> InvalidRequestReason.Unsupported()
    }

fun <T> DemoModeInfo.devicesMappedTo(value: (DemoModeDeviceInfo) -> T): Map<DeviceKey, T> {
    // If two devices share a deviceKey, the later one's value replaces the earlier.
    return devices.associate { it.deviceKey to value(it) }
}

@JvmName("devicesOfMappedTo")
fun <T> devicesMappedTo(demoModeInfo: DemoModeInfo, value: (DemoModeDeviceInfo) -> T): Map<DeviceKey, T> =
    demoModeInfo.devicesMappedTo(value)

/**
 * 5 becomes Success(5), and null becomes Failure(InternalError).
 */
fun Int?.toAsyncResultState(): AsyncResult<Int, SMError> {
    return this?.let {
        AsyncResult.Success(it)
    } ?: AsyncResult.Failure(SMError.InternalError("Value is null"))
}
