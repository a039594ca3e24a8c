/*
 * Declares the Room database of the health module: the entity classes fix its tables, each
 * abstract accessor returns a DAO whose implementation Room generates, and Converters supplies
 * column type conversions. HEALTH_DB_NAME is also the file DBUtils probes, converts and deletes
 * through getDatabasePath, so both refer to the same file.
 */
package com.galvemex.health.db

import androidx.room.RoomDatabase
import androidx.room.Database
import androidx.room.TypeConverters
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.db.entity.DeviceEntity
import com.galvemex.health.db.entity.DeviceVariationEntity
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.db.entity.StepCountEntity
import com.galvemex.health.db.entity.DistanceEntity
import com.galvemex.health.db.entity.StreamingTimeEntity
import com.galvemex.health.db.entity.ActivityLevelTimeEntity
import com.galvemex.health.db.entity.BootCycleEntity
import com.galvemex.health.db.entity.UsageTimeEntity
import com.galvemex.health.db.entity.HealthProfileEntity
import com.galvemex.health.db.entity.HeartRateEntity
import com.galvemex.health.db.entity.EnergyEntity
import com.galvemex.health.db.entity.LiveHeartRateEntity
import com.galvemex.health.db.entity.AmbientTimeEntity
import com.galvemex.health.db.entity.HealthLogCacheStateEntity
import com.galvemex.health.db.entity.SyncEnabledStateEntity
import com.galvemex.health.db.entity.CurrentIntervalContextEntity
import com.galvemex.health.db.entity.SchemaConsentState
import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity
import com.galvemex.health.db.cache.entity.CacheChargingPeriodEntity
import com.galvemex.health.db.cache.entity.CacheHealthProfileEntity
import com.galvemex.health.db.cache.entity.DataSetContextEntity
import com.galvemex.health.db.cache.entity.LastReadChargingPeriodEntity
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity
import com.galvemex.health.db.cache.entity.DataSetConsentEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheActivityTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheAmbientTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheEnergyEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheRunningDistanceEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStepCountEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStreamingTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheIntervalEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheWalkingDistanceEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheTemperatureEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodBootTimeEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodDoubleTapStatsEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity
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
 * The entities list fixes the tables Room creates and checks; adding, removing or changing an
 * entity changes the schema and needs a higher HEALTH_DB_VERSION, since Room will not open a file
 * whose schema differs from the one recorded for its version. With exportSchema false the build
 * writes no schema file to compare versions against.
 */
@Database(
    entities = [
        DeviceEntity::class,
        DeviceVariationEntity::class,
        LogIntervalEntity::class,
        StepCountEntity::class,
        DistanceEntity::class,
        StreamingTimeEntity::class,
        ActivityLevelTimeEntity::class,
        BootCycleEntity::class,
        UsageTimeEntity::class,
        HealthProfileEntity::class,
        HeartRateEntity::class,
        EnergyEntity::class,
        LiveHeartRateEntity::class,
        AmbientTimeEntity::class,
        HealthLogCacheStateEntity::class,
        SyncEnabledStateEntity::class,
        CurrentIntervalContextEntity::class,
        SchemaConsentState::class,
        CacheBootCycleStateEntity::class,
        CacheChargingPeriodEntity::class,
        CacheHealthProfileEntity::class,
        DataSetContextEntity::class,
        LastReadChargingPeriodEntity::class,
        DeviceDataSetEntity::class,
        DeviceDescriptionEntity::class,
        DataSetConsentEntity::class,
        CacheActivityTimeEntity::class,
        CacheAmbientTimeEntity::class,
        CacheEnergyEntity::class,
        CacheRunningDistanceEntity::class,
        CacheStepCountEntity::class,
        CacheStreamingTimeEntity::class,
        CacheIntervalEntity::class,
        CacheWalkingDistanceEntity::class,
        CacheHeartRateEntity::class,
        CacheTemperatureEntity::class,
        CacheUsagePeriodTimeEntity::class,
        CacheUsagePeriodBootTimeEntity::class,
        CacheUsagePeriodDoubleTapStatsEntity::class,
        CacheUsagePeriodExerciseMinutesEntity::class,
    ],
    version = HealthDatabase.HEALTH_DB_VERSION,
    exportSchema = false,
)
/**
 * Converters applies to every entity and DAO of this database, so any type it converts can be used
 * as a column in any table listed above.
 */
@TypeConverters(Converters::class)
internal abstract class HealthDatabase : RoomDatabase() {
  // Room generates each accessor's body; DAO queries are checked against the listed tables at
  // build time, so a query naming a table missing from the entities list fails to compile.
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

  // The accessor name is shorter than its type: cacheUsagePeriodDao returns
  // CacheUsagePeriodTimeDao.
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
     * File name inside the app's database directory; DBUtils resolves this same name to probe,
     * convert and delete the file, and keeps its temp and backup files beside it under their own
     * names.
     */
    const val HEALTH_DB_NAME = "db_health"
    /**
     * Room keeps this number as the file's SQLite user version; DBUtils copies that version onto
     * each converted copy, so after a swap Room still finds 13 and sees no version change.
     */
    const val HEALTH_DB_VERSION = 13
  }
}
