package com.galvemex.remotesupport.common.utils

import com.galvemex.remotesupport.common.logging.Private
import com.galvemex.remotesupport.common.logging.Public
import com.galvemex.remotesupport.common.logging.SerialNumber

fun String?.toPublic() = Public(toString())

fun Any?.toPrivate() = Private(toString())

fun String?.toSerialNumber() = SerialNumber(toString())

/**
 * Tells whether a value is there without showing it: "null", "empty" or "***".
 */
fun Any?.getPlaceholder(): String = when {
    this == null -> "null"
    this is CharSequence && isEmpty() || this is Map<*, *> && isEmpty() -> "empty"
    else -> "***"
}
