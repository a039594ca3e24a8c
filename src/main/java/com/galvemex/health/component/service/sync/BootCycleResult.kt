package com.galvemex.health.component.service.sync

/**
 * Adds [item] to the list only when it is not null.
 */
fun <T> MutableList<T>.add(item: T?): Boolean {
    // Member add is chosen for non-null arguments; this one only for nullable ones.
    if (item != null) {
        return add(item)
    }
    return false
}
