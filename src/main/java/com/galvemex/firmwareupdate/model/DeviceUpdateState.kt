package com.galvemex.firmwareupdate.model

/**
 * The update state a device keeps in its identification block ([value] is the byte stored there).
 * Declared in the order an update passes through them, after the two resting states, so a state
 * compares greater than every step it has already passed.
 */
enum class DeviceUpdateState(val value: Int) {
    UNDEFINED(0x00),
    COMPLETE(0x01),
    INITIALIZE(0x02),
    WRITE_CONNECTIVITY_APP(0x03),
    SET_BOOT_SELECTION_TO_CONNECTIVITY_APP(0x04),
    WRITE_MAIN_APP(0x05),
    SET_BOOT_SELECTION_TO_MAIN_APP(0x06),
    WRITE_HIGH_LEVEL_FILES(0x07),
    CLEANUP(0x08);

    /** A device in a resting state has no update under way. */
    fun isCompletedState() = this == COMPLETE || this == UNDEFINED
}
