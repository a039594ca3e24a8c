package com.galvemex.mobileapps.communicationchannelmobilecore.impl.firmwareupdate

/**
 * Outcome of a firmware-update step of the proxy; NONE when the step succeeded.
 */
enum class FirmwareUpdateProxyError {
    NONE,
    NO_UPDATES_FOUND,
    CURRENT_VERSION_NOT_IN_DB,
    INVALID_CURRENT_VERSION,
    INVALID_DEVICE_INFORMATION,
    INVALID_DEVICE_VERSION,
    FIRMWARE_VERSION_NOT_FOUND,
    FIRMWARE_PREP_DEVICES_LIST_EMPTY,
    FIRMWARE_PREP_FAILED,
    FIRMWARE_UPDATE_FAILED,
    UNKNOWN_ERROR,
}
