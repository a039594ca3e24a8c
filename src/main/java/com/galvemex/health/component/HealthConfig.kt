package com.galvemex.health.component

/**
 * Version of the health component's stored data; the component migrations bring older data up to
 * it.
 */
internal object HealthConfig {
    const val VERSION = 3
}
