package com.galvemex.health.db

/**
 * State of the health database file as found on disk.
 */
internal enum class DBState {
    NOT_EXISTS,
    OK_ENCRYPTED,
    OK_NOT_ENCRYPTED,
    UNKNOWN,
}
