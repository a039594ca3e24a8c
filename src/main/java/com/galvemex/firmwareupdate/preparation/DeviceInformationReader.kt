/*
 * Gathers the data needed before a firmware update from a connected device. Both
 * readCurrentDeviceData and readCountryCode first parse the descriptor's mobile file-system info
 * into a FileSystemInfoExtract, which supplies the file ids used afterwards. readCurrentDeviceData
 * checks that extract against the device's CROS role, then passes it to DeviceDataReader.
 * isDeviceOperational reads the HP identification block, and readCountryCode reads the shared
 * client data file. Each public method catches every Throwable and returns it as Result.failure,
 * so callers check results instead of handling exceptions.
 */
package com.galvemex.firmwareupdate.preparation

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.id
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.helpers.SharedClientDataContainer
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber
import com.galvemex.firmwareupdate.model.DeviceCrosIdentification
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import com.galvemex.firmwareupdate.preparation.model.FileSystemInfoExtract
import com.galvemex.firmwareupdate.preparation.parser.FileSystemInfoConverter
import com.galvemex.firmwareupdate.preparation.parser.InfoDbParser
import com.galvemex.firmwareupdate.preparation.parser.InfoDbParser.InfoType
import com.galvemex.firmwareupdate.update.IdentificationEditor

/**
 * Holds no mutable state of its own, so calls for different devices share only the injected
 * parser, reader and logger.
 */
internal class DeviceInformationReader(
    private val log: PrivacyLogger,
    private val infoDbParser: InfoDbParser,
    private var deviceDataReader: DeviceDataReader,
) {
    companion object {
        private const val TAG = "DeviceInformationReader"
    }

    /**
     * Returns failure if the parse fails, the parse result is not a FileSystemInfoExtract,
     * validation throws, or DeviceDataReader fails; otherwise returns its DeviceData unchanged.
     */
    suspend fun readCurrentDeviceData(device: FirmwareUpdateDevice): Result<DeviceData> {
        return try {
            val descriptor = device.descriptor

            // The unchecked cast throws ClassCastException if the converter yields another type,
            // and the catch below turns that into a failure.
            val fileSystemInfoExtract: FileSystemInfoExtract =
                infoDbParser.parse(
                    descriptor,
                    InfoType.FILE_SYSTEM_INFO_MOBILE,
                    FileSystemInfoConverter(device.id),
                ).getOrThrow() as FileSystemInfoExtract

            // Validation runs before DeviceDataReader is called, so a device missing required file
            // ids fails before any further reads.
            validateDependingOnDevice(fileSystemInfoExtract, device)

            val deviceData =
                deviceDataReader.read(
                    device,
                    fileSystemInfoExtract,
                    infoDbParser,
                ).getOrThrow()

            Result.success(deviceData)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * CROS TX devices pass with no checks; NO_CROS and CROS_RX devices must have both
     * userAdjustmentBlobId and sharedClientDataId, and the first missing one is the one reported.
     */
    private fun validateDependingOnDevice(
        fileSystemInfoExtract: FileSystemInfoExtract,
        device: FirmwareUpdateDevice,
    ) {
        when (device.descriptor.crosIdentification) {
            DeviceCrosIdentification.CROS_TX -> {
                log.debug(
                    TAG,
                    Public("Device is a CROS TX device."),
                )
            }

            DeviceCrosIdentification.NO_CROS, DeviceCrosIdentification.CROS_RX -> {
                log.debug(
                    TAG,
                    SerialNumber(device.id),
                    Public("Device is not a CROS TX device."),
                )

                // For example, a CROS_RX extract with userAdjustmentBlobId null and
                // sharedClientDataId 7 fails here with the user adjustment message.
                if (fileSystemInfoExtract.userAdjustmentBlobId == null) {
                    throw FirmwareUpdateError.Generic(
                        message = "Missing userAdjustmentBlobId for a non CROS TX Device",
                        serialNumber = device.serialNumber,
                    )
                }

                if (fileSystemInfoExtract.sharedClientDataId == null) {
                    throw FirmwareUpdateError.Generic(
                        message = "Missing sharedClientDataId for a non CROS TX Device",
                        serialNumber = device.serialNumber,
                    )
                }
            }
        }
    }

    /**
     * A failed HP read or state decode becomes a failure; a successful read yields true or false.
     */
    suspend fun isDeviceOperational(device: FirmwareUpdateDevice): Result<Boolean> {
        return try {
            val data = device.readHp(HPReadCommandId.IDENTIFICATION).getOrThrow()

            val deviceState =
                IdentificationEditor(data.toUByteArray())
                    .readDeviceState()

            // Only COMPLETE and UNDEFINED count as operational; any other DeviceUpdateState gives
            // success(false).
            Result.success(
                value = deviceState == DeviceUpdateState.COMPLETE || deviceState == DeviceUpdateState.UNDEFINED,
            )
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Parses the file-system info again rather than reusing readCurrentDeviceData, so it can be
     * called on its own.
     */
    suspend fun readCountryCode(device: FirmwareUpdateDevice): Result<String?> {
        return try {
            val fileSystemInformation: FileSystemInfoExtract =
                infoDbParser.parse(
                    device.descriptor,
                    infoType = InfoType.FILE_SYSTEM_INFO_MOBILE,
                    converter =
                        FileSystemInfoConverter(
                            deviceIdentifier = device.id,
                        ),
                ).getOrThrow() as FileSystemInfoExtract

            processCountryCodeFromSharedClientData(
                fileSystemInformation.sharedClientDataId,
                device,
            )
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * A null id is an error, but a file read that fails yields success(null), so callers cannot
     * tell an unread file from a missing country code.
     */
    private suspend fun processCountryCodeFromSharedClientData(
        fieldId: Int?,
        device: FirmwareUpdateDevice,
    ): Result<String?> {
        return try {
            if (fieldId == null) {
                throw FirmwareUpdateError.Generic(
                    message = "Missing sharedClientDataId for Device",
                    serialNumber = device.serialNumber,
                )
            }
            // The file is read by the id taken from the descriptor's file-system info.
            val sharedClientData: Result<UByteArray> =
                device.readFile(id = fieldId)

            if (sharedClientData.isSuccess) {
                sharedClientData.exceptionOrNull()?.let { exception ->
                    throw FirmwareUpdateError.Generic(
                        message = "SharedClientDataContainer error",
                        serialNumber = device.serialNumber,
                        throwable = exception,
                    )
                }

                // Bytes are converted to ByteArray for the container, which then parses out the
                // country code and returns its Result directly.
                SharedClientDataContainer(
                    data = sharedClientData.getOrThrow().toByteArray(),
                    deviceSerialNumber = device.serialNumber,
                ).readCountryCode()
            } else {
                // If sharedClientData could not be read
                Result.success(null)
            }
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }
}
