package com.galvemex.mobilesdk.services.pairing

enum class PairingFailureReason {

    /**
     * Pairing has been aborted.
     */
    ABORTED,

    /**
     * The connection failed.
     */
    CONNECTION_FAILED,

    /**
     * An active device state test was running.
     */
    DEVICE_STATE_TEST_IN_PROGRESS,

    /**
     * The remote did not respond in time.
     */
    OPERATION_TIMEOUT,

    /**
     * The hearing device is currently not pairable.
     */
    REMOTE_NOT_PAIRABLE,

    /**
     * The pairing was lost on the remote side.
     */
    REMOTE_PAIRING_LOST,

    /**
     * The hearing device system type should not be `HearingSystemType.CI_BIMODAL_HI`.
     */
    DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI,

    /**
     * Unknown.
     */
    UNKNOWN,

    /**
     * Pairing is in progress.
     */
    PAIRING_IN_PROGRESS,

    /**
     * Discovery is in progress.
     */
    DISCOVERY_IN_PROGRESS,

    /**
     * The discovered device is invalid.
     */
    DISCOVERED_DEVICE_INVALID,
    /**
     * This semicolon ends the constant list and is required because a member follows it.
     */
    ;

    /**
     * The when has no else branch, so adding a constant will not compile until it gets a
     * description here. The texts are free wording, not derived from the names.
     */
    internal val description: String
        get() = when (this) {
            ABORTED -> "Aborted"
            CONNECTION_FAILED -> "Connection failed"
            DEVICE_STATE_TEST_IN_PROGRESS -> "Device state test in progress"
            OPERATION_TIMEOUT -> "Operation timeout"
            REMOTE_NOT_PAIRABLE -> "Remote not pairable"
            REMOTE_PAIRING_LOST -> "Remote pairing lost"
            DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI -> "Pairing with bimodal hearing device not supported"
            UNKNOWN -> "Unknown"
            PAIRING_IN_PROGRESS -> "Pairing in is progress."
            DISCOVERY_IN_PROGRESS -> "Discovery is in progress"
            DISCOVERED_DEVICE_INVALID -> "Discovered device is invalid"
        }
}
