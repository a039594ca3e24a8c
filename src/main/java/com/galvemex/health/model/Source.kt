package com.galvemex.health.model

/**
 * Where a stored record came from: read from a hearing device, or handed in by the app.
 */
enum class Source {
    DEVICE, EXTERNAL
}
