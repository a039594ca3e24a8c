package com.galvemex.firmwareupdate.model

/**
 * HP read commands the update sends; [value] is the HP command type byte.
 */
enum class HPReadCommandId(val value: UByte) {
    IDENTIFICATION(0u),
    BOOTINFO(86u),
}
