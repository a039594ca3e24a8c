package com.galvemex.mobilesdk.services.common.internal.extensions

import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Each entry yields two messages, serial number then value, so two entries give an array of four.
 * A null value is logged as "null".
 */
internal fun <V> Map<PairedDevice, V?>.toFlattenedTypedArray(): Array<LogMessage> =
    flatMap { entry ->
        listOf<LogMessage>(
            SerialNumber(entry.key.serialNumber),
            Public(entry.value.toString())
        )
    }.toTypedArray()
