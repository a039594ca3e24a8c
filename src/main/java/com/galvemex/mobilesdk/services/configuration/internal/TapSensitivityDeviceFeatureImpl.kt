/*
 * Keeps an observable map of each paired device's tap sensitivity for a deprecated feature and
 * sends sensitivity writes to the devices. Service state drives the map: RUNNING starts a read and
 * STOPPED empties it. Reads and writes go through `configuring`, and their completions arrive
 * through callbacks registered on the monitoring delegate. The delegate also calls
 * onTapSensitivityChanged, which triggers a fresh full read. The delegate's in-progress flags
 * decide whether a new read or update is started.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.anyDeviceSupportsFeature
import com.galvemex.mobilesdk.common.internal.deviceSupportsFeature
import com.galvemex.mobilesdk.common.internal.isCrosTxDevice
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.TapSensitivityDeviceFeature
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference

/**
 * Serves both as the public feature and as the change listener that the monitoring delegate calls
 * back into.
 */
internal class TapSensitivityDeviceFeatureImpl(
        private val configuring: Configuring,
        private val serviceImpl: ConfigurationServiceImpl
) : TapSensitivityDeviceFeature, BaseDeviceFeatureImpl<TapSensitivityChangeListener>(
    MOFeature.TAP_SENSITIVITY, serviceImpl, serviceImpl.devicesFeaturesState),
        TapSensitivityChangeListener {
    /**
     * Held weakly, and every use goes through get()?; once it is cleared, the in-progress checks
     * read as not busy and no completion callbacks are registered.
     */
    private val delegate: WeakReference<MonitoringDelegateImpl> = serviceImpl.monitoringDelegate
    /**
     * Starts empty and is only replaced as a whole, never edited in place, so observers always get
     * a complete snapshot.
     */
    private val _states = Observable(emptyMap<PairedDevice, TapSensitivity>(), handler)

    /**
     * Kept so dispose can unregister the service-state observer; null once disposed.
     */
    private var serviceStatesObserverToken: ObserverToken? = null

    init {
        PrivacyLoggerImpl.warning(TAG, Public("Initialize deprecated TapSensitivityDeviceFeature."))
        // Registered first, so a RUNNING state can trigger a read before this object is set as the
        // delegate's listener.
        serviceStatesObserverToken = serviceImpl.serviceState.register(::handleServiceStateEvents)
        delegate.get()?.setTapSensitivityChangeListener(this)
    }

    override val states: Observable<Map<PairedDevice, TapSensitivity>>
        get() = _states

    override fun dispose() {
        // The base class is disposed first; the token is then cleared so a second dispose does
        // nothing more.
        super.dispose()
        serviceStatesObserverToken?.unregister()
        serviceStatesObserverToken = null
    }

    /**
     * Cros Tx devices count as supported if any device in the map lists CROS_DOUBLE_TAP_CONTROL,
     * even when their own list lacks it. Other devices need DOUBLE_TAP_CONTROL in their own list.
     * Only if these checks pass does the base class decide.
     */
    override fun getDeviceFeatureState(device: PairedDevice, deviceFeatures: Map<PairedDevice, List<MOFeature>>): DeviceFeatureState {
        return when {
            device.isCrosTxDevice() && !deviceFeatures.anyDeviceSupportsFeature(MOFeature.CROS_DOUBLE_TAP_CONTROL) -> DeviceFeatureState.NOT_SUPPORTED
            !device.isCrosTxDevice() && !deviceFeatures.deviceSupportsFeature(device, MOFeature.DOUBLE_TAP_CONTROL) -> DeviceFeatureState.NOT_SUPPORTED
            else -> super.getDeviceFeatureState(device, deviceFeatures)
        }
    }

    /**
     * Updates the tap sensitivity of the paired devices.
     * @param device Paired devices for which the valued should be updated
     * @param sensitivity The new sensitivity value
     */
    @Throws(SMException::class)
    override fun update(device: PairedDevice, sensitivity: TapSensitivity, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // The checks run in order, and the first one that fails reports to result and stops the
        // request. A request reaches the write only if it passes all of them.
        serviceImpl.asyncCondCheckDisposed(TAG, "update()") {
            if (serviceImpl.checkIfServiceCannotPerformRequest(
                        requestDescription = "updateTapSensitivity: $sensitivity",
                        result = result,
                        mOFeature = MOFeature.TAP_SENSITIVITY
                    )
            ) {
                return@asyncCondCheckDisposed
            }

            // A device with no recorded state passes this check, because only an explicit
            // NOT_SUPPORTED rejects it.
            val state = featureStates.value[device]
            if (state == DeviceFeatureState.NOT_SUPPORTED) {
                PrivacyLoggerImpl.debug(TAG, Public("Cannot update doubleTapAction, reason: feature is not supported on the selected hearing device."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported("Cannot update doubleTapAction, reason: feature is not supported on the selected hearing device."))))
                return@asyncCondCheckDisposed
            }

            if (device !in serviceImpl.devicesToUse) {
                PrivacyLoggerImpl.debug(TAG, Public("Cannot update doubleTapAction, reason: passed device is not in the list of current devices"))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot update doubleTapAction, reason: passed device is not in the list of current devices"))))
                return@asyncCondCheckDisposed
            }

            // Allows only one update at a time, judged by the delegate's flag.
            if (delegate.get()?.isUpdatingTapSensitivity() == true) {
                PrivacyLoggerImpl.debug(TAG, Public("could not update tapSensitivity, reason: An existing tap sensitivity update is in progress, please try again later"))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("An existing tap sensitivity update is in progress, please try again later"))))
                return@asyncCondCheckDisposed
            }

            // If the cached value already equals the request, success is reported without a write.
            // A device missing from the map goes on to the write.
            _states.value[device]?.let {
                if (it == sensitivity) {
                    PrivacyLoggerImpl.debug(TAG, Public("Ignoring request to update sensitivity, reason: sensitivity already is $sensitivity"))
                    result?.invoke(AsyncResult.Success(Unit))
                    return@asyncCondCheckDisposed
                }
            }

            // Registered before the write, so the delegate can deliver the write's completion to
            // the caller.
            delegate.get()?.addUpdateTapSensitivityCallback(result)

            // Always writes a single-entry map for the one requested device.
            configuring.writeTapSensitivity(mutableMapOf(device to sensitivity))
        }
    }

    /**
     * Ignores any payload and re-reads every device's value.
     */
    override fun onTapSensitivityChanged() {
        readTapSensitivity()
    }

    private fun clearAll() {
        _states.value = emptyMap()
    }

    /**
     * No caller result is attached, so a failure here is only logged by the read handler.
     */
    private fun readTapSensitivity() {
        serviceImpl.asyncCondCheckDisposed(TAG, "readTapSensitivity()") {
            if (serviceImpl.checkIfServiceCannotPerformRequest(
                    requestDescription = "readTapSensitivity",
                    result = null,
                    mOFeature = MOFeature.TAP_SENSITIVITY,
                )) {
                return@asyncCondCheckDisposed
            }

            // While a read is running, further read requests are dropped rather than queued.
            if (delegate.get()?.isReadingTapSensitivity() == true) {
                PrivacyLoggerImpl.debug(TAG, Public("Ignoring request to read tapSensitivity, reason: a reading is already in progress"))
                return@asyncCondCheckDisposed
            }
            delegate.get()?.addReadTapSensitivityCallback(::handleTapSensitivityReadResults)
            configuring.readTapSensitivity()
        }
    }

    /**
     * Runs on the handler. On success the whole map is replaced by a copy of the result, so
     * devices absent from it drop out. On failure the previous values stay.
     */
    private fun handleTapSensitivityReadResults(result: AsyncResult<Map<PairedDevice, TapSensitivity>, SMError>) {
        handler.asyncCond {
            when (result) {
                is AsyncResult.Success -> {
                    _states.value = result.result.toMap()
                }
                is AsyncResult.Failure -> {
                    PrivacyLoggerImpl.error(TAG, Public("Error reading tapSensitivity, reason: ${result.error.description}"))
                }
            }
        }
    }

    /**
     * Any state other than RUNNING or STOPPED leaves the map untouched.
     */
    private fun handleServiceStateEvents(serviceState: ServiceState) {
        when (serviceState) {
            ServiceState.RUNNING -> readTapSensitivity()
            ServiceState.STOPPED -> clearAll()
            else -> { }
        }
    }
}
