/*
 * Keeps a published enabled/disabled value for the auto-on-out-of-charger device object across one
 * or two devices. The value is read whenever the shared feature state becomes Available, and
 * enable and disable change it by writing. When two devices report different values, the first
 * such disagreement since becoming available is settled by writing the merged value from
 * resolveToLeftValueOrNull back to both devices. Every write ends with a fresh read, so the
 * published value follows what the devices report, not what was requested. Read errors are stored
 * in the same flow as Result.failure values.
 */
package com.galvemex.nativemonitoring.services.configuration.autoon.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.AutoOnOutOfCharger
import com.galvemex.communicationtypes.generated.AutoOnOutOfChargerDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toAutoOnState
import com.galvemex.nativemonitoring.common.internal.extensions.resolveToLeftValueOrNull
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnFeature
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * With the defaults, the validator is built from sideIndependentFeature.state, the same flow
 * exposed as state, so validation and the read trigger follow one feature state.
 */
internal class AutoOnFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    sideIndependentFeature: SideIndependentFeature = SideIndependentFeatureImpl(devices, scope, logger, AutoOnRequirements),
    private val sideIndependentFeatureValidator: SideIndependentFeatureValidator = SideIndependentFeatureValidator(devices, logger, sideIndependentFeature.state),
) : AutoOnFeature {
    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    /**
     * Starts as a FeatureIsInitialising failure, so collectors see an error rather than a value
     * until the first successful read.
     */
    private val _value = MutableStateFlow<Result<AutoOnState>>(
        Result.failure(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising)),
    )
    /**
     * Same object as _value; the helpers at the end of the class make every internal update
     * through _value.
     */
    override val value: MutableStateFlow<Result<AutoOnState>> = _value

    /**
     * Stays true until one mismatch has been resolved by writing; it is set back to true whenever
     * the feature leaves Available.
     */
    private var shouldResolveMismatch = true

    /**
     * Runs after all property initializers above, so state, _value and shouldResolveMismatch
     * already exist when the collector starts.
     */
    init {
        observeState()
    }

    // Reads the current value whenever the feature becomes ready.
    private fun observeState() {
        // The collector lives as long as scope and handles one emission at a time, so a read
        // started on Available finishes before the next state is handled.
        scope.launch {
            state.collect { featureState ->
                if (featureState == FeatureState.Available) {
                    readAutoOn()
                } else {
                    // Leaving Available re-arms the one-time mismatch resolution for the next time the
                    // feature becomes ready.
                    shouldResolveMismatch = true
                    updateValueWithError(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising))
                }
            }
        }
    }

    private suspend fun readAutoOn() {
        // Only the first two devices in the set's iteration order are used. An empty set leaves
        // value unchanged.
        val firstDevice = devices.elementAtOrNull(index = 0) ?: return
        val secondDevice: MonitoringDevice? = devices.elementAtOrNull(index = 1)

        // readAutoOnBinauralGroup returns Unit, which is never null, so the run branch is taken
        // only when there is no second device.
        secondDevice?.let {
            readAutoOnBinauralGroup(firstDevice, secondDevice = it)
        } ?: run {
            readAutoOnSingleDevice(firstDevice)
        }
    }

    private suspend fun readAutoOnSingleDevice(device: MonitoringDevice) {
        val result = readAutoOnObjectForDevice(device)
        // A failed read needs nothing more here, because readAutoOnObjectForDevice has already
        // published its error.
        if (result.isSuccess) {
            updateFeatureValue(result.getOrThrow().toAutoOnState())
        }
    }

    private suspend fun readAutoOnBinauralGroup(firstDevice: MonitoringDevice, secondDevice: MonitoringDevice) {
        val readFirstResult = readAutoOnObjectForDevice(firstDevice)
        // If the first read fails, the second device is not read, and the first error stays in
        // value.
        if (readFirstResult.exceptionOrNull() != null) return
        val resolveFirst: DeviceObject = readFirstResult.getOrThrow()

        val readSecondResult = readAutoOnObjectForDevice(secondDevice)
        if (readSecondResult.exceptionOrNull() != null) return
        val resolveSecond: DeviceObject = readSecondResult.getOrThrow()

        // Agreement is judged by DeviceObject equality. For example, if both devices report
        // auto-on enabled, ENABLED is published and nothing is written.
        if (resolveFirst == resolveSecond) {
            updateFeatureValue(resolveFirst.toAutoOnState())
        } else {
            // A mismatch is resolved only once; after that it is reported as an error.
            if (shouldResolveMismatch) {
                // If resolveToLeftValueOrNull yields null, the return leaves value untouched, and
                // the flag stays true for the next read.
                resolveMismatch(
                    mapOf(
                        firstDevice to resolveFirst,
                        secondDevice to resolveSecond,
                    ).resolveToLeftValueOrNull()?.toAutoOnState() ?: return,
                )
            } else {
                // Later disagreements while the feature is still Available only publish Mismatch
                // and never write.
                updateValueWithError(MonitoringError.Mismatch())
            }
        }
    }

    private suspend fun resolveMismatch(autoOnState: AutoOnState) {
        logger.verbose(TAG, "resolveMismatch".toPublic())
        // Cleared before the write because the write ends with readAutoOn. If the devices still
        // disagree, that read publishes Mismatch instead of writing again, so the writes cannot
        // loop.
        shouldResolveMismatch = false
        // Publishing the mismatch first keeps writeAutoOn from treating this write as a no-op.
        updateValueWithError(MonitoringError.Mismatch())
        writeAutoOn(
            isAutoOnEnabled = when (autoOnState) {
                AutoOnState.ENABLED -> true
                AutoOnState.DISABLED -> false
            },
        )
    }

    private suspend fun readAutoOnObjectForDevice(device: MonitoringDevice): Result<DeviceObject> {
        return device.read(
            SingularSamReadRequest(DeviceObjectId.AUTO_ON_OUT_OF_CHARGER),
            ObjectAccessPriority.HIGH_PRIORITY,
        ).onFailure {
            // Every failed read replaces the published value with its error, so callers see read
            // failures through value.
            updateValueWithError(monitoringError = it as MonitoringError)
        }
    }

    override suspend fun enable(): Result<Unit> = writeAutoOn(isAutoOnEnabled = true)

    override suspend fun disable(): Result<Unit> = writeAutoOn(isAutoOnEnabled = false)

    private suspend fun writeAutoOn(isAutoOnEnabled: Boolean): Result<Unit> {
        val autoOnState = isAutoOnEnabled.toAutoOnState()

        logger.info(TAG, "writeAutoOn $autoOnState".toPublic())
        // Validation comes before the no-op check, so a request made while the feature is not
        // ready fails even when value already matches.
        val result = sideIndependentFeatureValidator.validate()

        if (result.isFailure) {
            return result
        } else if (value.value.getOrNull() == autoOnState) {
            logger.info(TAG, "autoOnStates are already in $autoOnState. Return success".toPublic())
            return Result.success(Unit)
        }

        // Reached only after validate succeeded. If the set is empty anyway, an Internal error is
        // returned.
        val firstDevice = devices.elementAtOrNull(index = 0)
            ?: return Result.failure(MonitoringError.Internal("No devices selected"))
        val secondDevice: MonitoringDevice? = devices.elementAtOrNull(index = 1)
        val autoOnOutOfCharger = AutoOnOutOfCharger(
            autoOn = isAutoOnEnabled,
        )

        return secondDevice?.let {
            writeAutoOnBinauralGroup(firstDevice, secondDevice = it, autoOnOutOfCharger = autoOnOutOfCharger)
        } ?: run {
            writeAutoOnSingleDevice(device = firstDevice, autoOnOutOfCharger = autoOnOutOfCharger)
        }
    }

    private suspend fun writeAutoOnSingleDevice(device: MonitoringDevice, autoOnOutOfCharger: AutoOnOutOfCharger): Result<Unit> {
        // A failure is returned as Internal carrying the original message, not as the original
        // error type.
        val result: Result<Unit> = writeAutoOnObjectForDevice(device, autoOnOutOfCharger)
            .fold(
                onSuccess = {
                    logger.info(TAG, "writeAutoOnSingleDevice".toLogSuccess().toPublic())
                    Result.success(Unit)
                },
                onFailure = {
                    logger.error(TAG, "writeAutoOnSingleDevice: ${it.toLogError()}".toPublic())
                    Result.failure(MonitoringError.Internal("Write autoOn error ${it.message}"))
                },
            )

        // The read runs whether or not the write succeeded, so value reflects the device. Its
        // errors go into value, not into the returned result.
        readAutoOn()
        return result
    }

    private suspend fun writeAutoOnBinauralGroup(firstDevice: MonitoringDevice, secondDevice: MonitoringDevice, autoOnOutOfCharger: AutoOnOutOfCharger): Result<Unit> {
        // The second write is attempted even if the first fails, so the devices can end up
        // differing. The read that follows then detects this and writes again only if
        // shouldResolveMismatch is still true.
        val resultFirstDevice = writeAutoOnObjectForDevice(firstDevice, autoOnOutOfCharger)
        val resultSecondDevice = writeAutoOnObjectForDevice(secondDevice, autoOnOutOfCharger)

        val result = if (resultFirstDevice.isSuccess && resultSecondDevice.isSuccess) {
            logger.info(TAG, "writeAutoOnBinauralGroup".toLogSuccess().toPublic())
            Result.success(Unit)
        } else {
            // The same error is used whichever device failed, and neither device's own error is
            // included.
            val error = MonitoringError.Internal("Write autoOn error")
            logger.error(TAG, error.toLogError().toPublic())
            Result.failure(error)
        }

        readAutoOn()
        return result
    }

    private suspend fun writeAutoOnObjectForDevice(
        device: MonitoringDevice,
        autoOnOutOfCharger: AutoOnOutOfCharger,
    ): Result<Unit> {
        // Each device gets its own request built from the same AutoOnOutOfCharger content.
        val samWriteRequests = SamWriteRequestCreator.addTransactionToRequest(
            SingularSamWriteRequest(AutoOnOutOfChargerDeviceObject(content = autoOnOutOfCharger)),
        )
        return device.write(samWriteRequests)
    }

    /**
     * This helper and updateValueWithError are the only places that assign _value, each replacing
     * the whole Result.
     */
    private fun updateFeatureValue(autoOnState: AutoOnState) {
        _value.value = Result.success(autoOnState)
    }

    private fun updateValueWithError(monitoringError: MonitoringError) {
        _value.value = Result.failure(monitoringError)
    }

    companion object {
        private const val TAG = "AutoOnFeatureImpl"
    }
}
