/*
 * Small helpers for collection membership, casting and joining strings that may be null or blank.
 */
package com.galvemex.remotecontrol.implementation.common

internal infix fun <T> Iterable<T>.containsAnyOf(values: Iterable<T>) =
    values.any { this.contains(it) }

internal fun <T> Iterable<T>.containsAnyOf(vararg values: T) =
    containsAnyOf(values.asIterable())

internal inline fun <reified T> Any.takeIfItIs(): T? = this as? T

/**
 * A null or blank receiver gives "", so " " appendIfNonBlank "x" is "", while "a" appendIfNonBlank
 * null is "a".
 */
internal infix fun String?.appendIfNonBlank(next: String?) = when {
    this === null || this.isBlank() -> ""
    else -> this + (next ?: "")
}

internal infix fun String?.prependIfNonBlank(previous: String?) = when {
    this === null || this.isBlank() -> ""
    else -> (previous ?: "") + this
}
