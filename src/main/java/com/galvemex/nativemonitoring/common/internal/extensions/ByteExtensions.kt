/*
 * Converts between one byte and a SharedClientDataVersion whose value is major times 100 plus
 * minor, with each part taken from one hex digit of the byte. Also renders that value as a
 * major.minor string for logs.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataVersion

import kotlin.text.hexToInt
import kotlin.text.toHexString

// Each hex digit of the byte is one version part, e.g. 0x15 -> "1" + "05" -> 105
internal fun Byte.getSchemaVersion(): SharedClientDataVersion {
    val versionNumbers = this.toHexString().split("").filter { it.isNotEmpty() }
    val major = versionNumbers.first().hexToInt()
    val minor = versionNumbers.last().hexToInt()
    // Pads the minor part to two digits, so 0x15 gives 105 and 0x1A gives 1 and 10, which is 110.
    val minorWithLeadingZero = if (minor < 10) "0" else ""
    val rawValue = "$major$minorWithLeadingZero$minor".toInt()

    return SharedClientDataVersion.fromValue(rawValue)
}

internal fun Byte.getStringChar(): String = this.toInt().toChar().toString()

// The inverse of getSchemaVersion, e.g. 105 -> 0x15
internal fun SharedClientDataVersion.toByte(): Byte = ((value / 100) shl 4 or (value % 100)).toByte()

/**
 * For example, 105 gives "1.5" and 110 gives "1.10".
 */
internal fun SharedClientDataVersion.toLogSchemaVersion(): String = "${value / 100}.${value % 100}"
