package com.galvemex.firmwareupdate.model

/**
 * HP write commands the update sends; [value] is the HP command type byte.
 */
enum class HPWriteCommandId(val value: UByte) {
    BOOT_SELECTION(188u),
    IDENTIFICATION(190u),
}
