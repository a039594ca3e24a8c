/*
 * Stores the data sets read from devices in the health database and removes them once processed.
 * DataCacheRequiredInterface builds one repository per group of cache tables, and DataCacheImpl
 * writes through those repositories and through the database's DAOs directly. Writing a data set
 * first saves the set to get its id, which every child row then carries. Removal is driven by the
 * data set contexts: each records when an operation last captured data for a device, and the clean
 * methods delete the sets older than those points.
 */
package com.galvemex.health.cache

import com.galvemex.health.cache.repository.CacheChargingPeriodRepositoryImpl
import com.galvemex.health.cache.repository.DataSetContextRepositoryImpl
import com.galvemex.health.cache.repository.DeviceDataSetRepositoryImpl
import com.galvemex.health.cache.repository.LastReadChargingPeriodRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheHeartRateRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheIntervalRepositoryImpl
import com.galvemex.health.cache.repository.usage.CacheUsagePeriodsRepositoryImpl
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity
import com.galvemex.health.db.cache.entity.CacheHealthProfileEntity
import com.galvemex.health.db.cache.entity.DataSetConsentEntity
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheActivityTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheAmbientTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheEnergyEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheRunningDistanceEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStepCountEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStreamingTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheTemperatureEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheWalkingDistanceEntity
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.cache.CacheSeqNumbers
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Instant

/** The cache tables of the health database and the repositories over them. */
internal class DataCacheRequiredInterface(val database: HealthDatabase) {
    val dataSets = DeviceDataSetRepositoryImpl(database.deviceDataSetDao())
    val contexts = DataSetContextRepositoryImpl(database.dataSetContextDao())
    val lastReadChargingPeriods = LastReadChargingPeriodRepositoryImpl(database.lastReadChargingPeriodDao())
    val chargingPeriods = CacheChargingPeriodRepositoryImpl(database.cacheChargingPeriodDao())
    /**
     * Usage periods span four DAOs (periods, boot time, double-tap statistics, exercise minutes);
     * every other repository takes one.
     */
    val usagePeriods = CacheUsagePeriodsRepositoryImpl(
        database.cacheUsagePeriodDao(), database.cacheUsagePeriodBootTimeDao(),
        database.cacheUsagePeriodDoubleTapStatsDao(), database.cacheUsagePeriodExerciseMinutesDao(),
    )
    val intervals = CacheIntervalRepositoryImpl(database.cacheIntervalDao())
    val heartRates = CacheHeartRateRepositoryImpl(database.cacheHeartRateDao())
}

/**
 * Keeps the data sets read from the devices until every consented operation (sync, logging) has
 * processed them, with the context of what each operation processed last.
 */
