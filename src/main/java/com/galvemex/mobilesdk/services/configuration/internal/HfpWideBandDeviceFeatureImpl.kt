/*
 * Tracks a wide band state for each device in use and lets callers enable or disable it.
 * Construction seeds every device in serviceImpl.devicesToUse as NOT_STARTED. It then observes the
 * devices' feature lists and the service state, and registers itself with the monitoring delegate
 * as the change listener. A read is sent through configuring and its result comes back through a
 * delegate callback into handleHfpWideBandEnabledReadResults. A write hands the caller's callback
 * to the delegate before the command is sent, and dispose unregisters both observers.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.common.internal.DeviceUtils
import com.galvemex.mobilesdk.services.configuration.HfpWideBandDeviceFeature
import com.galvemex.mobilesdk.services.configuration.HfpWideBandState
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference

internal class HfpWideBandDeviceFeatureImpl(
        private val configuring: Configuring,
        private val serviceImpl: ConfigurationServiceImpl
) : BaseDeviceFeatureImpl(MOFeature.HFP_WIDE_BAND, serviceImpl, serviceImpl.devicesFeaturesState),
        HfpWideBandDeviceFeature, HfpWideBandStateChangeListener {

    /**
     * Maps each device in use to its wide band state. Every update replaces the whole map by
     * mapping over the existing entries, so the key set stays the one built in init.
     */
    override val states: Observable<Map<PairedDevice, HfpWideBandState>>

    /**
     * Registration handles from init, kept so dispose can unregister the observers; they are null
     * after dispose.
     */
    private var featureStatesObserverToken: ObserverToken? = null
    private var serviceStatesObserverToken: ObserverToken? = null
    /**
     * Weak reference from the service, so every use goes through get() and that call is skipped
     * when the reference is empty.
     */
    private val delegate: WeakReference<MonitoringDelegateImpl> = serviceImpl.monitoringDelegate

    @Throws(SMException::class)
    override fun enable(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // Enable and disable share one checked write path and differ only in the target
        // ConfigState.
        updateHfpWideBandState(result, ConfigState.ENABLE)
    }

    @Throws(SMException::class)
    override fun disable(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        updateHfpWideBandState(result, ConfigState.DISABLE)
    }

    /**
     * As the listener registered with the delegate in init, a change notice starts a fresh read
     * instead of carrying the new value.
     */
    override fun onHfpWideBandChanged() {
        readHfpWideBandEnabled()
    }

    override fun dispose() {
        // Base cleanup runs first, then both observers are dropped so no further feature or
        // service events reach this instance.
        super.dispose()
        serviceStatesObserverToken?.unregister()
        serviceStatesObserverToken = null
        featureStatesObserverToken?.unregister()
        featureStatesObserverToken = null
    }

    init {
        states = Observable(serviceImpl.devicesToUse.associateWith { HfpWideBandState.NOT_STARTED }, handler)

        PrivacyLoggerImpl.warning(getTAG(this), Public("Initialize deprecated HfpWideBandDeviceFeature."))

        // Feature-list changes mark devices NOT_AVAILABLE or bring them back to NOT_STARTED, as
        // described in updateStates.
        featureStatesObserverToken = serviceImpl.devicesFeaturesState.register({ updateStates(it) })

        serviceStatesObserverToken = serviceImpl.serviceState.register({ handleServiceStateEvents(it) })

        // Registers this instance for onHfpWideBandChanged. If the delegate is already gone,
        // nothing is registered.
        delegate.get()?.setHfpWideBandStateChangeListener(this)
    }

    /**
     * Recomputes states from the latest feature lists. A device at NOT_AVAILABLE whose list now
     * holds HFP_WIDE_BAND becomes NOT_STARTED and sets requireFetchState. A device at ENABLED that
     * still has the feature stays ENABLED. A device that is absent from deviceFeatures, or lacks
     * the feature, becomes NOT_AVAILABLE. Devices that are in deviceFeatures but not already in
     * states are ignored.
     */
    internal fun updateStates(deviceFeatures: Map<PairedDevice, List<MOFeature>>) {

        // A device that regains the feature has to be read again
        var requireFetchState = false
        val mappedStates: Map<PairedDevice, HfpWideBandState> = states.value.map { state ->
            state.key to if (deviceFeatures[state.key]?.contains(MOFeature.HFP_WIDE_BAND) == true) {
                if (state.value == HfpWideBandState.NOT_AVAILABLE) {
                    requireFetchState = true
                    HfpWideBandState.NOT_STARTED
                } else {
                    state.value
                }
            } else {
                HfpWideBandState.NOT_AVAILABLE
            }
        }.toMap()

        // Published before the read, so readHfpWideBandEnabled finds the NOT_STARTED entries it
        // turns into READING.
        states.value = mappedStates

        if (requireFetchState) readHfpWideBandEnabled()
    }

    /**
     * RUNNING triggers a read, STOPPED resets the known values, and any other state leaves states
     * untouched.
     */
    internal fun handleServiceStateEvents(serviceState: ServiceState) {
        when (serviceState) {
            ServiceState.RUNNING -> readHfpWideBandEnabled()
            ServiceState.STOPPED -> clearAll()
            else -> {
            }
        }
    }

    /**
     * Returns early, with no state change, if the service cannot serve the request or the delegate
     * reports a read in progress. Otherwise it marks pending devices READING, adds the result
     * callback and sends the read.
     */
    private fun readHfpWideBandEnabled() = serviceImpl.asyncCondCheckDisposed(getTAG(this), "readHfpWideBandEnabled()") {

        if (serviceImpl.checkIfServiceCannotPerformRequest("readHfpWideBandEnabled", null, MOFeature.HFP_WIDE_BAND)) {
            return@asyncCondCheckDisposed
        }

        if (delegate.get()?.isReadingHfpWideBand() == true) {
            PrivacyLoggerImpl.debug(getTAG(this), Public("Ignoring request to read HFP wide band, reason: a reading is already in progress"))
            return@asyncCondCheckDisposed
        }

        // Only NOT_STARTED becomes READING, so NOT_AVAILABLE devices and devices with known values
        // keep their state.
        states.value = states.value.mapValues {
            if (it.value == HfpWideBandState.NOT_STARTED) HfpWideBandState.READING else it.value
        }

        delegate.get()?.addReadHfpWideBandEnableStateCallback { handleHfpWideBandEnabledReadResults(it) }

        configuring.readHfpSupportWideBandSpeech()
    }

    /**
     * Returns every device except NOT_AVAILABLE ones to NOT_STARTED, so the next RUNNING event
     * reads them again.
     */
    private fun clearAll() {
        states.value = states.value.mapValues {
            if (it.value == HfpWideBandState.NOT_AVAILABLE) it.value else HfpWideBandState.NOT_STARTED
        }.toMap()
    }

    /**
     * Checks run in order: service readiness, binaural group completeness, a write already in
     * progress, then whether every device already holds the target. The binaural and in-progress
     * checks fail through result with InvalidArgument and InvalidRequest. A request that changes
     * nothing succeeds at once without writing.
     */
    @Throws(SMException::class)
    private fun updateHfpWideBandState(
            result: ((AsyncResult<Unit, SMError>) -> Unit)?,
            newState: ConfigState
    ) = serviceImpl.asyncCondCheckDisposed(getTAG(this), "updateHfpWideBandState()") {
        if (serviceImpl.checkIfServiceCannotPerformRequest("updateHfpWideBandState: $newState", result, MOFeature.HFP_WIDE_BAND)) return@asyncCondCheckDisposed

        if (DeviceUtils.validateBinauralDevices(serviceImpl.devicesToUse).not()) {
            val message = "One or more devices belong to a binaural group. Select both devices to be able to change HfpWideBand"
            PrivacyLoggerImpl.debug(
                    getTAG(this),
                    Public("could not $newState HFP wide band, reason: $message")
            )

            result?.invoke(
                    AsyncResult.Failure(
                            SMError.InvalidArgument(
                                    InvalidArgumentReason.InvalidDeviceSet(
                                            InvalidDeviceSetReason.MissingBinauralGroupDevice(
                                                    message
                                            )
                                    )
                            )
                    )
            )
            return@asyncCondCheckDisposed
        }

        // Only one write at a time is accepted. A second request fails with InvalidState instead
        // of waiting.
        if (delegate.get()?.isWritingHfpWideBand() == true) {
            val message = "An existing HFP wide band state update is in progress, please try again later"
            PrivacyLoggerImpl.debug(
                    getTAG(this),
                    Public("could not $newState HFP wide band, reason: $message")
            )

            result?.invoke(
                    AsyncResult.Failure(
                            SMError.InvalidRequest(
                                    InvalidRequestReason.InvalidState(message)
                            )
                    )
            )
            return@asyncCondCheckDisposed
        }

        if (isSameAsCurrentState(newState)) {
            PrivacyLoggerImpl.debug(
                    getTAG(this),
                    Public("Ignoring request to update HFP wide band to $newState, reason: state already is $newState")
            )
            result?.invoke(AsyncResult.Success(Unit))
            return@asyncCondCheckDisposed
        }

        // The caller's callback goes to the delegate, which receives the write outcome. The
        // boolean sent is true for ENABLE and false for DISABLE.
        delegate.get()?.addToggleHfpWideBandEnableStateCallback(result)
        configuring.writeHfpSupportWideBandSpeech(newState == ConfigState.ENABLE)
    }

    /**
     * True only when every device equals the target. For example, {A: ENABLED, B: ENABLED} matches
     * ENABLE, but one device at READING or NOT_AVAILABLE makes it false and the write is sent.
     * With no devices, all() is true, so the request succeeds without writing.
     */
    private fun isSameAsCurrentState(newState: ConfigState): Boolean {
        val targetState = if (newState == ConfigState.ENABLE) HfpWideBandState.ENABLED else HfpWideBandState.DISABLED
        return states.value.values.all { it == targetState }
    }

    /**
     * Runs on handler via asyncCond. On success, each device present in the result takes the
     * reported state and the others keep theirs, so {A: ENABLED} turns {A: READING, B: READING}
     * into {A: ENABLED, B: READING}. On failure, states stays unchanged and only an error is
     * logged.
     */
    internal fun handleHfpWideBandEnabledReadResults(result: AsyncResult<Map<PairedDevice, HfpWideBandState>, SMError>) = asyncCond(handler) {
        when (result) {
            is AsyncResult.Success -> {
                states.value = states.value.mapValues { state ->
                    result.result[state.key] ?: state.value
                }
            }

            is AsyncResult.Failure -> {
                PrivacyLoggerImpl.error(getTAG(this), Public("Error reading HFP wide band enabled state, reason: ${result.error.description}"))
            }
        }
    }
}
