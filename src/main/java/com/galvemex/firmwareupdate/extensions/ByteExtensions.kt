package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.helpers.SharedClientDataVersion

/**
 * Each hex digit of the byte is one version part, the minor padded to two digits: 0x18 -> 108
 * (1.8), 0x1A -> 110.
 */
@OptIn(ExperimentalStdlibApi::class)
internal fun Byte.getSchemaVersion(): SharedClientDataVersion {
    val digits = toHexString()
    return SharedClientDataVersion(digits[0].digitToInt(16) * 100 + digits[1].digitToInt(16))
}

internal fun Byte.getStringChar(): String = toInt().toChar().toString()
