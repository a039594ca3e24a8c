package com.galvemex.encrypted

import kotlinx.coroutines.flow.Flow

/**
 * Typed handle to the value under one key. Reads come as a Flow or a one-shot get; only set
 * reports its outcome, as a Result.
 */
public interface KeyValueAccessor<T> {
    /**
     * Returns a [Flow] that emits values from the accessed DataStore property.
     */
    public fun asFlow(): Flow<T?>

    /**
     * Gets the current value as a one-time read operation. The value is read from the data store.
     */
    public suspend fun get(): T?

    /**
     * Checks if the property has a set a value at least once.
     */
    public fun isSet(): Flow<Boolean>

    /**
     * Use this to remove the value not matter it's set.
     */
    public suspend fun remove()

    /**
     * Use this to set the value, which is put in the data store.
     */
    public suspend fun set(value: T): Result<Unit>
}
