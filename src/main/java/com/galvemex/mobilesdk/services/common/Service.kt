package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError

/** A service of the SDK. */
interface Service

enum class ServiceState { STARTING, RUNNING, STOPPING, STOPPED }

enum class DeviceState { STARTING, RUNNING, STOPPING, STOPPED }

/**
 * A service that serves a set of paired devices: it is started and stopped, and tells the state of
 * itself and of each device.
 */
interface DeviceService : Service, Disposable {
    val devices: Observable<Set<PairedDevice>>

    val deviceStates: Observable<out Map<PairedDevice, DeviceState>>

    val serviceState: Observable<ServiceState>

    fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)? = null, error: ((SMError) -> Unit)? = null)

    fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}

/** A feature that is available or not. */
interface Feature {
    val available: Observable<Boolean>
}

/** A monitoring feature with a state per device. */
interface MonitoringSideDependentFeature {
    val state: Observable<Map<PairedDevice, FeatureState>>
}

/** A monitoring feature with one state for all devices. */
interface MonitoringSideIndependentFeature {
    val state: Observable<FeatureState>
}

sealed class FeatureState {
    object Available : FeatureState()
    data class NotAvailable(val reason: FeatureStateNotAvailabilityReason) : FeatureState()
    object NotSupported : FeatureState()
}

sealed class FeatureStateNotAvailabilityReason {
    object NotConnected : FeatureStateNotAvailabilityReason()
    object MissingPhoneEarSideDevice : FeatureStateNotAvailabilityReason()
    object MissingBinauralGroupDevice : FeatureStateNotAvailabilityReason()
}
