/*
 * Wraps a callback-based ConfigurationService as suspend functions and Flows for reading and
 * writing hearing-device settings. The properties turn the service's feature observables into
 * flows once, at construction. Single-value features become plain flows, and per-device features
 * become maps keyed by DeviceKey. Each read or write passes the SDK callback to
 * suspendForAsyncResult, and per-device calls first resolve their DeviceKey to a paired device.
 * Auto-on results are logged in two hops, first on a private worker thread and then on a
 * sequential dispatch queue, while the adaptive-bandwidth event is logged on the calling thread
 * before the write starts.
 */
package com.galvemex.mobileapps.application.configuration

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.Parameter
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobileapps.application.devices.DeviceServiceDelegate
import com.galvemex.mobileapps.application.util.BAD_RIDS
import com.galvemex.mobileapps.application.util.asDeviceKeyFlow
import com.galvemex.mobileapps.application.util.asFlow
import com.galvemex.mobileapps.application.util.pairedDevice
import com.galvemex.mobileapps.application.util.stop
import com.galvemex.mobileapps.application.util.suspendForAsyncResult
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.Operation
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueue
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueueFactory
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.configuration.ConfigurationService
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.mobilesdk.services.configuration.autoon.AutoOnState
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingState
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState
import com.galvemex.mobilesdk.services.configuration.hfpavailability.HfpAvailabilityState
import com.galvemex.mobilesdk.services.configuration.hfpwideband.HfpWideBandState
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcFittingType
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcSelfFitting

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.time.Instant

import kotlinx.coroutines.flow.Flow

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Exposes both the configuration settings and the device list and states, through
 * StartedConfigurationService and DeviceProperties, backed by one ConfigurationService instance.
 */
