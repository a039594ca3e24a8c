package com.galvemex.health.utils

/**
 * A plain map for values resolved within one operation.
 */
class SimpleCache<K, V> {
    private val entries = mutableMapOf<K, V>()

    fun get(key: K): V? = entries[key]

    fun put(key: K, value: V) {
        entries[key] = value
    }

    fun clear() = entries.clear()
}
