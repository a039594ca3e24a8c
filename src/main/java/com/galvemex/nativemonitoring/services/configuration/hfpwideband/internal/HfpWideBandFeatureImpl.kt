/*
 * Exposes one device setting, wide band speech support for HFP, as a feature with an observable
 * value and enable/disable calls. Each emission of the side-independent feature state triggers a
 * read from the phone-ear-side device, and the read result or error is stored in the value flow. A
 * write is validated first, then sent to the phone-ear-side device. That device is then re-read,
 * and the same setting is copied to the first other connected device. The validator and the
 * side-independent feature share one state flow and one phone-ear-side observer, so both gate
 * reads and writes on the same conditions.
 */
package com.galvemex.nativemonitoring.services.configuration.hfpwideband.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.HfpSupportWideBandSpeech
import com.galvemex.communicationtypes.generated.HfpSupportWideBandSpeechDeviceObject
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideObserver
import com.galvemex.nativemonitoring.common.internal.extensions.toHfpWideBandState
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.isConnected
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandFeature
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The default validator reads the state of whatever sideIndependentFeature is passed in, so
 * replacing that argument also changes what validation checks.
 */
internal class HfpWideBandFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val phoneEarSideObserver: PhoneEarSideObserver,
    private val sideIndependentFeature: SideIndependentFeature = PhoneEarSideIndependentFeatureImpl(
        devices, scope, logger, HfpWideBandRequirements, phoneEarSideObserver
    ),
    private val featureValidator: PhoneEarSideIndependentFeatureValidator = PhoneEarSideIndependentFeatureValidator(
        logger, sideIndependentFeature.state, phoneEarSideObserver
    )
) : HfpWideBandFeature {

    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    /**
     * Until the first read succeeds or fails, readers see a FeatureIsInitialising failure rather
     * than a state.
     */
    private val _value = MutableStateFlow<Result<HfpWideBandState>>(
        Result.failure(
            MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising)
        )
    )
    /**
     * The mutable flow itself is exposed, so holders of this property can also overwrite the
     * value.
     */
    override val value: MutableStateFlow<Result<HfpWideBandState>> = _value

    init {
        // Collecting a StateFlow delivers its current value first, so a read runs right after
        // construction and again on each later state change, for as long as the scope is active.
        observeState()
    }

    private fun observeState() {
        scope.launch {
            state.collect {
                readHfpWideBand()
            }
        }
    }

    /**
     * Results come back only through the value flow. A validation failure or a missing
     * phone-ear-side device replaces the value with the error.
     */
    internal suspend fun readHfpWideBand() {
        featureValidator.validate().onSuccess {
            val device = phoneEarSideObserver.phoneEarSideDeviceFlow.value.getOrElse {
                updateValueWithThrowable(it)
                // This return leaves readHfpWideBand itself, because onSuccess and getOrElse are
                // inline, so read is skipped.
                return
            }
            read(device)
        }.onFailure {
            updateValueWithThrowable(it)
        }
    }

    private suspend fun read(device: MonitoringDevice) {
        device.read(
            SingularSamReadRequest(DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH),
            ObjectAccessPriority.HIGH_PRIORITY
        ).onSuccess { deviceObject ->
            _value.value = Result.success(deviceObject.toHfpWideBandState())
        }.onFailure {
            updateValueWithThrowable(it)
        }
    }

    override suspend fun enable(): Result<Unit> {
        return writeHfpWideBand(true)
    }

    override suspend fun disable(): Result<Unit> {
        return writeHfpWideBand(false)
    }

    private suspend fun writeHfpWideBand(
        isHfpWideBandEnabled: Boolean
    ): Result<Unit> {
        val hfpWideBand = isHfpWideBandEnabled.toHfpWideBandState()
        val logMessage = "writeHfpWideBand $hfpWideBand".toPublic()
        // If the current value already equals the requested state, no validation or device write
        // happens. For example, calling enable() while the value holds the enabled state returns
        // success at once.
        if (_value.value.getOrNull() == hfpWideBand) {
            logger.info(
                LOG_TAG,
                "HfpWideBandState already $hfpWideBand".toPublic()
            )
            return Result.success(Unit)
        }

        featureValidator.validate().onFailure { error ->
            logger.error(LOG_TAG, logMessage, error.toLogError().toPublic())
            return Result.failure(error)
        }
        val device = phoneEarSideObserver.phoneEarSideDeviceFlow.value.getOrElse { throwable ->
            logger.error(LOG_TAG, logMessage, throwable.toLogError().toPublic())
            return Result.failure(throwable)
        }

        val hfpSupportWideBandSpeech = HfpSupportWideBandSpeech(isHfpWideBandEnabled)

        // Only this phone-ear-side outcome is returned to the caller. The copy to the other side
        // cannot change it.
        val result = writeHfpWideBand(device, hfpSupportWideBandSpeech)

        // The value is re-read whether the write succeeded or failed, so it reflects what the
        // device now reports.
        readHfpWideBand()

        // A failure here is only logged at verbose level.
        writeToNonPhoneEarSideDevice(device, hfpSupportWideBandSpeech)

        return result
    }

    private suspend fun writeHfpWideBand(
        device: MonitoringDevice,
        hfpSupportWideBandSpeech: HfpSupportWideBandSpeech,
    ): Result<Unit> {
        val logMessage = arrayOf<LogMessage>("writeHfpWideBand".toPublic(), device.toSerialNumber())

        val request = SingularSamWriteRequest(
            deviceObject = HfpSupportWideBandSpeechDeviceObject(hfpSupportWideBandSpeech)
        )

        // Any write failure is turned into MonitoringError.Internal, so callers see that type
        // whatever the device returned.
        return device.write(
            SamWriteRequestCreator.addTransactionToRequest(request)
        ).fold(
            onSuccess = {
                logger.info(LOG_TAG, "".toLogSuccess().toPublic(), *logMessage)
                Result.success(Unit)
            },
            onFailure = {
                val error = MonitoringError.Internal("Write HfpWideBand error ${it.message}")
                logger.error(LOG_TAG, *logMessage, error.toLogError().toPublic())
                Result.failure(error)
            }
        )
    }

    private fun updateValueWithThrowable(throwable: Throwable) {
        // Other throwables are dropped, and the value keeps whatever it held before.
        if (throwable is MonitoringError) {
            updateValueWithError(throwable)
        }
    }

    /**
     * Kept internal so other code in the module can push an error into the value flow.
     */
    internal fun updateValueWithError(monitoringError: MonitoringError) {
        _value.value = Result.failure(monitoringError)
    }

    private suspend fun writeToNonPhoneEarSideDevice(
        phoneEarSideDevice: MonitoringDevice,
        hfpSupportWideBandSpeech: HfpSupportWideBandSpeech
    ) {
        val logMessage = "writeToNonPhoneEarSideDevice".toPublic()

        // The other side is the first device with a different serial number
        val otherSideDevice = devices.firstOrNull {
            // When more than one device differs from the phone-ear-side serial number, only the
            // first one found in the set gets the write.
            it.serialNumber != phoneEarSideDevice.serialNumber
        }

        if (otherSideDevice == null) {
            logger.verbose(LOG_TAG, logMessage, "nonPhoneEarSideDevice not present".toPublic())
            return
        }

        // A disconnected other side is skipped and no retry is scheduled, so its setting can drift
        // from the phone-ear side.
        if (!otherSideDevice.isConnected) {
            logger.verbose(LOG_TAG, logMessage, "nonPhoneEarSideDevice not connected".toPublic())
            return
        }

        logger.verbose(
            LOG_TAG,
            logMessage,
            writeHfpWideBand(otherSideDevice, hfpSupportWideBandSpeech).toString().toPublic()
        )
    }

    companion object {
        private const val LOG_TAG = "HfpWideBandFeatureImpl"
    }
}
