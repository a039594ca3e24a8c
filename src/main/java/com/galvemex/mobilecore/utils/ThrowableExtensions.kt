package com.galvemex.mobilecore.utils

import kotlin.reflect.KClass

/**
 * Checks this throwable and at most 15 causes, which also stops cyclic cause chains.
 */
private const val MAX_LEVEL = 15

/**
 * Finds first exception cause with specified classes
 * @param types Exception types to search for
 * @return Found exception or `null` if neither exist.
 */
fun Throwable.findCause(
    types: List<KClass<*>>,
): Throwable? {

    if (types.isEmpty()) {
        return null
    }

    return findCause(types, 0)
}

private fun Throwable.findCause(
    types: List<KClass<*>>,
    level: Int = 0
): Throwable? {
    // Subclasses of a listed type match too.
    if (types.any { it.java.isAssignableFrom(this::class.java) }) {
        return this
    }

    return if (level < MAX_LEVEL && this.cause != null) {
        this.cause?.findCause(types, level + 1)
    } else null
}
