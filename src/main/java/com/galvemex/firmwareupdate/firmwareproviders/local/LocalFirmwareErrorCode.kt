package com.galvemex.firmwareupdate.firmwareproviders.local

/**
 * Codes the local provider reports its failures with, in place of an HTTP status.
 */
internal enum class LocalFirmwareErrorCode(val code: Int) {
    NO_FIRMWARE_FOUND(1),
    INFO_FILE_MISSING(2),
    INFO_FILE_CORRUPT(3),
    VERSION_NOT_FOUND(4),
    IMAGE_FILE_MISSING(5),
    IMAGE_FILE_CORRUPT(6),
}
