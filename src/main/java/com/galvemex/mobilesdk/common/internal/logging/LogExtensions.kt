/*
 * Wraps a non-null string as SerialNumber; a null string yields Public(message), which defaults to
 * "None".
 */
package com.galvemex.mobilesdk.common.internal.logging

internal fun String?.toSerialNumberOrPublic(message: String = "None"): LogMessage =
    this?.let { SerialNumber(it) } ?: Public(message)
