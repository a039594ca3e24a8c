package com.galvemex.health.db

import androidx.room.RoomDatabase
import com.galvemex.health.db.cache.dao.CacheBootCycleStateDao
import com.galvemex.health.db.cache.dao.CacheChargingPeriodDao
import com.galvemex.health.db.cache.dao.CacheHealthProfileDao
import com.galvemex.health.db.cache.dao.DataSetConsentDao
import com.galvemex.health.db.cache.dao.DataSetContextDao
import com.galvemex.health.db.cache.dao.DeviceDataSetDao
import com.galvemex.health.db.cache.dao.DeviceDescriptionDao
import com.galvemex.health.db.cache.dao.LastReadChargingPeriodDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheActivityTimeDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheAmbientTimeDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheEnergyDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheHeartRateDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheIntervalDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheRunningDistanceDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheStepCountDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheStreamingTimeDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheTemperatureDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheWalkingDistanceDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodBootTimeDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodDoubleTapStatsDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodExerciseMinutesDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodTimeDao
import com.galvemex.health.db.dao.ActivityLevelTimeDao
import com.galvemex.health.db.dao.AmbientTimeDao
import com.galvemex.health.db.dao.BootCycleDao
import com.galvemex.health.db.dao.CurrentIntervalContextDao
import com.galvemex.health.db.dao.DeviceDao
import com.galvemex.health.db.dao.DeviceVariationDao
import com.galvemex.health.db.dao.DistanceDao
import com.galvemex.health.db.dao.EnergyDao
import com.galvemex.health.db.dao.HealthLogCacheStateDao
import com.galvemex.health.db.dao.HealthProfileDao
import com.galvemex.health.db.dao.HeartRateDao
import com.galvemex.health.db.dao.LiveHeartRateDao
import com.galvemex.health.db.dao.LogIntervalDao
import com.galvemex.health.db.dao.SchemaConsentStateDao
import com.galvemex.health.db.dao.StepCountDao
import com.galvemex.health.db.dao.StreamingTimeDao
import com.galvemex.health.db.dao.SyncEnabledStateDao
import com.galvemex.health.db.dao.UsageTimeDao

/**
 * Room database for device data, health measurements and their cache tables. Room generates the
 * implementation behind each abstract DAO accessor.
 */
internal abstract class HealthDatabase : RoomDatabase() {
  abstract fun deviceDao(): DeviceDao

  abstract fun deviceVariationDao(): DeviceVariationDao

  abstract fun deviceDataSetDao(): DeviceDataSetDao

  abstract fun stepCountDao(): StepCountDao

  abstract fun distanceDao(): DistanceDao

  abstract fun energyDao(): EnergyDao

  abstract fun heartRateDao(): HeartRateDao

  abstract fun ambientTimeDao(): AmbientTimeDao

  abstract fun usageTimeDao(): UsageTimeDao

  abstract fun activityLevelTimeDao(): ActivityLevelTimeDao

  abstract fun logIntervalDao(): LogIntervalDao

  abstract fun bootCycleDao(): BootCycleDao

  abstract fun dataSetContextDao(): DataSetContextDao

  abstract fun syncEnabledStateDao(): SyncEnabledStateDao

  abstract fun streamingTimeDao(): StreamingTimeDao

  abstract fun dataSetConsentDao(): DataSetConsentDao

  abstract fun currentIntervalContextDao(): CurrentIntervalContextDao

  abstract fun liveHeartRateDao(): LiveHeartRateDao

  /**
   * Interval-logging cache DAOs from the cache.dao.intervallogging package.
   */
  abstract fun cacheIntervalDao(): CacheIntervalDao

  abstract fun cacheStepCountDao(): CacheStepCountDao

  abstract fun cacheWalkingDistanceDao(): CacheWalkingDistanceDao

  abstract fun cacheRunningDistanceDao(): CacheRunningDistanceDao

  abstract fun cacheEnergyDao(): CacheEnergyDao

  abstract fun cacheHeartRateDao(): CacheHeartRateDao

  abstract fun cacheTemperatureDao(): CacheTemperatureDao

  abstract fun cacheAmbientTimeDao(): CacheAmbientTimeDao

  abstract fun cacheActivityTimeDao(): CacheActivityTimeDao

  abstract fun cacheStreamingTimeDao(): CacheStreamingTimeDao

  /**
   * The accessor is named cacheUsagePeriodDao but returns CacheUsagePeriodTimeDao.
   */
  abstract fun cacheUsagePeriodDao(): CacheUsagePeriodTimeDao

  abstract fun cacheUsagePeriodExerciseMinutesDao(): CacheUsagePeriodExerciseMinutesDao

  abstract fun cacheUsagePeriodBootTimeDao(): CacheUsagePeriodBootTimeDao

  abstract fun cacheUsagePeriodDoubleTapStatsDao(): CacheUsagePeriodDoubleTapStatsDao

  abstract fun healthLogCacheStateDao(): HealthLogCacheStateDao

  abstract fun cacheBootCycleStateDao(): CacheBootCycleStateDao

  abstract fun healthProfileDao(): HealthProfileDao

  abstract fun cacheHealthProfileDao(): CacheHealthProfileDao

  abstract fun cacheChargingPeriodDao(): CacheChargingPeriodDao

  abstract fun lastReadChargingPeriodDao(): LastReadChargingPeriodDao

  abstract fun deviceDescriptionDao(): DeviceDescriptionDao

  abstract fun schemaConsentStateDao(): SchemaConsentStateDao

  companion object {
    /**
     * File name DBUtils uses to locate, convert and delete this database. DB_NAME_TEMP and
     * DB_NAME_BACKUP must differ from it, because the swap renames files between these names.
     */
    const val HEALTH_DB_NAME = "db_health"
    /**
     * Schema version. encryptDatabase and decryptDatabase copy the stored version, so a converted
     * file keeps the version it had.
     */
    const val HEALTH_DB_VERSION = 13
  }
}
