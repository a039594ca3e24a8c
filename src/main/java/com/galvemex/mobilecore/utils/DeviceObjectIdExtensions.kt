/*
 * Formats device object ids as their raw name followed by the wire value in uppercase hex, padded
 * to at least four digits.
 */
package com.galvemex.mobilecore.utils

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.rawName

/**
 * The object's name with its wire id, e.g. "BatteryState(0x000F)".
 */
internal fun DeviceObjectId.toFullString(): String = "$rawName(0x${value.toString(16).padStart(4, '0').uppercase()})"

/**
 * Separates entries with ", "; empty input gives [].
 */
internal fun Iterable<DeviceObjectId>.joinDeviceObjectIdsToFullString(): String =
    joinToString(prefix = "[", postfix = "]") { it.toFullString() }
