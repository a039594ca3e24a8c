/*
 * Keeps a per-device single tap sensitivity value in a state flow and writes new values to devices
 * on request. Whenever the side-dependent feature state emits, every device in that emission is
 * validated. A valid device then has its value read, and an invalid one has its entry set to the
 * validation error. An update is skipped when the cached value already matches. Otherwise it is
 * validated, written, and then read back, so the values flow always shows what the device reported
 * rather than what was requested. The validator and the exposed state share the same
 * side-dependent state flow.
 */
package com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SingleTapSensitivityDeviceObject
import com.galvemex.communicationtypes.generated.TapSensitivityBox
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toCompTapSensitivity
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toSingleTapSensitivity
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.singletapsensitivity.SingleTapSensitivityFeature
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Internal implementation of [SingleTapSensitivityFeature]
 */
internal class SingleTapSensitivityFeatureImpl(
    private val devices: Set<@JvmSuppressWildcards MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = SingleTapSensitivityRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state
    )
) : SingleTapSensitivityFeature {

    /**
     * TAG is the first argument of every logger call in this class.
     */
    companion object {
        private const val TAG = "SingleTapSensitivityFeatureImpl"
    }

    /**
     * This is the same flow instance the validator was built on, so validation and observers see
     * the same states.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * Each device starts as a FeatureIsInitialising failure, so its entry exists before any read
     * completes.
     */
    private val _values = MutableStateFlow(
        devices.associateWith {
            Result.failure<TapSensitivity>(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising))
        },
    )
    override val values: MutableStateFlow<@JvmSuppressWildcards Map<MonitoringDevice, Result<TapSensitivity>>> =
        _values

    /**
     * Collection starts at construction, so scope must already be active when the class is
     * created.
     */
    init {
        observeState()
    }

    private fun observeState() {
        // Observes `sideDependentFeature.state` and validates if the single tap sensitivity configuration request
        // can be performed on configuration state change.
        scope.launch {
            // Each emission re-validates and re-reads every device in the emitted map, not only
            // the devices whose state changed.
            sideDependentFeature.state.collect { featureStates ->
                for (device in featureStates.keys) {
                    // The reads run one after another inside a single coroutine, so a slow device
                    // delays the reads of the devices after it.
                    validateAndReadSingleTapSensitivity(device)
                }
            }
        }
    }

    override suspend fun update(
        serialNumber: String,
        tapSensitivity: TapSensitivity
    ): Result<Unit> {
        logger.info(TAG, "update".toPublic(), serialNumber.toSerialNumber(), "to $tapSensitivity".toPublic())

        val currentValues = values.value
        // If no device has this serial number, device is null, so the lookup below yields null.
        val device = currentValues.keys.find { it.descriptor.serialNumber == serialNumber }

        // Only a success entry gives a value here; a failure entry or an unknown serial gives
        // null, so the write path is taken.
        val currentSingleTapSensitivity = currentValues[device]?.getOrNull()
        // For example, if the cached value is a success equal to the requested one, the method
        // returns success with no validation and no device access.
        if (currentSingleTapSensitivity == tapSensitivity) {
            logger.verbose(
                TAG,
                "update".toPublic(),
                serialNumber.toSerialNumber(),
                "to $tapSensitivity".toPublic(),
                "Skipped because singleTapSensitivity already the same!".toPublic()
            )
            return Result.success(Unit)
        }
        // The validator resolves the serial number to a device and fails when the feature state
        // does not allow the request.
        val validationResult =
            sideDependentFeatureValidator.validate(serialNumber = serialNumber)
        return validationResult.fold(
            onSuccess = { validatedDevice ->
                writeSingleTapSensitivity(
                    validatedDevice,
                    tapSensitivity
                )
            },
            onFailure = {
                logger.verbose(
                    TAG,
                    "update".toPublic(),
                    serialNumber.toSerialNumber(),
                    "to $tapSensitivity".toPublic(),
                    it.toLogError().toPublic()
                )
                if (device != null) {
                    // The error is stored only for a device that is in the values map; an unknown
                    // serial only gets a failure result.
                    updateValueWithError(device, it as MonitoringError)
                }
                Result.failure(it)
            }
        )
    }

    /**
     * This is called from the state observer and receives the validated outcome for one device.
     */
    internal suspend fun validateAndReadSingleTapSensitivity(device: MonitoringDevice) {
        val validationResult =
            sideDependentFeatureValidator.validate(device.serialNumber)
        // Every path leaves this device's entry refreshed: with the read value, a read error or a
        // validation error.
        validationResult.fold(
            onSuccess = {
                readSingleTapSensitivity(device)
            },
            onFailure = {
                (updateValueWithError(device, it as MonitoringError))
            }
        )
    }

    private suspend fun writeSingleTapSensitivity(
        device: MonitoringDevice,
        singleTapSensitivity: TapSensitivity
    ): Result<Unit> {
        // The public value is converted to the communication type and wrapped in the device object
        // that the write request carries.
        val compTapSensitivity = singleTapSensitivity.toCompTapSensitivity()
        val samRequest = SingularSamWriteRequest(
            deviceObject = SingleTapSensitivityDeviceObject(
                TapSensitivityBox(compTapSensitivity)
            )
        )
        // The request must go through SamWriteRequestCreator to get a transaction attached before
        // it is written.
        val request = SamWriteRequestCreator.addTransactionToRequest(samRequest)

        // A failed write leaves the cached entry as it was.
        val result = device.write(request)
        result.onFailure {
            logger.verbose(
                TAG,
                "writeSingleTapSensitivity $singleTapSensitivity".toPublic(),
                device.toSerialNumber(),
                it.toLogError().toPublic()
            )
            // onFailure is inline, so this return leaves writeSingleTapSensitivity itself and the
            // read-back below is skipped.
            return Result.failure(it)
        }
        logger.info(
            TAG,
            "writeSingleTapSensitivity $singleTapSensitivity".toPublic(),
            device.toSerialNumber(),
            toLogSuccess().toPublic()
        )
        // The read-back refreshes values from the device. Its own failure is stored in values and
        // does not change the success returned here.
        readSingleTapSensitivity(device)

        return Result.success(Unit)
    }

    private suspend fun readSingleTapSensitivity(device: MonitoringDevice) {
        val samRequest = SingularSamReadRequest(
            DeviceObjectId.SINGLE_TAP_SENSITIVITY
        )

        // Reads use high priority because they follow state changes and writes that callers are
        // waiting on.
        val result = device.read(
            samRequest = samRequest,
            priority = ObjectAccessPriority.HIGH_PRIORITY
        )
        result.onSuccess { singleTapSensitivity ->
            updateValues(device, singleTapSensitivity.toSingleTapSensitivity())
        }
        // The cast assumes every read error from the device is a MonitoringError.
        result.onFailure { error ->
            updateValueWithError(device, error as MonitoringError)
        }
    }

    /**
     * Updates the values map with the new sensitivity value to notify downstream components.
     * @param device [MonitoringDevice] for which the sensitivity was updated
     * @param values values to write
     */
    private fun updateValues(device: MonitoringDevice, values: TapSensitivity) {
        // update applies the change atomically to the latest map and replaces only this device's
        // entry.
        _values.update { it.toMutableMap().apply { put(device, Result.success(values)) } }
    }

    /**
     * Builds a copy of the current `values` with a new [Result] entry for the single tap sensitivity
     * @param device [MonitoringDevice] to be modified
     * @param value [Result]
     * @return updated values
     */
    private fun getUpdateValues(
        device: MonitoringDevice,
        value: Result<TapSensitivity>
    ): Map<MonitoringDevice, Result<TapSensitivity>> {
        // The copy is built from the current snapshot and returned as a read-only map; _values
        // itself is not changed.
        return _values.value.toMutableMap().apply { put(device, value) }.toMap()
    }

    /**
     * Updates a device's sensitivity value to a failure result
     */
    private fun updateValueWithError(device: MonitoringDevice, error: MonitoringError) {
        // update() applies the change atomically to the latest map, replacing only this device's
        // entry.
        _values.update { it.toMutableMap().apply { put(device, Result.failure(error)) } }
    }
}
