package com.galvemex.mobilecore.device.sam.cache

import kotlinx.serialization.Serializable

import javax.inject.Inject

/**
 * Whether the cache may answer reads; it is only available while the access ids are tracked.
 */
@Serializable
public enum class Availability { AVAILABLE, UNAVAILABLE }

/**
 * The device state the cached values belong to. A changed boot cycle or volatile access id makes
 * the volatile values stale, a changed transaction id the persistent ones. A cache that has not
 * seen the device yet holds zeros.
 */
@Serializable
public data class SamCacheState(
    val bootCycleId: Long = 0,
    val volatileAccessId: Int = 0,
    val persistentAccessId: Int = 0,
    val transactionId: Int = 0,
    val availability: Availability = Availability.UNAVAILABLE,
) {
    val isAvailable: Boolean get() = availability == Availability.AVAILABLE
    val isUnavailable: Boolean get() = !isAvailable

    fun hasBootCycleIdChanged(newState: SamCacheState): Boolean = bootCycleId != newState.bootCycleId

    fun hasVolatileIdChanged(newState: SamCacheState): Boolean = volatileAccessId != newState.volatileAccessId

    fun hasTransactionIdChanged(newState: SamCacheState): Boolean = transactionId != newState.transactionId

    fun hasPersistentIdIncreased(newState: SamCacheState): Boolean = newState.persistentAccessId > persistentAccessId
}

/**
 * Gives the state of a cache that has not seen the device yet.
 */
internal class SamCacheStateFactory @Inject constructor() {
    fun create(): SamCacheState = SamCacheState()
}