internal class MobileSdkConfigurationService @AssistedInject constructor(
    @Assisted private val configService: ConfigurationService,
    private val platformLogger: PlatformLogger,
    sequentialDispatchQueueFactory: SequentialDispatchQueueFactory,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val analyticsLogger: AnalyticsLogger
) : StartedConfigurationService, DeviceProperties {

    /**
     * Dagger assisted factory: the caller supplies the ConfigurationService at create time, and
     * Dagger injects the logger, queue factory and analytics dependencies.
     */
    @AssistedFactory
    interface Factory {
        fun create(configService: ConfigurationService): MobileSdkConfigurationService
    }

    /**
     * Built over the same configService under the tag "Config"; deviceStates and devices at the
     * end of the class read from it.
     */
    private val deviceServiceDelegate = DeviceServiceDelegate(configService, "Config")

    /**
     * These flows are created once, when the object is built, so every collector of a property
     * shares the same source observable.
     */
    override val autoOnState: Flow<AsyncResult<AutoOnState, SMError>> = configService.autoOnFeature.value.asFlow()
    override val autoOnFeatureState: Flow<FeatureState> = configService.autoOnFeature.state.asFlow()
    override val isStreamingEnabled: Flow<AsyncResult<AcceptEndCallOrAcceptStreamState, SMError>> = configService.acceptEndCallOrAcceptStreamFeature.value.asFlow()
    override val streamingAvailabilityState: Flow<FeatureState> = configService.acceptEndCallOrAcceptStreamFeature.state.asFlow()
    /**
     * Per-device features go through asDeviceKeyFlow, so each emission is a whole map from
     * DeviceKey to that device's result or state, not a single value.
     */
    override val doubleTapActionStates: Flow<Map<DeviceKey, AsyncResult<DoubleTapAction, SMError>>> = configService.doubleTapActionFeature.values.asDeviceKeyFlow()
    override val tapSensitivityStates: Flow<Map<DeviceKey, AsyncResult<TapSensitivity, SMError>>> = configService.tapSensitivityFeature.values.asDeviceKeyFlow()
    override val doubleTapActionFeatureStates: Flow<Map<DeviceKey, FeatureState>> = configService.doubleTapActionFeature.state.asDeviceKeyFlow()
    override val tapSensitivityFeatureStates: Flow<Map<DeviceKey, FeatureState>> = configService.tapSensitivityFeature.state.asDeviceKeyFlow()
    override val adaptiveBandwidthState: Flow<AsyncResult<HfpWideBandState, SMError>> = configService.hfpWideBandFeature.value.asFlow()
    override val adaptiveBandwidthFeatureState: Flow<FeatureState> = configService.hfpWideBandFeature.state.asFlow()
    override val hfpAvailabilityFeature: Flow<FeatureState> = configService.hfpAvailabilityFeature.state.asFlow()
    override val bluetoothClassicPairingAvailabilityFeature: Flow<FeatureState> = configService.bluetoothClassicPairingAvailabilityFeature.state.asFlow()
    override val bluetoothClassicPairingConfigurationFeature: Flow<FeatureState> = configService.bluetoothClassicPairingConfigurationFeature.state.asFlow()
    override val bluetoothClassicPairingConfigurationValue: Flow<AsyncResult<BluetoothClassicPairingActivationState, SMError>> = configService.bluetoothClassicPairingConfigurationFeature.value.asFlow()

    /**
     * A single worker thread runs the auto-on logging hand-offs one at a time, in the order their
     * results arrive. It ends when idle, so a stopped service leaves no thread behind, and a result
     * that arrives after stop is still logged.
     */
    private val executorService: ExecutorService =
        ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }
    /**
     * Second stage of the auto-on logging: the worker thread only enqueues here, and the analytics
     * and platform log calls run when this queue runs the operation.
     */
    private val configurationManagerQueue: SequentialDispatchQueue =
        sequentialDispatchQueueFactory.create("ConfigurationManagerQueue")

    @Throws(SMException::class)
    override suspend fun updateTimestamp(deviceKey: DeviceKey) {
        // The key is resolved before suspendForAsyncResult, so the paired-device lookup finishes
        // before any write is started.
        val device = deviceKey.pairedDevice()
        suspendForAsyncResult<Unit> { callback ->
            configService.bootTimestampFeature.write(device, callback)
        }
    }

    /**
     * Chooses a bound method reference to the enable or the disable action, then calls it with one
     * callback, so both branches share the same result handling.
     */
    override suspend fun setAutoOn(value: Boolean) {
        suspendForAsyncResult<Unit> { callback ->
            val autoOnFeature = configService.autoOnFeature
            val action = if (value)
                autoOnFeature::enableAutoOnAction
            else
                autoOnFeature::disableAutoOnAction

            action { asyncResult ->
                logSetAutoOnAsyncResult(value, asyncResult)
                callback(asyncResult)
            }
        }
    }

    /**
     * Same choice between enable and disable actions as setAutoOn, but the result goes straight to
     * the callback with no logging.
     */
    override suspend fun setAcceptEndCallOrAcceptStream(enabled: Boolean) {
        suspendForAsyncResult<Unit> { callback ->
            val acceptEndCallOrAcceptStreamFeature = configService.acceptEndCallOrAcceptStreamFeature
            val action = if (enabled)
                acceptEndCallOrAcceptStreamFeature::enableAcceptEndCallOrAcceptStreamAction
            else
                acceptEndCallOrAcceptStreamFeature::disableAcceptEndCallOrAcceptStreamAction

            action { asyncResult ->
                callback(asyncResult)
            }
        }
    }

    /**
     * Writes the double-tap action for one device only; the other device's entry in
     * doubleTapActionStates is left unchanged by this call.
     */
    override suspend fun setDoubleTapAction(deviceKey: DeviceKey, type: DoubleTapAction) {
        val device = deviceKey.pairedDevice()
        suspendForAsyncResult<Unit> { callback ->
            configService.doubleTapActionFeature.update(
                device, type, callback
            )
        }
    }

    override suspend fun setTapSensitivity(deviceKey: DeviceKey, sensitivity: TapSensitivity) {
        val device = deviceKey.pairedDevice()
        suspendForAsyncResult<Unit> { callback ->
            configService.tapSensitivityFeature.update(
                device, sensitivity, callback
            )
        }
    }

    /**
     * The result type of suspendForAsyncResult is taken from the declared return type; the read's
     * callback is forwarded as it is.
     */
    override suspend fun getHfpValue(): HfpAvailabilityState =
        suspendForAsyncResult { callback ->
            configService.hfpAvailabilityFeature.read { callback(it) }
        }

    override suspend fun getBluetoothClassicValue(): BluetoothClassicPairingState =
        suspendForAsyncResult { callback ->
            configService.bluetoothClassicPairingAvailabilityFeature.read { callback(it) }
        }

    /**
     * The analytics event is sent before the write and whatever its outcome, so it records the
     * request: setAdaptiveBandwidth(true) logs value "true" even if enable later fails.
     */
    override suspend fun setAdaptiveBandwidth(enabled: Boolean) {
        logHfpWideBandEnabled(enabled)

        suspendForAsyncResult<Unit> { callback ->
            if (enabled)
                configService.hfpWideBandFeature.enable(callback)
            else
                configService.hfpWideBandFeature.disable(callback)
        }
    }

    /**
     * Maps the flag to activate or deactivate on the classic-pairing configuration feature; the
     * new value can be observed through bluetoothClassicPairingConfigurationValue.
     */
    override suspend fun setBluetoothStreaming(enabled: Boolean) {
        suspendForAsyncResult<Unit> { callback ->
            if (enabled)
                configService.bluetoothClassicPairingConfigurationFeature.activate(callback)
            else
                configService.bluetoothClassicPairingConfigurationFeature.deactivate(callback)
        }
    }

    /**
     * Returns the string exactly as read, with no check on its content, unlike readRendezvousId
     * below.
     */
    override suspend fun readHearingSystemId(deviceKey: DeviceKey): String {
        val device = deviceKey.pairedDevice()
        return suspendForAsyncResult { callback ->
            configService.hearingSystemIdFeature.read(device, callback)
        }
    }

    @Throws(SMException::class)
    override suspend fun readRendezvousId(deviceKey: DeviceKey): String {
        val device = deviceKey.pairedDevice()
        val rid: String = suspendForAsyncResult { callback ->
            configService.rendezvousIdFeature.read(device, callback)
        }
        // Any value found in BAD_RIDS is turned into an SMException with an InternalError that
        // carries the rejected value; every other value is returned unchanged.
        if (rid !in BAD_RIDS) {
            return rid
        } else {
            throw SMException(SMError.InternalError("Invalid RID returned ($rid)"))
        }
    }

    /**
     * These fitting-date and fitting-type calls take no DeviceKey, so no paired device is
     * resolved; each feature call gets only the callback, or the value and the callback.
     */
    @Throws(SMException::class)
    override suspend fun readInitialFittingDate(): Instant =
        suspendForAsyncResult { callback ->
            configService.otcInitialFittingDateFeature.read(callback)
        }

    @Throws(SMException::class)
    override suspend fun readLastFittingDate(): Instant =
        suspendForAsyncResult { callback ->
            configService.otcLastFittingDateFeature.read(callback)
        }

    @Throws(SMException::class)
    override suspend fun readFittingType(): OtcFittingType =
        suspendForAsyncResult { callback ->
            configService.otcFittingTypeFeature.read(callback)
        }

    @Throws(SMException::class)
    override suspend fun readSelfFittingState(): OtcSelfFitting =
        suspendForAsyncResult { callback ->
            configService.otcSelfFittingFeature.read(callback)
        }

    /**
     * Write counterpart of readInitialFittingDate; the Instant is handed to the feature unchanged.
     */
    @Throws(SMException::class)
    override suspend fun writeInitialFittingDate(date: Instant) {
        suspendForAsyncResult<Unit> { callback ->
            configService.otcInitialFittingDateFeature.write(date, callback)
        }
    }

    @Throws(SMException::class)
    override suspend fun writeLastFittingDate(date: Instant) {
        suspendForAsyncResult<Unit> { callback ->
            configService.otcLastFittingDateFeature.write(date, callback)
        }
    }

    @Throws(SMException::class)
    override suspend fun writeFittingType(type: OtcFittingType) {
        suspendForAsyncResult<Unit> { callback ->
            configService.otcFittingTypeFeature.write(type, callback)
        }
    }

    /**
     * Forwards only to configService.stop; the executor, the dispatch queue and the delegate are
     * not touched here.
     */
    override suspend fun stop() {
        configService.stop()
    }

    /**
     * A getter rather than a stored value, so each access reads the delegate's current flow.
     */
    override val deviceStates: Flow<Map<DeviceKey, DeviceState>>
        get() = deviceServiceDelegate.deviceStates
    override val devices: Flow<Set<DeviceKey>>
        get() = deviceServiceDelegate.devices

    /**
     * Analytics are sent only for a Success result, but the platform log line is written for every
     * result, failures included. Doing the work on the worker thread keeps it off the SDK
     * callback's thread.
     */
    private fun logSetAutoOnAsyncResult(enable: Boolean, asyncResult: AsyncResult<Unit, SMError>) {
        executorService.execute {
            val operation = RunnableOperation {
                if (asyncResult is AsyncResult.Success) {
                    // This builder may be null; the safe calls then skip both parameters, yet
                    // logEventAsync is still called, with a null builder.
                    val parameters = analyticsDispatcher.makeEventBuilder()
                    parameters?.withString(
                        Parameter.fittingSide, ActionSide.BOTH.toString()
                    )
                    parameters?.withBool(Parameter.value, enable)
                    analyticsDispatcher.logEventAsync(Event.autoOn, parameters)
                }

                platformLogger.log(
                    LogLevel.INFO,
                    "ConfigurationManagerImpl.setAutoOnAsync($enable): $asyncResult"
                )
            }
            configurationManagerQueue.enqueue(operation)
        }
    }

    /**
     * Unlike the auto-on event, which uses withBool, the flag is stored here as the string "true"
     * or "false", and the event is logged on the caller's thread.
     */
    private fun logHfpWideBandEnabled(enabled: Boolean) {
        val builder = analyticsLogger.makeEventBuilder()
        builder.withString(
            Parameter.value, enabled.toString()
        )
        analyticsLogger.logEvent(
            Event.hfpWideBandEnabled,
            builder
        )
    }

    /**
     * Adapts a Runnable to the Operation type so the lambda from logSetAutoOnAsyncResult can be
     * enqueued on the SequentialDispatchQueue.
     */
    private class RunnableOperation(
        private val runnable: Runnable
    ) : Operation() {

        /**
         * Runs on whichever thread the queue uses to run operations, not on the executor thread
         * that enqueued it.
         */
        override fun execute() {
            runnable.run()
        }
    }
}
