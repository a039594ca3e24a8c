/*
 * Holds a heart-rate table, an optional temperature table that runs in parallel with it, and the
 * log's SeqNumbers. It can drop the entries that belong to given boot cycles. The init check keeps
 * temperatures either absent or matched one to one with heart rates, so filtering can keep the two
 * tables aligned by index.
 */
package com.galvemex.health.component.service.sync.response

import com.galvemex.health.component.service.sync.SeqNumbers
import com.galvemex.health.component.service.sync.add
import com.galvemex.health.component.service.sync.update
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.model.device.HCTemperature

/**
 * @property [heartRateTable] The HCHeartRate collection
 * @property [temperatureTable] The HCTemperature collection. Can be empty otherwise its size has to be equal to the size of [heartRateTable]
 */
internal data class HeartRateDeviceLog(
    val heartRateTable: List<HCHeartRate>,
    val temperatureTable: List<HCTemperature>,
    override val seqNumbers: SeqNumbers
) : DeviceLog<HeartRateDeviceLog> {

    override fun filterLogsOf(bootCycles: List<Long>): HeartRateDeviceLog {
        val filteredHRTable = mutableListOf<HCHeartRate>()
        val filteredTempTable = mutableListOf<HCTemperature>()
        heartRateTable.forEachIndexed { index, hcHeartRate ->
            if (!bootCycles.contains(hcHeartRate.bootCycleId)) {
                filteredHRTable.add(hcHeartRate)
                // The temperature at the same index is kept with its heart rate; getOrNull adds
                // nothing when the temperature table is empty.
                temperatureTable.getOrNull(index)?.let { filteredTempTable.add(it) }
            }
        }
        // Example: with 10 entries, 3 of them in excluded boot cycles, removedCount is 3. update
        // then raises oldest by 3 and lowers count by 3.
        val removedCount = heartRateTable.count() - filteredHRTable.count()
        return HeartRateDeviceLog(
            heartRateTable = filteredHRTable,
            temperatureTable = filteredTempTable,
            seqNumbers = seqNumbers.update(removedCount)
        )
    }

    init {
        val hrSize = heartRateTable.size
        val tempSize = temperatureTable.size
        if (temperatureTable.isNotEmpty() && hrSize != tempSize) {
            throw IllegalArgumentException("Temperature table (size: $tempSize) must be empty or be equal to Heart Rate table (size: $hrSize) ")
        }
    }
}
