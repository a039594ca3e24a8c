/*
 * Keeps a per-device tap sensitivity value and writes new values to the devices. Each device
 * starts as an initialising failure. A coroutine collects the side-dependent feature state and,
 * for every device in each emission, either reads the device's value or stores the validation
 * error. update skips a write whose value equals a known successful one; otherwise it validates,
 * writes and then reads the value back. All results go into one shared map StateFlow, and each
 * change replaces that map whole.
 */
package com.galvemex.nativemonitoring.services.configuration.tapsensitivity.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.TapSensitivityBox
import com.galvemex.communicationtypes.generated.TapSensitivityDeviceObject
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.CrosSideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toTapSensitivity
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toCompTapSensitivity
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivityFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The default validator is built from whichever sideDependentFeature is passed in, so both watch
 * the same state flow.
 */
public class TapSensitivityFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        CrosSideDependentFeatureImpl(
            devices,
            scope,
            logger,

            requirements = TapSensitivityRequirements,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state),
) : TapSensitivityFeature {

    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> =
        sideDependentFeature.state

    /**
     * Every device in devices holds a FeatureIsInitialising failure until its first validation or
     * read result replaces it.
     */
    private val _values =
        MutableStateFlow(
            devices.associateWith {
                Result.failure<TapSensitivity>(
                    MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising)
                )
            },
        )

    override val values: MutableStateFlow<Map<MonitoringDevice, Result<TapSensitivity>>> = _values

    init {
        observeStates()
    }

    private fun observeStates() {
        // The collector lives as long as scope. It re-validates and reads every device listed in
        // each emission, not only the one whose state changed, and it handles the devices one
        // after another.
        scope.launch {
            sideDependentFeature.state.collect { states ->
                states.forEach { (device, _) ->
                    validateAndReadTapSensitivity(device)
                }
            }
        }
    }

    /**
     * The validator decides whether the device may be read now. If it may not, its error becomes
     * the stored value and the device is not read.
     */
    internal suspend fun validateAndReadTapSensitivity(device: MonitoringDevice) {
        sideDependentFeatureValidator.validate(device.serialNumber)
            .map {
                readTapSensitivity(device)
            }
            .getOrElse {
                updateValueWithError(device, it as MonitoringError)
            }
    }

    override suspend fun update(serialNumber: String, tapSensitivity: TapSensitivity): Result<Unit> {
        logger.info(TAG, "update".toPublic(), serialNumber.toSerialNumber(), "to $tapSensitivity".toPublic())
        val currentValues = values.value
        val device = currentValues.keys.find { it.descriptor.serialNumber == serialNumber }
        // Only a stored success equal to the request counts as unchanged. Failures, including the
        // initialising one, and serial numbers missing from the map go on to validation.
        if (device != null && currentValues[device]?.isSuccess == true && currentValues[device]?.getOrNull() == tapSensitivity) {
            logger.info(
                TAG,
                "update".toPublic(),
                serialNumber.toSerialNumber(),
                "to $tapSensitivity".toPublic(),
                "Skipped because tapSensitivity already the same!".toPublic()
            )
            return Result.success(Unit)
        }
        // The validator resolves the serial number to its device, and the write result for that
        // device becomes update's result.
        return sideDependentFeatureValidator.validate(serialNumber)
            .map {
                writeTapSensitivity(it, tapSensitivity)
            }
            .getOrElse { error ->
                logger.error(
                    TAG,
                    "update".toPublic(),
                    serialNumber.toSerialNumber(),
                    "to $tapSensitivity".toPublic(),
                    error.toLogError().toPublic()
                )
                // If the serial number matched no device in the map, the error is only logged and
                // returned, and values stays unchanged.
                device?.let { updateValueWithError(it, error as MonitoringError) }
                Result.failure(error)
            }
    }

    private suspend fun writeTapSensitivity(device: MonitoringDevice, tapSensitivity: TapSensitivity): Result<Unit> {
        // The single object write is wrapped in a transaction by SamWriteRequestCreator before it
        // is sent.
        return device.write(
            samWriteRequests = SamWriteRequestCreator.addTransactionToRequest(
                samWriteRequest = SingularSamWriteRequest(
                    deviceObject = TapSensitivityDeviceObject(TapSensitivityBox(tapSensitivity.toCompTapSensitivity()))
                )
            )
        ).onFailure {
            logger.error(
                TAG,
                "writeTapSensitivity $tapSensitivity".toPublic(),
                device.toSerialNumber(),
                it.toLogError().toPublic()
            )
            // onFailure is inline, so this return leaves writeTapSensitivity itself. A failed
            // write therefore skips the read-back in also below.
            return Result.failure(it)
        }.onSuccess {
            logger.info(
                TAG,
                "writeTapSensitivity $tapSensitivity".toPublic(),
                device.toSerialNumber(),
                toLogSuccess().toPublic()
            )
        }.also {
            // After a successful write the device is read again, so values shows what the device
            // reports rather than the requested value. also still returns the write result.
            readTapSensitivity(device)
        }
    }

    private suspend fun readTapSensitivity(device: MonitoringDevice) {
        // The read is sent at high priority. A success is converted and stored, and a failure is
        // stored as that device's error.
        device.read(SingularSamReadRequest(DeviceObjectId.TAP_SENSITIVITY), ObjectAccessPriority.HIGH_PRIORITY)
            .onSuccess {
                updateValues(device, it.toTapSensitivity())
            }
            .onFailure { updateValueWithError(device, it as MonitoringError) }
    }

    private fun updateValues(device: MonitoringDevice, value: TapSensitivity) {
        // update applies the lambda to a fresh copy of the current map and retries it if another
        // writer changed the flow in between. A device that is missing is added.
        _values.update {
            it.toMutableMap().apply { this[device] = Result.success(value) }
        }
    }

    private fun getUpdateValues(
        device: MonitoringDevice,
        value: Result<TapSensitivity>,
    ) = _values.value.toMutableMap().run {
        put(device, value)
        toMap()
    }

    private fun updateValueWithError(device: MonitoringDevice, error: MonitoringError) {
        // Builds a new map from the current snapshot with this device's entry replaced by the
        // failure; update retries the lambda if another writer changed the map in between.
        _values.update {
            it.toMutableMap().apply { this[device] = Result.failure(error) }
        }
    }

    companion object {
        private const val TAG = "TapSensitivityFeatureImpl"
    }
}
