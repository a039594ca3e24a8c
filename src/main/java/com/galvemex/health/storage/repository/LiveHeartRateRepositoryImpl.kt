/*
 * Stores and reads live heart-rate samples through LiveHeartRateDao. Queries choose one of four
 * DAO calls based on whether the request's time range is bounded and whether it names devices,
 * then map the rows with toLogItem into a HealthLog. Saves turn each device id and TimedHeartRate
 * into a LiveHeartRateEntity holding the device id, heart rate and measurement time.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.LiveHeartRateDao
import com.galvemex.health.db.entity.LiveHeartRateEntity
import com.galvemex.health.db.mappers.toLogItem
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.TimedHeartRate
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.utils.getInstant
import kotlin.Pair

internal class LiveHeartRateRepositoryImpl(
    private val liveHeartRateDao: LiveHeartRateDao
) : LiveHeartRateRepository {

    override suspend fun getLiveHeartRate(request: HealthDataRequest): HealthLog<HeartRate> {
        val heartRateList = when {
            // Checked first because the next branch would also accept a bounded request and lose
            // its device filter; a bounded request with no devices falls through to the time-only
            // query.
            !request.isUnboundTimeRange && request.devices.isNotEmpty() -> {
                val start = request.start.getInstant()
                val end = request.end.getInstant()
                val deviceIds = request.devices.toList()
                liveHeartRateDao.getLiveHeartRateRecords(start, end, deviceIds)
            }

            !request.isUnboundTimeRange -> {
                val start = request.start.getInstant()
                val end = request.end.getInstant()
                liveHeartRateDao.getLiveHeartRateRecords(start, end)
            }

            // Reached only for an unbounded range, so the devices alone filter the rows.
            request.devices.isNotEmpty() -> {
                val deviceIds = request.devices.toList()
                liveHeartRateDao.getLiveHeartRateRecords(deviceIds)
            }

            else -> {
                liveHeartRateDao.getLiveHeartRateRecords()
            }
        }.map {
            it.toLogItem()
        }
        return HealthLog(heartRateList)
    }

    override suspend fun saveLiveHeartRate(deviceId: Long, value: TimedHeartRate) {
        liveHeartRateDao.insertOrIgnoreSuspend(
            LiveHeartRateEntity.create(
                deviceId = deviceId,
                heartRate = value.heartRate,
                measurementTime = value.measurementTime
            )
        )
    }

    override suspend fun saveLiveHeartRate(heartRateData: List<Pair<Long, TimedHeartRate>>) {
        // Each pair is destructured as device id first and sample second; an empty input yields an
        // empty list, which is still passed to the DAO.
        val heartRateList = heartRateData.map { (deviceId, heartRate) ->
            LiveHeartRateEntity.create(
                deviceId = deviceId,
                heartRate = heartRate.heartRate,
                measurementTime = heartRate.measurementTime
            )
        }
        liveHeartRateDao.insertOrIgnoreSuspend(
            heartRateList
        )
    }

    override suspend fun deleteAll() {
        liveHeartRateDao.deleteAll()
    }

}