internal class DataCacheImpl(
    private val required: DataCacheRequiredInterface,
    private val transactionExecutor: TransactionExecutor,
) : DataCache {
    /**
     * Short access to the database for the DAOs used without a repository.
     */
    private val db get() = required.database

    /**
     * All sets of the list are written inside one executeSuspend block of the transaction
     * executor, not one block per set.
     */
    override suspend fun writeDeviceData(deviceDataSets: List<DeviceDataSet>) = transactionExecutor.executeSuspend {
        // The set is saved first because its returned id is the key every following row of the set
        // is created with.
        deviceDataSets.forEach { set ->
            val id = required.dataSets.saveDataSet(set)
            db.deviceDescriptionDao().insertSuspend(DeviceDescriptionEntity.create(id, set.cacheDevice))
            // The boot cycle state is copied field by field from the set's current boot cycle: id,
            // time since boot and charging state.
            db.cacheBootCycleStateDao().insertSuspend(
                CacheBootCycleStateEntity(0L, id, set.currentBootCycle.bootCycleId, set.currentBootCycle.timeSinceBoot, set.currentBootCycle.chargingState),
            )
            // A health profile row exists only for sets that carry user general data.
            set.userGeneralData?.let { db.cacheHealthProfileDao().insertSuspend(CacheHealthProfileEntity.create(id, it)) }
            // One consent row per schema id the set was consented for.
            db.dataSetConsentDao().insertSuspend(set.consentedSchemaIds.map { DataSetConsentEntity.create(id, it) })
            // Charging, usage and interval periods go through their repositories, which also serve
            // the sequence number ranges in readCacheSeqNumbers.
            required.chargingPeriods.saveChargingPeriods(id, set.chargingData)
            with(set.usagePeriodsData) {
                required.usagePeriods.saveUsagePeriods(id, usagePeriodsTime, usagePeriodsTimeOfBoot, usagePeriodsDoubleTapStats, usagePeriodsExerciseMinutes)
            }
            // Interval logging: the interval times go to their repository, then each metric list
            // to its own table, all keyed by the set id.
            with(set.intervalLoggingData) {
                required.intervals.saveIntervals(id, time)
                db.cacheStepCountDao().insertSuspend(stepCount.map { CacheStepCountEntity.create(id, it) })
                db.cacheWalkingDistanceDao().insertSuspend(walkingDistance.map { CacheWalkingDistanceEntity.create(id, it) })
                db.cacheRunningDistanceDao().insertSuspend(runningDistance.map { CacheRunningDistanceEntity.create(id, it) })
                db.cacheEnergyDao().insertSuspend(energy.map { CacheEnergyEntity.create(id, it) })
                db.cacheAmbientTimeDao().insertSuspend(ambientTime.map { CacheAmbientTimeEntity.create(id, it) })
                db.cacheActivityTimeDao().insertSuspend(activityTime.map { CacheActivityTimeEntity.create(id, it) })
                db.cacheStreamingTimeDao().insertSuspend(streamingTime.map { CacheStreamingTimeEntity.create(id, it) })
            }
            // Heart rate goes through its repository; temperature, logged with it, goes straight
            // to its DAO.
            required.heartRates.saveHeartRates(id, set.heartRateLogsData.heartRate)
            db.cacheTemperatureDao().insertSuspend(set.heartRateLogsData.temperature.map { CacheTemperatureEntity.create(id, it) })
        }
    }

    /**
     * Reads the cached sets of one device; fetchAfter is passed to the repository unchanged.
     */
    override suspend fun readDeviceData(deviceSerialNumber: String, fetchAfter: Instant?): List<DeviceDataSet> =
        required.dataSets.readDeviceDataSets(deviceSerialNumber, fetchAfter)

    override suspend fun readLastReadChargingPeriod(serialNumber: String): List<HCChargingPeriod> =
        required.lastReadChargingPeriods.getLastReadChargingPeriod(serialNumber)

    /**
     * Stored per device and context type, the two keys of the data set context.
     */
    override suspend fun writeLastReadChargingPeriod(dataSetContext: DataSetContext, lastChargingPeriod: HCChargingPeriod) =
        required.lastReadChargingPeriods.saveLastReadChargingPeriods(dataSetContext.device, dataSetContext.type, lastChargingPeriod)

    /**
     * Each of the four logs reports its own oldest and newest sequence numbers since the fitting
     * date; the result regroups them into one oldest and one newest LastSeqNumbers, both in the
     * order charging, usage, interval, heart rate.
     */
    override suspend fun readCacheSeqNumbers(serialNumber: String, fittingDate: Instant): CacheSeqNumbers {
        val charging = required.chargingPeriods.getCacheSeqNumbersRange(serialNumber, fittingDate)
        val usage = required.usagePeriods.getCacheSeqNumbersRange(serialNumber, fittingDate)
        val interval = required.intervals.getCacheSeqNumbersRange(serialNumber, fittingDate)
        val heartRate = required.heartRates.getCacheSeqNumbersRange(serialNumber, fittingDate)
        return CacheSeqNumbers(
            oldestSeqNumbers = LastSeqNumbers(charging.oldest, usage.oldest, interval.oldest, heartRate.oldest),
            newestSeqNumbers = LastSeqNumbers(charging.newest, usage.newest, interval.newest, heartRate.newest),
        )
    }

    /**
     * Data sets stay until every consented operation has processed them: those read up to the
     * earliest point the consented operations reached are removed. An operation that has processed
     * nothing yet keeps them all.
     */
    override suspend fun cleanProcessedDataFor(device: String, operationTypeConsents: Set<DeviceDataManager.OperationType>) {
        // The return inside map leaves the whole method: if any consented operation has no context
        // yet, nothing is removed. Otherwise processed holds each operation's capturedAt.
        val processed = operationTypeConsents.map { readDataSetContext(device, it.toDataSetContextType())?.capturedAt ?: return }
        // Example: sync captured at t=5 and logging at t=8 give the minimum t=5, so only sets
        // earlier than t=5 are removed. An empty consent set gives no minimum and removes nothing.
        processed.minOrNull()?.let { required.dataSets.removeDataSetsEarlier(device, it) }
    }

    /** Data sets read before the fitting a device is in now belong to a past fitting. */
    override suspend fun cleanExpiredDataOfAllDevices(now: Instant) {
        // Only READ contexts count; for each one whose fitting date lies before now, that device's
        // sets earlier than the fitting date are removed, while sets from the fitting date on
        // stay.
        required.contexts.getAllDeviceDataSetContexts()
            .filter { it.type == DataSetContext.Type.READ && it.fittingDate.isBefore(now) }
            .forEach { required.dataSets.removeDataSetsEarlier(it.device, it.fittingDate) }
    }

    override suspend fun cleanAllData() = required.dataSets.clearAllData()

    override suspend fun readDataSetContext(deviceSerialNumber: String, contextType: DataSetContext.Type): DataSetContext? =
        required.contexts.getDataSetContext(deviceSerialNumber, contextType)

    override suspend fun readAllDeviceDataSetContexts(): List<DataSetContext> = required.contexts.getAllDeviceDataSetContexts()

    /**
     * Saving a context moves the point the clean methods compare against.
     */
    override suspend fun writeDataSetContext(dataSetContext: DataSetContext) = required.contexts.saveDataSetContext(dataSetContext)
}
