package com.galvemex.mobilesdk.services.common.internal.extensions

internal fun Throwable.rootCause(): Throwable {
    var current: Throwable = this
    // Seeded with the starting throwable, so a cause pointing back to it also ends the walk,
    // returning the last distinct throwable.
    val seenTraces = mutableSetOf(this)
    while (true) {
        val cause = current.cause ?: return current
        // stop on cause cycles
        if (seenTraces.contains(cause)) {
            return current
        }
        current = cause
        seenTraces.add(current)
    }
}
