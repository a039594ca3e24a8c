package com.galvemex.logandevicesupport.utilities.threading

/** A map whose every access holds its lock, for maps written from several threads. */
class WriteHeavyMutableMap<K, V> {
    private val map = LinkedHashMap<K, V>()

    fun get(key: K): V? = synchronized(map) { map[key] }

    fun put(key: K, value: V) { synchronized(map) { map[key] = value } }

    fun removeIf(predicate: (Map.Entry<K, V?>) -> Boolean) { synchronized(map) { map.entries.removeIf(predicate) } }
}

/** A list whose every access holds its lock, for lists written from several threads. */
class WriteHeavyMutableList<T> {
    private val list = ArrayList<T>()

    operator fun get(index: Int): T = synchronized(list) { list[index] }

    fun size(): Int = synchronized(list) { list.size }

    fun firstOrNull(): T? = synchronized(list) { list.firstOrNull() }

    fun add(element: T) { synchronized(list) { list.add(element) } }

    fun remove(element: T) { synchronized(list) { list.remove(element) } }

    fun removeIf(predicate: (T) -> Boolean) { synchronized(list) { list.removeIf(predicate) } }
}

/** The overall outcome of an operation on several devices. */
sealed class OperationResult {
    object SUCCESS : OperationResult()
    object MISMATCH : OperationResult()
    data class FAILURE(val errors: Map<com.galvemex.logandevicesupport.device.LDSDevice, com.galvemex.logandevicesupport.LDSError>) : OperationResult()

    override fun toString(): String = javaClass.simpleName
}
