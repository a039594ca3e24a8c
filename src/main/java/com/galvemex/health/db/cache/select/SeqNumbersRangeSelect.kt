package com.galvemex.health.db.cache.select

/**
 * Lowest and highest cached sequence number of one table for a device and fitting; both null when
 * nothing is cached.
 */
data class SeqNumbersRangeSelect(
    val oldest: Int?,
    val newest: Int?,
)
