/*
 * Keeps the accept-end-call-or-accept-stream setting of one device or a device pair in a StateFlow
 * of results, and changes it on the devices through enable and disable. A read runs each time the
 * side-independent feature state emits, and again after every write. For a pair, equal values are
 * published as success. The first mismatch is resolved once by writing the value picked by
 * resolveToLeftValueOrNull to both devices, and later mismatches only publish a Mismatch error.
 * Writes are gated by the validator, which watches the same state flow.
 */
package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.intermal

import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.CrosSideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toAcceptStreamAndEndCallState
import com.galvemex.nativemonitoring.common.internal.extensions.resolveToLeftValueOrNull
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal.DoubleTapControlFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal.DoubleTapControlRequirements
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Implementation of [AcceptEndCallOrAcceptStreamFeature].
 *
 * @param devices Devices on which this feature will operate.
 */
internal class AcceptEndCallOrAcceptStreamFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    sideIndependentFeature: SideIndependentFeature = CrosSideIndependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = DoubleTapControlRequirements
    ),
    private val sideIndependentFeatureValidator: SideIndependentFeatureValidator = SideIndependentFeatureValidator(
        devices = devices,
        logger = logger,
        featureState = sideIndependentFeature.state
    )
) : DoubleTapControlFeature(devices = devices, logger = logger),
    AcceptEndCallOrAcceptStreamFeature {

    /**
     * This is the same flow the validator receives, so one source both starts reads here and
     * decides whether writes are allowed.
     */
    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    /**
     * Starts as a FeatureIsInitialising failure, so collectors see an error rather than a made-up
     * setting until the first read finishes.
     */
    private val _value: MutableStateFlow<Result<AcceptEndCallOrAcceptStreamState>> = MutableStateFlow(
        Result.failure(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising))
    )

    /**
     * Same instance as _value, so every assignment made through _value shows up here.
     */
    override val value: MutableStateFlow<Result<AcceptEndCallOrAcceptStreamState>> = _value

    /**
     * Allows one automatic mismatch resolution per instance. resolveMismatch clears it, and
     * nothing in this class sets it back to true.
     */
    private var shouldResolveMismatch = true

    /**
     * Runs after the property initialisers above, so _value and shouldResolveMismatch already
     * exist when the collector starts reading.
     */
    init {
        observeState()
    }

    companion object {
        private const val TAG = "AcceptEndCallOrAcceptStreamFeatureImpl"
    }

    /**
     * Collects on [SideIndependentFeature.state] to trigger [readAcceptEndCallOrAcceptStream]
     * when the feature state changes.
     */
    private fun observeState() {
        // A StateFlow hands its current value to a new collector, so a read happens right after
        // construction. After that, a read happens only when the state changes to a different
        // value, because equal values are conflated.
        scope.launch {
            state.collect {
                readAcceptEndCallOrAcceptStream()
            }
        }
    }

    /**
     * Uses the set's iteration order: the first element is treated as left and the second as
     * right. Any devices past the second are ignored, and an empty set leaves value untouched.
     */
    internal suspend fun readAcceptEndCallOrAcceptStream() {
        val firstDevice = devices.elementAtOrNull(0) ?: return

        val secondDevice = devices.elementAtOrNull(1)

        if (secondDevice != null) {
            readAcceptEndCallOrAcceptStreamBinauralGroup(firstDevice, secondDevice)
        } else {
            readAcceptEndCallOrAcceptStreamSingleDevice(firstDevice)
        }
    }

    private suspend fun readAcceptEndCallOrAcceptStreamSingleDevice(device: MonitoringDevice) {
        val acceptEndCallOrAcceptStreamStates = getAcceptEndCallOrAcceptStreamState(device)
        // Every entry overwrites _value, so with several entries the last one wins. An empty map
        // leaves the previous value in place.
        acceptEndCallOrAcceptStreamStates.forEach { (_, acceptEndCallOrAcceptStreamStateResult) ->
            acceptEndCallOrAcceptStreamStateResult.fold(
                onSuccess = { acceptEndCallOrAcceptStreamState ->
                    _value.value = Result.success(acceptEndCallOrAcceptStreamState)
                },
                onFailure = { error ->
                    updateValueWithError(error as MonitoringError)
                }
            )
        }
    }

    private suspend fun readAcceptEndCallOrAcceptStreamBinauralGroup(
        firstDevice: MonitoringDevice,
        secondDevice: MonitoringDevice
    ) {
        // Merges the two per-device maps, which are keyed by device, and expects exactly one entry
        // for each device.
        val updateStates = getAcceptEndCallOrAcceptStreamState(firstDevice).toMutableMap().apply {
            putAll(getAcceptEndCallOrAcceptStreamState(secondDevice))
        }

        // For example, if the second device returns an empty map, the size is 1 and an Internal
        // error is published instead of a value.
        if (updateStates.size != 2) {
            val error = MonitoringError.Internal("readAcceptEndCallOrAcceptStreamBinauralGroup error getting updateStates: $updateStates")
            updateValueWithError(error)
            return
        }

        // A failed read publishes its error and returns before the right device's result is looked
        // at.
        val leftState = updateStates[firstDevice]?.fold(
            onSuccess = {
                it
            },
            onFailure = { error ->
                updateValueWithError(error as MonitoringError)
                null
            }
        ) ?: return

        val rightState = updateStates[secondDevice]?.fold(
            onSuccess = {
                it
            },
            onFailure = { error ->
                updateValueWithError(error as MonitoringError)
                null
            }
        ) ?: return

        // A pair counts as a success only when both sides agree. A disagreement goes either to the
        // one-time resolution or to a Mismatch error.
        if (leftState == rightState) {
            _value.value = Result.success(leftState)
        } else if (shouldResolveMismatch) {
            resolveMismatch(
                mutableMapOf(
                    firstDevice to leftState,
                    secondDevice to rightState
                )
            )
        } else {
            updateValueWithError(MonitoringError.Mismatch())
        }
    }

    private suspend fun resolveMismatch(updatedState: Map<MonitoringDevice, AcceptEndCallOrAcceptStreamState>) {
        logger.verbose(
            TAG,
            "resolveMismatch".toPublic()
        )
        // If no value can be picked, the flag stays set, so the next read tries the resolution
        // again.
        val state = updatedState.resolveToLeftValueOrNull<AcceptEndCallOrAcceptStreamState>() ?: return
        // Cleared before the write, because enable and disable read back through the binaural
        // path. If the devices still differ at that point, the read publishes Mismatch instead of
        // calling resolveMismatch again.
        shouldResolveMismatch = false
        // Because value now holds a failure, getOrNull returns null in the write. That means the
        // already-in-state shortcut cannot skip this corrective write.
        updateValueWithError(MonitoringError.Mismatch())

        // The write result is not used here. The read-back inside the write updates value instead.
        when (state) {
            AcceptEndCallOrAcceptStreamState.ENABLED -> enable()
            AcceptEndCallOrAcceptStreamState.DISABLED -> disable()
        }
    }

    override suspend fun enable(): Result<Unit> {
        return writeAcceptEndCallOrAcceptStreamState(true)
    }

    override suspend fun disable(): Result<Unit> {
        return writeAcceptEndCallOrAcceptStreamState(false)
    }

    private suspend fun writeAcceptEndCallOrAcceptStreamState(isEnabled: Boolean): Result<Unit> {
        val acceptEndCallOrAcceptStreamState = isEnabled.toAcceptStreamAndEndCallState()

        logger.info(TAG, "writeAcceptEndCallOrAcceptStreamState $acceptEndCallOrAcceptStreamState".toPublic())

        // A validation failure is returned unchanged, and no device is written.
        sideIndependentFeatureValidator.validate().also { validateStateResult ->
            if (validateStateResult.isFailure) return validateStateResult
        }

        // Compares the target with the last published value. When value holds a failure, getOrNull
        // is null and the write goes ahead.
        if (_value.value.getOrNull() == acceptEndCallOrAcceptStreamState) {
            logger.verbose(TAG, "acceptEndCallOrAcceptStreamStates are already in $acceptEndCallOrAcceptStreamState. Return success".toPublic())
            return Result.success(Unit)
        }

        // An empty device set fails here. The binaural and single-device paths choose devices the
        // same way as the read does.
        val firstDevice = devices.elementAtOrNull(0) ?: return Result.failure(
            MonitoringError.Internal("No devices selected")
        )
        val secondDevice = devices.elementAtOrNull(1)
        if (secondDevice != null) {
            return writeAcceptEndCallOrAcceptStreamStateBinauralGroup(firstDevice, secondDevice, isEnabled)
        }

        // The read-back runs whether or not the write succeeded, so value shows what the device
        // reports afterwards.
        val writeResult = writeAcceptEndCallOrAcceptStreamState(firstDevice, isEnabled)

        // Read back the state after writing
        readAcceptEndCallOrAcceptStream()

        return writeResult
    }

    private suspend fun writeAcceptEndCallOrAcceptStreamStateBinauralGroup(
        firstDevice: MonitoringDevice,
        secondDevice: MonitoringDevice,
        isEnabled: Boolean
    ): Result<Unit> {
        // The second write runs even if the first one fails. The two writes happen one after the
        // other, not in parallel.
        val leftResult = writeAcceptEndCallOrAcceptStreamState(firstDevice, isEnabled)
        val rightResult = writeAcceptEndCallOrAcceptStreamState(secondDevice, isEnabled)

        val message = "writeAcceptEndCallOrAcceptStreamState to $isEnabled"
        // Any single failure turns into one generic Internal error, and the per-device errors are
        // not passed on.
        val returnValue = if (leftResult.isSuccess && rightResult.isSuccess) {
            logger.info(TAG, message.toLogSuccess().toPublic())
            Result.success(Unit)
        } else {
            val error = MonitoringError.Internal("Write AcceptEndCallOrAcceptStream error")
            logger.verbose(TAG, "$message ${error.toLogError()}".toPublic())
            // The read-back below may overwrite this error with whatever the devices now report.
            updateValueWithError(error)
            Result.failure(error)
        }

        // Read back the state after writing
        readAcceptEndCallOrAcceptStream()

        return returnValue
    }

    /**
     * This is the one place errors are published. Both reads and writes call it, and it replaces
     * any earlier value.
     */
    internal fun updateValueWithError(monitoringError: MonitoringError) {
        _value.value = Result.failure(monitoringError)
    }
}
