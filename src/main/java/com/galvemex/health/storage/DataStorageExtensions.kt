package com.galvemex.health.storage

import com.galvemex.health.storage.reader.DataStorage

/**
 * Whether the device's initial analytics logging was already skipped; false for an unknown
 * device.
 */
internal suspend fun DataStorage.isInitialAnalyticsSkipped(serialNumber: String): Boolean =
    getInitialAnalyticsSkipState(setOf(serialNumber))[serialNumber] == true
