/*
 * Wraps a string in the LogMessage class that tells the logger how private it is.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.requiredinterface.Private
import com.galvemex.nativemonitoring.requiredinterface.Public
import com.galvemex.nativemonitoring.requiredinterface.SerialNumber

internal fun String.toPublic(): Public = Public(this)

internal fun String.toPrivate(): Private = Private(this)

/**
 * A null receiver becomes the text "null", since toString on a null String? gives that.
 */
internal fun String?.toSerialNumber(): SerialNumber = SerialNumber(toString())
