package com.galvemex.firmwareupdate.model

/**
 * The update state of a device as reported to the caller.
 */
enum class UpdateState {
    IDLE,
    IN_PROGRESS,
    INTERRUPTED,
    UNKNOWN,
}
