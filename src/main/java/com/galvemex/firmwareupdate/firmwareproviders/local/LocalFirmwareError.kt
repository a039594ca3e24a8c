/*
 * Errors of the local firmware provider, each subclass bound to one error code; the exception
 * message is the code's name followed by the detail, and toGeneralError turns the error into an
 * ApiResponseResult.
 */
package com.galvemex.firmwareupdate.firmwareproviders.local

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.network.ApiResponseResult

/**
 * Why bundled firmware could not be served; [detail] names the product or versions concerned.
 */
internal sealed class LocalFirmwareError(val errorCode: LocalFirmwareErrorCode, detail: String) :
    Exception("${errorCode.name}: $detail") {
    class NoFirmwareFound(detail: String) : LocalFirmwareError(LocalFirmwareErrorCode.NO_FIRMWARE_FOUND, detail)
    class InfoFileMissing(detail: String) : LocalFirmwareError(LocalFirmwareErrorCode.INFO_FILE_MISSING, detail)
    class VersionNotFound(detail: String) : LocalFirmwareError(LocalFirmwareErrorCode.VERSION_NOT_FOUND, detail)
    class ImageFileMissing(detail: String) : LocalFirmwareError(LocalFirmwareErrorCode.IMAGE_FILE_MISSING, detail)
    class ImageFileCorrupt(detail: String) : LocalFirmwareError(LocalFirmwareErrorCode.IMAGE_FILE_CORRUPT, detail)

    /**
     * The numeric code takes the place of an HTTP status: VersionNotFound("1.2") gives code 4 and
     * the message "VERSION_NOT_FOUND: 1.2".
     */
    fun toGeneralError() = ApiResponseResult.GenericError(
        errorCode.code,
        FirmwareUpdateError.NoFirmwareLocally(message.orEmpty(), ""),
    )
}
