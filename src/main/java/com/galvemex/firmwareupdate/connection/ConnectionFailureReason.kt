package com.galvemex.firmwareupdate.connection

/**
 * Why a device connection could not be set up.
 */
enum class ConnectionFailureReason {
    BLUETOOTH_ADAPTER_TURNED_OFF,
    CANCELLED,
    DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI,
    EXCLUSIVE_CONNECTION,
    FAILED,
    INCOMPATIBLE_PROTOCOL,
    INSUFFICIENT_APP_PERMISSIONS,
    INVALID_STATE,
    PAIRING_LOST,
    REMOTE_PAIRING_LOST,
}
