package com.galvemex.health.model

/**
 * A value read from a device while it logs.
 */
data class LiveValue<T>(val value: T)
