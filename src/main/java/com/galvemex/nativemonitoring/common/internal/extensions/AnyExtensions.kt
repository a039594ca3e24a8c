/*
 * Builds log strings: a tag from the runtime class's simple name, cut to at most 23 characters,
 * plus onSuccess and onFailure message prefixes.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

internal inline val Any.TAG: String
    get() = javaClass.simpleName.take(23)

internal fun Any.toLogSuccess(): String = "onSuccess: $this"

internal fun Throwable.toLogError(): String = "onFailure: $this"
