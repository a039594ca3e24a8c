/*
 * Publishes the stored last sync date of each known device as an observable map. A coroutine on
 * the handler's thread collects the storage flow for the devices' serial numbers and writes each
 * mapped result into the observable.
 */
package com.galvemex.health.component.service.sync.state

import android.os.Handler
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.observable.Observable
import com.galvemex.health.utils.observable.RegularObservable
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch

/** When each device of the component was last synchronized. */
interface LastSyncDatesProvider {
    val lastSyncDates: Observable<Map<DeviceInfo, Date>>
}

/** Follows the stored last sync dates of [devices]; devices never synchronized are left out. */
internal class LastSyncDatesProviderImpl(
    handler: Handler,
    dataStorage: DataStorage,
    private val devices: Set<DeviceInfo>,
) : LastSyncDatesProvider {
    /**
     * Holds an empty map until the storage flow emits for the first time.
     */
    override val lastSyncDates: Observable<Map<DeviceInfo, Date>> = RegularObservable(emptyMap(), handler)

    init {
        // Runs on the handler's looper, so each value is written to lastSyncDates on that thread.
        CoroutineScope(handler.asCoroutineDispatcher()).launch {
            dataStorage.getDevicesLastSyncDateFlow(devices.map { it.serialNumber }.toSet())
                .collect(MappedLastSyncDatesCollector({ lastSyncDates.value = it.uncheckedMap() }, this@LastSyncDatesProviderImpl))
        }
    }

    /**
     * A pair whose serial matches no device is dropped. If a serial appears twice, toMap keeps the
     * later date; for example, [(A, t1), (A, t2)] gives {A: t2}.
     */
    fun mapLastSyncDates(dates: List<Pair<String, Instant>>): Map<DeviceInfo, Date> =
        dates.mapNotNull { (serial, date) -> devices.firstOrNull { it.serialNumber == serial }?.let { it to Date.from(date) } }.toMap()

    /**
     * Checks only that the value is a Map; its key and value types are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Any.uncheckedMap() = this as Map<DeviceInfo, Date>
}
