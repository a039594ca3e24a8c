package com.galvemex.health.storage

/**
 * Outcome of removing the records stored without a start time by older versions.
 */
enum class ClearLegacyHealthRecordsResult {
    RECORDS_CLEARED,
    RECORDS_NOT_FOUND,
}
