/*
 * Supplies the shared plumbing of configuration features over the monitoring component.
 * ConfigurationFeatureImpl owns a coroutine scope in which one-shot calls run and report to a
 * callback, and in which collectors copy component StateFlows into Observables. The two subclasses
 * add a state Observable; the side-dependent one maps it per paired device and also offers
 * observeValues. Everything lives until dispose cancels the scope.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.getPairedDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toFeatureState
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toPairedDeviceState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A configuration feature over the monitoring component's feature: calls run in its scope and
 * report through the result callback; values and states follow the component's flows.
 */
internal abstract class ConfigurationFeatureImpl(dispatcher: CoroutineDispatcher) : CoroutineScope {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and its other
     * collectors and calls. This property must be set before any launch, which holds because
     * base-class properties initialise first.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    protected fun <T, R> call(result: (AsyncResult<R, SMError>) -> Unit, block: suspend () -> Result<T>, transform: (T) -> R) {
        // The callback runs inside the coroutine, so it runs on the dispatcher's thread rather
        // than the caller's.
        launch { result(block().toAsyncResult(transform)) }
    }

    protected fun call(result: (AsyncResult<Unit, SMError>) -> Unit, block: suspend () -> Result<Unit>) =
        call(result, block) { }

    /**
     * Seeds the Observable with the flow's current value so it never starts empty, then keeps it
     * in step. A StateFlow collector first receives that same current value again.
     */
    protected fun <T, R> observe(flow: StateFlow<Result<T>>, handler: Handler, transform: (T) -> R) =
        Observable(flow.value.toAsyncResult(transform), handler).also { observable ->
            launch { flow.collect { observable.value = it.toAsyncResult(transform) } }
        }

    /**
     * After cancel, a later call never runs its block nor reports, and the Observables stop being
     * updated.
     */
    fun dispose() = cancel()
}

internal abstract class SideIndependentConfigurationFeatureImpl(
    feature: SideIndependentFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : ConfigurationFeatureImpl(dispatcher), MonitoringSideIndependentFeature {
    override val state: Observable<FeatureState> =
        Observable(feature.state.value.toFeatureState(), handler).also { observable ->
            launch { feature.state.collect { observable.value = it.toFeatureState() } }
        }
}

internal abstract class SideDependentConfigurationFeatureImpl(
    feature: SideDependentFeature,
    private val devices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : ConfigurationFeatureImpl(dispatcher), MonitoringSideDependentFeature {
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(feature.state.value.toPairedDeviceState(devices), handler).also { observable ->
            launch { feature.state.collect { observable.value = it.toPairedDeviceState(devices) } }
        }

    /** The value of each paired device the component reports one for. */
    protected fun <T, R> observeValues(
        flow: StateFlow<Map<MonitoringDevice, Result<T>>>,
        handler: Handler,
        transform: (T) -> R
    ): Observable<Map<PairedDevice, AsyncResult<R, SMError>>> {
        // Example: if the component reports two devices and getPairedDevice finds only one of them
        // in devices, the map has one entry. Two entries that match the same paired device keep
        // the later one.
        fun Map<MonitoringDevice, Result<T>>.toPaired() = entries.mapNotNull { (device, value) ->
            device.getPairedDevice(devices)?.let { it to value.toAsyncResult(transform) }
        }.toMap()
        return Observable(flow.value.toPaired(), handler).also { observable ->
            launch { flow.collect { observable.value = it.toPaired() } }
        }
    }
}
