/*
 * Reads the last sync date of each device in a device set fixed at construction from data storage.
 */
package com.galvemex.health.component.service.sync.state

import com.galvemex.health.storage.reader.DataStorage
import java.time.Instant

internal class LastSyncDatesFetcher(
    private val dataStorage: DataStorage,
    private val deviceSet: Set<String>
) {
    suspend operator fun invoke(): List<Pair<String, Instant>> =
        dataStorage.getDevicesLastSyncDate(deviceSet)
}
