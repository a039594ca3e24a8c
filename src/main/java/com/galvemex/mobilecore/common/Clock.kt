package com.galvemex.mobilecore.common

/**
 * Source of the current time, so that elapsed times can be measured against a replaceable clock.
 */
fun interface Clock {
    fun currentTimeMillis(): Long
}
