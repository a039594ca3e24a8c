/*
 * Defines the SQLite schema behind HealthDatabase and hands out its DAOs. An open delegate
 * creates, drops and validates forty tables. Most device-side tables hang off `device`, most cache
 * tables hang off `cache_device_data_sets`, and a few stand alone. Foreign keys with ON DELETE
 * CASCADE link them, so removing a parent row removes its dependent rows as well. Each connection
 * switches foreign-key enforcement on before the invalidation tracker is set up, so those cascades
 * and constraints apply to every DAO write. The same table names must stay in step across table
 * creation, dropping, schema validation, the invalidation tracker and clearAllTables, and each DAO
 * is built on first request and then reused.
 */
package com.galvemex.health.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.galvemex.health.db.cache.dao.CacheBootCycleStateDao
import com.galvemex.health.db.cache.dao.CacheBootCycleStateDao_Impl
import com.galvemex.health.db.cache.dao.CacheChargingPeriodDao
import com.galvemex.health.db.cache.dao.CacheChargingPeriodDao_Impl
import com.galvemex.health.db.cache.dao.CacheHealthProfileDao
import com.galvemex.health.db.cache.dao.CacheHealthProfileDao_Impl
import com.galvemex.health.db.cache.dao.DataSetConsentDao
import com.galvemex.health.db.cache.dao.DataSetConsentDao_Impl
import com.galvemex.health.db.cache.dao.DataSetContextDao
import com.galvemex.health.db.cache.dao.DataSetContextDao_Impl
import com.galvemex.health.db.cache.dao.DeviceDataSetDao
import com.galvemex.health.db.cache.dao.DeviceDataSetDao_Impl
import com.galvemex.health.db.cache.dao.DeviceDescriptionDao
import com.galvemex.health.db.cache.dao.DeviceDescriptionDao_Impl
import com.galvemex.health.db.cache.dao.LastReadChargingPeriodDao
import com.galvemex.health.db.cache.dao.LastReadChargingPeriodDao_Impl
import com.galvemex.health.db.cache.dao.intervallogging.CacheActivityTimeDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheActivityTimeDao_Impl
import com.galvemex.health.db.cache.dao.intervallogging.CacheAmbientTimeDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheAmbientTimeDao_Impl
import com.galvemex.health.db.cache.dao.intervallogging.CacheEnergyDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheEnergyDao_Impl
import com.galvemex.health.db.cache.dao.intervallogging.CacheHeartRateDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheHeartRateDao_Impl
import com.galvemex.health.db.cache.dao.intervallogging.CacheIntervalDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheIntervalDao_Impl
import com.galvemex.health.db.cache.dao.intervallogging.CacheRunningDistanceDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheRunningDistanceDao_Impl
import com.galvemex.health.db.cache.dao.intervallogging.CacheStepCountDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheStepCountDao_Impl
import com.galvemex.health.db.cache.dao.intervallogging.CacheStreamingTimeDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheStreamingTimeDao_Impl
import com.galvemex.health.db.cache.dao.intervallogging.CacheTemperatureDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheTemperatureDao_Impl
import com.galvemex.health.db.cache.dao.intervallogging.CacheWalkingDistanceDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheWalkingDistanceDao_Impl
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodBootTimeDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodBootTimeDao_Impl
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodDoubleTapStatsDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodDoubleTapStatsDao_Impl
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodExerciseMinutesDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodExerciseMinutesDao_Impl
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodTimeDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodTimeDao_Impl
import com.galvemex.health.db.dao.ActivityLevelTimeDao
import com.galvemex.health.db.dao.ActivityLevelTimeDao_Impl
import com.galvemex.health.db.dao.AmbientTimeDao
import com.galvemex.health.db.dao.AmbientTimeDao_Impl
import com.galvemex.health.db.dao.BootCycleDao
import com.galvemex.health.db.dao.BootCycleDao_Impl
import com.galvemex.health.db.dao.CurrentIntervalContextDao
import com.galvemex.health.db.dao.CurrentIntervalContextDao_Impl
import com.galvemex.health.db.dao.DeviceDao
import com.galvemex.health.db.dao.DeviceDao_Impl
import com.galvemex.health.db.dao.DeviceVariationDao
import com.galvemex.health.db.dao.DeviceVariationDao_Impl
import com.galvemex.health.db.dao.DistanceDao
import com.galvemex.health.db.dao.DistanceDao_Impl
import com.galvemex.health.db.dao.EnergyDao
import com.galvemex.health.db.dao.EnergyDao_Impl
import com.galvemex.health.db.dao.HealthLogCacheStateDao
import com.galvemex.health.db.dao.HealthLogCacheStateDao_Impl
import com.galvemex.health.db.dao.HealthProfileDao
import com.galvemex.health.db.dao.HealthProfileDao_Impl
import com.galvemex.health.db.dao.HeartRateDao
import com.galvemex.health.db.dao.HeartRateDao_Impl
import com.galvemex.health.db.dao.LiveHeartRateDao
import com.galvemex.health.db.dao.LiveHeartRateDao_Impl
import com.galvemex.health.db.dao.LogIntervalDao
import com.galvemex.health.db.dao.LogIntervalDao_Impl
import com.galvemex.health.db.dao.SchemaConsentStateDao
import com.galvemex.health.db.dao.SchemaConsentStateDao_Impl
import com.galvemex.health.db.dao.StepCountDao
import com.galvemex.health.db.dao.StepCountDao_Impl
import com.galvemex.health.db.dao.StreamingTimeDao
import com.galvemex.health.db.dao.StreamingTimeDao_Impl
import com.galvemex.health.db.dao.SyncEnabledStateDao
import com.galvemex.health.db.dao.SyncEnabledStateDao_Impl
import com.galvemex.health.db.dao.UsageTimeDao
import com.galvemex.health.db.dao.UsageTimeDao_Impl

import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * Concrete database object behind HealthDatabase: it supplies the open delegate, the invalidation
 * tracker, the table-clearing routine and one accessor per DAO. It holds no row data itself. Its
 * only state is the set of lazily created DAO instances, and each receives this object so that its
 * queries go through this database's connections and transactions. Any table added to the schema
 * has to be reflected in several places at once: creation, dropping, validation, tracking and
 * clearing.
 */
internal class HealthDatabase_Impl : HealthDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized mode, so two threads making the first deviceDao() call
   * at the same time still build only one DeviceDao_Impl. Every later call returns that same
   * instance. The same pattern holds for every DAO field below: nothing is constructed until its
   * accessor is first used, and passing this ties each DAO to this database object rather than to
   * any other instance.
   */
  private val _deviceDao: Lazy<DeviceDao> = lazy {
    DeviceDao_Impl(this)
  }

  private val _deviceVariationDao: Lazy<DeviceVariationDao> = lazy {
    DeviceVariationDao_Impl(this)
  }

  private val _logIntervalDao: Lazy<LogIntervalDao> = lazy {
    LogIntervalDao_Impl(this)
  }

  private val _stepCountDao: Lazy<StepCountDao> = lazy {
    StepCountDao_Impl(this)
  }

  private val _distanceDao: Lazy<DistanceDao> = lazy {
    DistanceDao_Impl(this)
  }

  private val _streamingTimeDao: Lazy<StreamingTimeDao> = lazy {
    StreamingTimeDao_Impl(this)
  }

  private val _activityLevelTimeDao: Lazy<ActivityLevelTimeDao> = lazy {
    ActivityLevelTimeDao_Impl(this)
  }

  private val _heartRateDao: Lazy<HeartRateDao> = lazy {
    HeartRateDao_Impl(this)
  }

  private val _liveHeartRateDao: Lazy<LiveHeartRateDao> = lazy {
    LiveHeartRateDao_Impl(this)
  }

  private val _bootCycleDao: Lazy<BootCycleDao> = lazy {
    BootCycleDao_Impl(this)
  }

  private val _usageTimeDao: Lazy<UsageTimeDao> = lazy {
    UsageTimeDao_Impl(this)
  }

  private val _healthProfileDao: Lazy<HealthProfileDao> = lazy {
    HealthProfileDao_Impl(this)
  }

  private val _energyDao: Lazy<EnergyDao> = lazy {
    EnergyDao_Impl(this)
  }

  private val _ambientTimeDao: Lazy<AmbientTimeDao> = lazy {
    AmbientTimeDao_Impl(this)
  }

  private val _healthLogCacheStateDao: Lazy<HealthLogCacheStateDao> = lazy {
    HealthLogCacheStateDao_Impl(this)
  }

  private val _syncEnabledStateDao: Lazy<SyncEnabledStateDao> = lazy {
    SyncEnabledStateDao_Impl(this)
  }

  private val _currentIntervalContextDao: Lazy<CurrentIntervalContextDao> = lazy {
    CurrentIntervalContextDao_Impl(this)
  }

  private val _schemaConsentStateDao: Lazy<SchemaConsentStateDao> = lazy {
    SchemaConsentStateDao_Impl(this)
  }

  private val _deviceDataSetDao: Lazy<DeviceDataSetDao> = lazy {
    DeviceDataSetDao_Impl(this)
  }

  private val _deviceDescriptionDao: Lazy<DeviceDescriptionDao> = lazy {
    DeviceDescriptionDao_Impl(this)
  }

  private val _cacheHealthProfileDao: Lazy<CacheHealthProfileDao> = lazy {
    CacheHealthProfileDao_Impl(this)
  }

  private val _cacheBootCycleStateDao: Lazy<CacheBootCycleStateDao> = lazy {
    CacheBootCycleStateDao_Impl(this)
  }

  private val _cacheChargingPeriodDao: Lazy<CacheChargingPeriodDao> = lazy {
    CacheChargingPeriodDao_Impl(this)
  }

  private val _dataSetContextDao: Lazy<DataSetContextDao> = lazy {
    DataSetContextDao_Impl(this)
  }

  private val _lastReadChargingPeriodDao: Lazy<LastReadChargingPeriodDao> = lazy {
    LastReadChargingPeriodDao_Impl(this)
  }

  private val _dataSetConsentDao: Lazy<DataSetConsentDao> = lazy {
    DataSetConsentDao_Impl(this)
  }

  private val _cacheActivityTimeDao: Lazy<CacheActivityTimeDao> = lazy {
    CacheActivityTimeDao_Impl(this)
  }

  private val _cacheAmbientTimeDao: Lazy<CacheAmbientTimeDao> = lazy {
    CacheAmbientTimeDao_Impl(this)
  }

  private val _cacheEnergyDao: Lazy<CacheEnergyDao> = lazy {
    CacheEnergyDao_Impl(this)
  }

  private val _cacheRunningDistanceDao: Lazy<CacheRunningDistanceDao> = lazy {
    CacheRunningDistanceDao_Impl(this)
  }

  private val _cacheStepCountDao: Lazy<CacheStepCountDao> = lazy {
    CacheStepCountDao_Impl(this)
  }

  private val _cacheStreamingTimeDao: Lazy<CacheStreamingTimeDao> = lazy {
    CacheStreamingTimeDao_Impl(this)
  }

  private val _cacheIntervalDao: Lazy<CacheIntervalDao> = lazy {
    CacheIntervalDao_Impl(this)
  }

  private val _cacheWalkingDistanceDao: Lazy<CacheWalkingDistanceDao> = lazy {
    CacheWalkingDistanceDao_Impl(this)
  }

  private val _cacheHeartRateDao: Lazy<CacheHeartRateDao> = lazy {
    CacheHeartRateDao_Impl(this)
  }

  private val _cacheTemperatureDao: Lazy<CacheTemperatureDao> = lazy {
    CacheTemperatureDao_Impl(this)
  }

  private val _cacheUsagePeriodTimeDao: Lazy<CacheUsagePeriodTimeDao> = lazy {
    CacheUsagePeriodTimeDao_Impl(this)
  }

  private val _cacheUsagePeriodBootTimeDao: Lazy<CacheUsagePeriodBootTimeDao> = lazy {
    CacheUsagePeriodBootTimeDao_Impl(this)
  }

  private val _cacheUsagePeriodDoubleTapStatsDao: Lazy<CacheUsagePeriodDoubleTapStatsDao> = lazy {
    CacheUsagePeriodDoubleTapStatsDao_Impl(this)
  }

  /**
   * The initializer sits on a wrapped line only because of the long type name; it behaves exactly
   * like the other lazy DAO fields, creating one CacheUsagePeriodExerciseMinutesDao_Impl on first
   * access.
   */
  private val _cacheUsagePeriodExerciseMinutesDao: Lazy<CacheUsagePeriodExerciseMinutesDao> =
      lazy {
    CacheUsagePeriodExerciseMinutesDao_Impl(this)
  }

  /**
   * Builds the object that drives schema setup whenever a connection is opened: create or drop
   * every table, prepare each connection, and compare an existing file with the expected tables.
   * The number 13 is the schema version. The first string is the identity hash, which
   * createAllTables also writes into room_master_table, and the second is its legacy counterpart.
   * Changing any table statement without also changing the version, both hashes and the validation
   * entries leaves existing files and this description out of step.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(13,
        "a876525589f3c68cae3a7d22347b3644", "d39a014ac1687351145895d37a6181c3") {
      // Runs when the file has no schema yet, and again after dropAllTables when the schema is
      // rebuilt. Some child tables are created before their parents; for example,
      // cache_boot_cycle_states references cache_device_data_sets, which is created further down.
      // SQLite accepts this because a foreign key's target is only resolved when rows are written,
      // not when the table is declared. Every statement uses IF NOT EXISTS, so a table that
      // already exists keeps its current shape rather than being replaced.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Root of the device-side graph. It is keyed by serial_number text that callers supply,
        // not by a generated integer, so a second insert with the same serial collides with the
        // first. The eight synced_* and logged_* counters are NOT NULL integers, so every new row
        // must provide all of them, while last_sync_date and fitting_time may be null. Deleting a
        // device cascades to device_variation, boot_cycle, health_log_cache_state,
        // current_interval_contexts and schema_consent_state, and from device_variation onward to
        // its own children.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `device` (`serial_number` TEXT NOT NULL, `last_sync_date` TEXT, `is_sync_enabled` INTEGER NOT NULL, `fitting_time` TEXT, `is_initial_analytics_logging_skipped` INTEGER NOT NULL, `synced_usage_seq_no` INTEGER NOT NULL, `synced_charging_seq_no` INTEGER NOT NULL, `synced_interval_seq_no` INTEGER NOT NULL, `synced_heart_rate_seq_no` INTEGER NOT NULL, `logged_usage_seq_no` INTEGER NOT NULL, `logged_charging_seq_no` INTEGER NOT NULL, `logged_interval_seq_no` INTEGER NOT NULL, `logged_heart_rate_seq_no` INTEGER NOT NULL, PRIMARY KEY(`serial_number`))")
        // Each row is one variation of a device: its serial_number together with a side text and
        // an is_phone_ear flag. The unique index below allows each combination once; for serial S,
        // side X with flag 0 and side X with flag 1 are two separate rows. The AUTOINCREMENT id,
        // not the serial, is what log_interval, usage_time, heart_rate and live_heart_rate store
        // as device_id. Those rows therefore point at one specific variation and disappear when it
        // does.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `device_variation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_number` TEXT NOT NULL, `side` TEXT NOT NULL, `is_phone_ear` INTEGER NOT NULL, FOREIGN KEY(`serial_number`) REFERENCES `device`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Besides rejecting duplicate combinations, this index leads with serial_number. Lookups
        // by serial, and the cascade that runs when a device row is deleted, can therefore find
        // matching variations without scanning the whole table.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_variation_serial_number_side_is_phone_ear` ON `device_variation` (`serial_number`, `side`, `is_phone_ear`)")
        // Holds logged intervals for one device variation. step_count, distance, streaming_time,
        // activity_level_time, energy and ambient_time each attach to an interval through
        // interval_id, so deleting an interval, directly or through its variation, removes those
        // metric rows as well. seq_number and time_start are nullable, while time_end and
        // time_accuracy are required. boot_cycle_id is a plain integer, not a foreign key, so
        // deleting a boot_cycle row leaves intervals in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `log_interval` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `boot_cycle_id` INTEGER NOT NULL, `time_since_boot` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `seq_number` INTEGER, `device_id` INTEGER NOT NULL, `time_start` TEXT, `time_end` TEXT NOT NULL, `time_accuracy` TEXT NOT NULL, FOREIGN KEY(`device_id`) REFERENCES `device_variation`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Unique over the triple (boot_cycle_id, time_since_boot, duration). Storing (7, 3600,
        // 900) a second time violates the index, while (7, 3600, 901) counts as a different
        // interval. Whether a clash aborts, is ignored or replaces the old row depends on the
        // conflict clause of the DAO statement doing the insert, not on this table.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_log_interval_boot_cycle_id_time_since_boot_duration` ON `log_interval` (`boot_cycle_id`, `time_since_boot`, `duration`)")
        // Non-unique index on the child key of the device_variation foreign key. When a variation
        // is deleted, SQLite looks up its dependent intervals by device_id; without this index,
        // each such delete would scan the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_log_interval_device_id` ON `log_interval` (`device_id`)")
        // Per-interval step figures split across three activity-level integer columns, plus a
        // required source text. The unique index on interval_id, created next, makes this a
        // one-to-one extension of log_interval: there is at most one step_count row per interval,
        // and it is removed along with its interval.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `step_count` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `low_activity` INTEGER NOT NULL, `medium_activity` INTEGER NOT NULL, `high_activity` INTEGER NOT NULL, `interval_id` INTEGER NOT NULL, `source` TEXT NOT NULL, FOREIGN KEY(`interval_id`) REFERENCES `log_interval`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This unique index is what limits each interval to a single step_count row. A second
        // insert for interval 15 fails or is resolved by the DAO's conflict clause, and it also
        // serves as the lookup path for the cascade from log_interval.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_step_count_interval_id` ON `step_count` (`interval_id`)")
        // Walking and running distances for one interval, both required integers, plus source. Its
        // unique interval_id index, created next, applies the same one-row-per-interval rule as
        // step_count, and the row is removed with its interval.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `distance` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `interval_id` INTEGER NOT NULL, `walking_distance` INTEGER NOT NULL, `running_distance` INTEGER NOT NULL, `source` TEXT NOT NULL, FOREIGN KEY(`interval_id`) REFERENCES `log_interval`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_distance_interval_id` ON `distance` (`interval_id`)")
        // Eight required integer columns, one for each streaming route named in the column names,
        // plus a required source text. As with the other metric tables, interval_id is unique and
        // cascades from log_interval, so each interval has at most one streaming_time row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `streaming_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `interval_id` INTEGER NOT NULL, `media_streamer` INTEGER NOT NULL, `ble_audio_broadcast` INTEGER NOT NULL, `bt_a2dp` INTEGER NOT NULL, `bt_hfp_phone` INTEGER NOT NULL, `bt_hfp_voice_assistance` INTEGER NOT NULL, `roger_school` INTEGER NOT NULL, `roger_adult` INTEGER NOT NULL, `airstream_mic` INTEGER NOT NULL, `source` TEXT NOT NULL, FOREIGN KEY(`interval_id`) REFERENCES `log_interval`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_streaming_time_interval_id` ON `streaming_time` (`interval_id`)")
        // Seven integer counters, named by activity level and body position, plus source. Every
        // counter is NOT NULL, so an insert must supply all seven. It follows the same
        // one-row-per-interval rule through a unique interval_id index.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `activity_level_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `interval_id` INTEGER NOT NULL, `no_activity` INTEGER NOT NULL, `low_activity` INTEGER NOT NULL, `medium_activity` INTEGER NOT NULL, `high_activity` INTEGER NOT NULL, `off_body_detection` INTEGER NOT NULL, `recumbent_position` INTEGER NOT NULL, `upright_position` INTEGER NOT NULL, `source` TEXT NOT NULL, FOREIGN KEY(`interval_id`) REFERENCES `log_interval`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_level_time_interval_id` ON `activity_level_time` (`interval_id`)")
        // Unlike most tables here, id is not AUTOINCREMENT. The key comes from the inserted row
        // itself rather than from a counter, so two inserts with the same id collide. Rows cascade
        // away when the device named by device_serial_number is deleted. Other tables that hold a
        // boot_cycle_id do not reference this table, so they are not removed along with it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `boot_cycle` (`id` INTEGER NOT NULL, `charging_duration` INTEGER NOT NULL, `discharging_duration` INTEGER NOT NULL, `device_serial_number` TEXT NOT NULL, `time_start` TEXT, `time_end` TEXT NOT NULL, `time_accuracy` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`device_serial_number`) REFERENCES `device`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_boot_cycle_device_serial_number` ON `boot_cycle` (`device_serial_number`)")
        // Follows the same shape as log_interval, with its own required source column. It has the
        // same unique triple (boot_cycle_id, time_since_boot, duration), a nullable seq_number and
        // time_start, and a device_id that points at device_variation and cascades from it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `usage_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `boot_cycle_id` INTEGER NOT NULL, `time_since_boot` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `seq_number` INTEGER, `device_id` INTEGER NOT NULL, `source` TEXT NOT NULL, `time_start` TEXT, `time_end` TEXT NOT NULL, `time_accuracy` TEXT NOT NULL, FOREIGN KEY(`device_id`) REFERENCES `device_variation`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Rejects a second usage_time row with the same boot cycle, offset and duration. For
        // example, (2, 600, 60) may appear once, while (2, 600, 120) is a distinct row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_usage_time_boot_cycle_id_time_since_boot_duration` ON `usage_time` (`boot_cycle_id`, `time_since_boot`, `duration`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_usage_time_device_id` ON `usage_time` (`device_id`)")
        // Standalone table with no foreign key, so deleting a device never touches it. Every
        // profile field is nullable, but created_at is required and unique. The table therefore
        // keeps a history of profiles with one row per distinct created_at text. Because the
        // comparison is on text, two values for the same instant written in different formats
        // count as different rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `health_profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date_of_birth` TEXT, `weight` REAL, `height` REAL, `gender` TEXT, `created_at` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_health_profile_created_at` ON `health_profile` (`created_at`)")
        // Readings tied to a device variation. The unique pair (boot_cycle_id, start_time) leaves
        // out duration, heart_rate and measurement_mode. Two readings in boot cycle 4 at
        // start_time 100 therefore clash even if their durations differ, while start_time 101 is
        // accepted. sequence_number and time_start are nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `heart_rate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `boot_cycle_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `heart_rate` INTEGER NOT NULL, `quality_factor` INTEGER NOT NULL, `measurement_mode` TEXT NOT NULL, `sequence_number` INTEGER, `device_id` INTEGER NOT NULL, `source` TEXT NOT NULL, `time_start` TEXT, `time_end` TEXT NOT NULL, `time_accuracy` TEXT NOT NULL, FOREIGN KEY(`device_id`) REFERENCES `device_variation`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_heart_rate_boot_cycle_id_start_time` ON `heart_rate` (`boot_cycle_id`, `start_time`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_heart_rate_device_id` ON `heart_rate` (`device_id`)")
        // Four required integer columns plus source for one interval. As with the other interval
        // metrics, the unique interval_id index allows one row per interval, and the row goes when
        // its interval is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `energy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `interval_id` INTEGER NOT NULL, `normal` INTEGER NOT NULL, `resting` INTEGER NOT NULL, `exercise_minutes_automatic` INTEGER NOT NULL, `exercise_minutes_manual` INTEGER NOT NULL, `source` TEXT NOT NULL, FOREIGN KEY(`interval_id`) REFERENCES `log_interval`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_energy_interval_id` ON `energy` (`interval_id`)")
        // Has no surrogate id: the primary key is (device_id, time), so each variation holds at
        // most one reading per exact time text. Writing the same device and time text twice
        // collides, while a time string that differs by even one character is a new row. Rows
        // cascade from device_variation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `live_heart_rate` (`heart_rate` INTEGER NOT NULL, `quality_factor` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`device_id`, `time`), FOREIGN KEY(`device_id`) REFERENCES `device_variation`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // This separate index repeats the leading column of the composite primary key and keeps
        // lookups by device_id on an index of their own.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_live_heart_rate_device_id` ON `live_heart_rate` (`device_id`)")
        // Eight required integer columns covering acoustic situations plus an input level, and
        // source. The unique interval_id index keeps one row per interval, and the cascade from
        // log_interval removes it with that interval.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ambient_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `interval_id` INTEGER NOT NULL, `speech_in_quiet` INTEGER NOT NULL, `quiet` INTEGER NOT NULL, `speech_in_noise` INTEGER NOT NULL, `noise` INTEGER NOT NULL, `reverberant_speech` INTEGER NOT NULL, `in_car` INTEGER NOT NULL, `music` INTEGER NOT NULL, `input_level` INTEGER NOT NULL, `source` TEXT NOT NULL, FOREIGN KEY(`interval_id`) REFERENCES `log_interval`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ambient_time_interval_id` ON `ambient_time` (`interval_id`)")
        // Keyed by a caller-supplied text id. Its device_id is text that references
        // device.serial_number, unlike the integer device_id columns elsewhere, which point at
        // device_variation.id. The same column name therefore means different things in different
        // tables. Rows are removed when their device is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `health_log_cache_state` (`id` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `metric_type` TEXT NOT NULL, `source` TEXT NOT NULL, `device_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`device_id`) REFERENCES `device`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_health_log_cache_state_device_id` ON `health_log_cache_state` (`device_id`)")
        // Standalone history of sync_state values, one per distinct changed_at text, enforced by
        // the unique index below. Two records written with the same changed_at text collide even
        // if their states differ.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sync_enabled_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `changed_at` TEXT NOT NULL, `sync_state` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sync_enabled_state_changed_at` ON `sync_enabled_state` (`changed_at`)")
        // Unique on (device_id, logging_type), so each device holds at most one context per
        // logging type. device_id references device.serial_number and cascades from it.
        // interval_id is a plain integer with no foreign key to log_interval, so deleting that
        // interval does not remove or update the context row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `current_interval_contexts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT NOT NULL, `interval_id` INTEGER NOT NULL, `logging_type` TEXT NOT NULL, FOREIGN KEY(`device_id`) REFERENCES `device`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_current_interval_contexts_device_id_logging_type` ON `current_interval_contexts` (`device_id`, `logging_type`)")
        // This is the only foreign key here that declares ON UPDATE CASCADE: if a device's
        // serial_number changes, these rows follow it. Other tables that reference
        // device.serial_number use NO ACTION on update. With enforcement on, changing a serial
        // that those tables still reference fails the statement. Deleting the device removes its
        // consent rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `schema_consent_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_serial_number` TEXT NOT NULL, `schema_id` TEXT NOT NULL, `sequence_number` INTEGER NOT NULL, `is_consented` INTEGER NOT NULL, `should_bump_sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_serial_number`) REFERENCES `device`(`serial_number`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Plain index for lookups by device serial alone. The composite unique index next to it
        // covers the same leading column and adds schema_id.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_schema_consent_state_device_serial_number` ON `schema_consent_state` (`device_serial_number`)")
        // Allows one consent row per device per schema_id. For device S, schema A and schema B may
        // each appear once, and a second row for (S, A) violates the index.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_schema_consent_state_device_serial_number_schema_id` ON `schema_consent_state` (`device_serial_number`, `schema_id`)")
        // First of the cache tables that hang off cache_device_data_sets through
        // device_data_set_id. Deleting a data set removes its boot-cycle states. boot_cycle_id
        // here is a plain integer, not linked to the boot_cycle table, and charging_state is
        // required text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_boot_cycle_states` (`cache_boot_cycle_state_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `boot_cycle_id` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `charging_state` TEXT NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_boot_cycle_states_device_data_set_id` ON `cache_boot_cycle_states` (`device_data_set_id`)")
        // Cached charging periods for one data set. Every column, including sequence_number, is
        // NOT NULL. No unique index exists beyond the primary key, so the same period can be
        // stored twice under one data set unless the DAO avoids it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_charging_periods` (`cache_charging_period_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `boot_cycle_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `state` TEXT NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_charging_periods_device_data_set_id` ON `cache_charging_periods` (`device_data_set_id`)")
        // Cached profile for a data set. Unlike health_profile, weight, height, gender and
        // date_of_birth are all NOT NULL here, so a profile with missing fields cannot be cached
        // without filling them in. Rows cascade from cache_device_data_sets.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_health_profiles` (`cached_health_profile_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `gender` TEXT NOT NULL, `date_of_birth` TEXT NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_health_profiles_device_data_set_id` ON `cache_health_profiles` (`device_data_set_id`)")
        // Has no foreign key, so it is unaffected by deletes in device or cache_device_data_sets.
        // Each row records one context, with four required seq-no counters and read and fitting
        // dates as text. The unique pair (device_serial_number, type) allows at most one context
        // per device per type.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_data_set_contexts` (`cache_data_set_context_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_serial_number` TEXT NOT NULL, `fitting_date` TEXT NOT NULL, `read_at` TEXT NOT NULL, `charging_seq_no` INTEGER NOT NULL, `usage_seq_no` INTEGER NOT NULL, `interval_seq_no` INTEGER NOT NULL, `heart_rate_seq_no` INTEGER NOT NULL, `type` TEXT NOT NULL)")
        // Beyond enforcing one context per device and type, this unique index is the parent key
        // that last_read_charging_periods references. SQLite requires the parent columns of a
        // foreign key to be a primary key or covered by a unique index. Without this index, writes
        // to the child table fail with a foreign key mismatch error.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cache_data_set_contexts_device_serial_number_type` ON `cache_data_set_contexts` (`device_serial_number`, `type`)")
        // The primary key and the foreign key use the same two columns, so each context has at
        // most one last-read charging period, and deleting that context removes it. Because a row
        // needs a matching (device_serial_number, type) in cache_data_set_contexts, the context
        // must be inserted first.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `last_read_charging_periods` (`device_serial_number` TEXT NOT NULL, `data_set_context_type` TEXT NOT NULL, `boot_cycle_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `state` TEXT NOT NULL, `sequence_number` INTEGER NOT NULL, PRIMARY KEY(`device_serial_number`, `data_set_context_type`), FOREIGN KEY(`device_serial_number`, `data_set_context_type`) REFERENCES `cache_data_set_contexts`(`device_serial_number`, `type`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Parent of most cache tables, identified by an AUTOINCREMENT cache_data_set_id.
        // identifier is not unique, so the same identifier can be stored in several data sets.
        // Deleting one data set cascades to every cache table that holds its device_data_set_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_device_data_sets` (`cache_data_set_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT NOT NULL, `read_at` TEXT NOT NULL, `fitting_date` TEXT NOT NULL)")
        // Cached descriptions of the devices in one data set, with every field required. No
        // uniqueness applies beyond the primary key, so two descriptions with the same
        // serial_number and side can coexist under one data set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_device_descriptions` (`cached_device_description_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `context_id` TEXT NOT NULL, `serial_number` TEXT NOT NULL, `side` TEXT NOT NULL, `is_phone_ear` INTEGER NOT NULL, `product_key` TEXT NOT NULL, `product_version` TEXT NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_device_descriptions_device_data_set_id` ON `cache_device_descriptions` (`device_data_set_id`)")
        // Lists schema ids for a data set; the column here is named data_set_id rather than
        // device_data_set_id. No unique index exists, so the same schema_id can be listed more
        // than once for one data set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `data_set_consent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_set_id` INTEGER NOT NULL, `schema_id` TEXT NOT NULL, FOREIGN KEY(`data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_data_set_consent_data_set_id` ON `data_set_consent` (`data_set_id`)")
        // The cache interval tables from here on share one shape: a private AUTOINCREMENT key, a
        // device_data_set_id that cascades from cache_device_data_sets, the metric columns, and a
        // required sequence_number. Unlike the device-side tables, they carry no interval_id and
        // no unique constraint.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_activity_time` (`cache_activity_time_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `no_activity` INTEGER NOT NULL, `low_activity` INTEGER NOT NULL, `medium_activity` INTEGER NOT NULL, `high_activity` INTEGER NOT NULL, `off_body_detection` INTEGER NOT NULL, `recumbent_position` INTEGER NOT NULL, `upright_position` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_activity_time_device_data_set_id` ON `cache_activity_time` (`device_data_set_id`)")
        // Mirrors ambient_time without source and interval_id, adding a required sequence_number.
        // Rows belong to a data set and go when it is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_ambient_time` (`cache_ambient_time_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `speech_in_quiet` INTEGER NOT NULL, `quiet` INTEGER NOT NULL, `speech_in_noise` INTEGER NOT NULL, `noise` INTEGER NOT NULL, `reverberant_speech` INTEGER NOT NULL, `in_car` INTEGER NOT NULL, `music` INTEGER NOT NULL, `input_level` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_ambient_time_device_data_set_id` ON `cache_ambient_time` (`device_data_set_id`)")
        // Mirrors energy's four integer columns, keyed to a data set rather than an interval, with
        // a required sequence_number.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_energy` (`cache_energy_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `normal` INTEGER NOT NULL, `resting` INTEGER NOT NULL, `exercise_minutes_automatic` INTEGER NOT NULL, `exercise_minutes_manual` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_energy_device_data_set_id` ON `cache_energy` (`device_data_set_id`)")
        // Keeps running distance in its own table, whereas the device-side distance table stores
        // walking and running together in one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_running_distance` (`cache_running_distance_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `running_distance` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_running_distance_device_data_set_id` ON `cache_running_distance` (`device_data_set_id`)")
        // Mirrors step_count's three activity-level columns, with a required sequence_number in
        // place of interval_id and source.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_step_count` (`cache_step_count_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `low_activity` INTEGER NOT NULL, `medium_activity` INTEGER NOT NULL, `high_activity` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_step_count_device_data_set_id` ON `cache_step_count` (`device_data_set_id`)")
        // Mirrors streaming_time's eight route columns, with a required sequence_number in place
        // of interval_id and source.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_streaming_time` (`cache_streaming_time_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `media_streamer` INTEGER NOT NULL, `ble_audio_broadcast` INTEGER NOT NULL, `bt_a2dp` INTEGER NOT NULL, `bt_hfp_phone` INTEGER NOT NULL, `bt_hfp_voice_assistance` INTEGER NOT NULL, `roger_school` INTEGER NOT NULL, `roger_adult` INTEGER NOT NULL, `airstream_mic` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_streaming_time_device_data_set_id` ON `cache_streaming_time` (`device_data_set_id`)")
        // Holds usage entries per data set: boot cycle, start time, duration and sequence number,
        // all required integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_usage_time` (`cache_usage_time_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `boot_cycle_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_usage_time_device_data_set_id` ON `cache_usage_time` (`device_data_set_id`)")
        // Counterpart of cache_running_distance for walking distance; it has the same shape and
        // the same cascade from the data set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_walking_distance` (`cache_walking_distance_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `walking_distance` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_walking_distance_device_data_set_id` ON `cache_walking_distance` (`device_data_set_id`)")
        // Cached readings with boot cycle, start time, rate, quality and mode. Unlike heart_rate,
        // it has no duration column and no unique (boot_cycle_id, start_time) index, so repeated
        // start times are stored as separate rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_heart_rate` (`cache_heart_rate_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `boot_cycle_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `heart_rate` INTEGER NOT NULL, `quality_factor` INTEGER NOT NULL, `measurement_mode` TEXT NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_heart_rate_device_data_set_id` ON `cache_heart_rate` (`device_data_set_id`)")
        // Holds two required integer temperature columns per entry, plus sequence_number, under a
        // data set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_temperature` (`cache_temperature_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `temperature_bte` INTEGER NOT NULL, `temperature_ite` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_temperature_device_data_set_id` ON `cache_temperature` (`device_data_set_id`)")
        // Has the same column set as cache_usage_time, but it is a separate table with its own key
        // and index, reached through its own DAO.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_usage_period_time` (`cache_usage_period_time_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `boot_cycle_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_usage_period_time_device_data_set_id` ON `cache_usage_period_time` (`device_data_set_id`)")
        // Holds a single required time integer and a sequence number per entry for a data set.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_usage_period_boot_time` (`cache_usage_period_boot_time_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_usage_period_boot_time_device_data_set_id` ON `cache_usage_period_boot_time` (`device_data_set_id`)")
        // Holds count and accumulated_latency as required integers per entry. Any average has to
        // be derived by a reader; for example, count 4 with accumulated_latency 200 gives 50 per
        // tap.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_usage_period_double_tap_stats` (`cache_usage_period_double_tap_stats_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `accumulated_latency` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_usage_period_double_tap_stats_device_data_set_id` ON `cache_usage_period_double_tap_stats` (`device_data_set_id`)")
        // Holds four required integer columns, split by moderate or vigorous and by manual or
        // automatic, plus sequence_number.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_usage_period_exercise_minutes` (`cache_usage_period_exercise_minutes_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_data_set_id` INTEGER NOT NULL, `moderate_manual` INTEGER NOT NULL, `moderate_automatic` INTEGER NOT NULL, `vigorous_manual` INTEGER NOT NULL, `vigorous_automatic` INTEGER NOT NULL, `sequence_number` INTEGER NOT NULL, FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_usage_period_exercise_minutes_device_data_set_id` ON `cache_usage_period_exercise_minutes` (`device_data_set_id`)")
        // Bookkeeping table that holds the schema's identity hash alongside the data tables. It is
        // not listed in dropAllTables, the invalidation tracker or clearAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with a fixed id keeps exactly one row. The stored hash has to equal
        // the identity hash passed to the delegate above, so both literals must change together.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a876525589f3c68cae3a7d22347b3644')")
      }

      // Drops every data table when the schema is rebuilt from scratch. IF EXISTS lets a file with
      // some tables already missing pass through. Any table left out of this list would survive,
      // and createAllTables' IF NOT EXISTS would then keep its old shape. room_master_table is not
      // dropped here; createAllTables replaces its single row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `device`")
        connection.execSQL("DROP TABLE IF EXISTS `device_variation`")
        connection.execSQL("DROP TABLE IF EXISTS `log_interval`")
        connection.execSQL("DROP TABLE IF EXISTS `step_count`")
        connection.execSQL("DROP TABLE IF EXISTS `distance`")
        connection.execSQL("DROP TABLE IF EXISTS `streaming_time`")
        connection.execSQL("DROP TABLE IF EXISTS `activity_level_time`")
        connection.execSQL("DROP TABLE IF EXISTS `boot_cycle`")
        connection.execSQL("DROP TABLE IF EXISTS `usage_time`")
        connection.execSQL("DROP TABLE IF EXISTS `health_profile`")
        connection.execSQL("DROP TABLE IF EXISTS `heart_rate`")
        connection.execSQL("DROP TABLE IF EXISTS `energy`")
        connection.execSQL("DROP TABLE IF EXISTS `live_heart_rate`")
        connection.execSQL("DROP TABLE IF EXISTS `ambient_time`")
        connection.execSQL("DROP TABLE IF EXISTS `health_log_cache_state`")
        connection.execSQL("DROP TABLE IF EXISTS `sync_enabled_state`")
        connection.execSQL("DROP TABLE IF EXISTS `current_interval_contexts`")
        connection.execSQL("DROP TABLE IF EXISTS `schema_consent_state`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_boot_cycle_states`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_charging_periods`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_health_profiles`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_data_set_contexts`")
        connection.execSQL("DROP TABLE IF EXISTS `last_read_charging_periods`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_device_data_sets`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_device_descriptions`")
        connection.execSQL("DROP TABLE IF EXISTS `data_set_consent`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_activity_time`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_ambient_time`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_energy`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_running_distance`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_step_count`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_streaming_time`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_usage_time`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_walking_distance`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_heart_rate`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_temperature`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_usage_period_time`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_usage_period_boot_time`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_usage_period_double_tap_stats`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_usage_period_exercise_minutes`")
      }

      // Runs for each connection as it opens, before any DAO work on that connection.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Prepares the invalidation tracker on this connection, so that later writes to the
        // tracked tables can be reported to observers.
        internalInitInvalidationTracker(connection)
      }

      // Called before migrations run. It removes any triggers the library keeps for syncing FTS
      // content tables, so migration steps can alter tables freely. This schema declares no FTS
      // tables, so normally there is nothing to remove.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      // Checks the tables on disk against the expected definitions, one table at a time in a fixed
      // order. For each table it builds the expected columns, foreign keys and indices, reads the
      // actual definition from the file and compares the two. The first mismatch returns an
      // invalid result naming that table, with expected and found descriptions, and later tables
      // are not checked. A valid result comes back only after all forty tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column arguments are: name, declared type, not-null flag, primary-key position (0 means
        // not part of the key, 1 means the first key column), default value (none here), and where
        // the definition came from. These values must match the CREATE TABLE text above, or an
        // existing file that was created from it will fail validation.
        val _columnsDevice: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDevice.put("serial_number",
            TableInfo.Column("serial_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("last_sync_date",
            TableInfo.Column("last_sync_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("is_sync_enabled",
            TableInfo.Column("is_sync_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("fitting_time",
            TableInfo.Column("fitting_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("is_initial_analytics_logging_skipped",
            TableInfo.Column("is_initial_analytics_logging_skipped", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("synced_usage_seq_no",
            TableInfo.Column("synced_usage_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("synced_charging_seq_no",
            TableInfo.Column("synced_charging_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("synced_interval_seq_no",
            TableInfo.Column("synced_interval_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("synced_heart_rate_seq_no",
            TableInfo.Column("synced_heart_rate_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("logged_usage_seq_no",
            TableInfo.Column("logged_usage_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("logged_charging_seq_no",
            TableInfo.Column("logged_charging_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("logged_interval_seq_no",
            TableInfo.Column("logged_interval_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDevice.put("logged_heart_rate_seq_no",
            TableInfo.Column("logged_heart_rate_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // `device` has no foreign keys or secondary indices, so both sets stay empty. Its primary
        // key is captured only by the position 1 given to serial_number above.
        val _foreignKeysDevice: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDevice: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDevice: TableInfo = TableInfo("device", _columnsDevice, _foreignKeysDevice,
            _indicesDevice)
        // Reads the table as it actually exists in the file, including columns, foreign keys and
        // indices. The comparison that follows covers name, type, nullability and key position, as
        // well as the declared constraints.
        val _existingDevice: TableInfo = read(connection, "device")
        // On the first table that differs, validation stops and returns false with both
        // descriptions. Later tables are not examined, so fixing one reported table may reveal a
        // mismatch in the next one.
        if (!_infoDevice.equals(_existingDevice)) {
          // The class name in the message is only descriptive text. The equality check above is
          // what decides the result.
          return ValidationResult(false, """
              |device(com.galvemex.health.db.entity.DeviceEntity).
              | Expected:
              |""".trimMargin() + _infoDevice + """
              |
              | Found:
              |""".trimMargin() + _existingDevice)
        }
        val _columnsDeviceVariation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDeviceVariation.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceVariation.put("serial_number",
            TableInfo.Column("serial_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceVariation.put("side",
            TableInfo.Column("side", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceVariation.put("is_phone_ear",
            TableInfo.Column("is_phone_ear", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeviceVariation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are: referenced table, ON DELETE action, ON UPDATE action, local
        // columns, referenced columns. This entry mirrors the CASCADE / NO ACTION clause in the
        // device_variation statement, and changing one without the other fails validation.
        _foreignKeysDeviceVariation.add(TableInfo.ForeignKey("device", "CASCADE", "NO ACTION",
            listOf("serial_number"), listOf("serial_number")))
        val _indicesDeviceVariation: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are: name, unique flag, columns, sort orders. The name must match the
        // name in the CREATE INDEX statement exactly, because a renamed index counts as a
        // different index.
        _indicesDeviceVariation.add(TableInfo.Index("index_device_variation_serial_number_side_is_phone_ear",
            true, listOf("serial_number", "side", "is_phone_ear"), listOf("ASC", "ASC", "ASC")))
        val _infoDeviceVariation: TableInfo = TableInfo("device_variation", _columnsDeviceVariation,
            _foreignKeysDeviceVariation, _indicesDeviceVariation)
        val _existingDeviceVariation: TableInfo = read(connection, "device_variation")
        if (!_infoDeviceVariation.equals(_existingDeviceVariation)) {
          return ValidationResult(false, """
              |device_variation(com.galvemex.health.db.entity.DeviceVariationEntity).
              | Expected:
              |""".trimMargin() + _infoDeviceVariation + """
              |
              | Found:
              |""".trimMargin() + _existingDeviceVariation)
        }
        val _columnsLogInterval: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLogInterval.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInterval.put("boot_cycle_id",
            TableInfo.Column("boot_cycle_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInterval.put("time_since_boot",
            TableInfo.Column("time_since_boot", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInterval.put("duration",
            TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Not-null false matches the nullable seq_number in the CREATE statement. Making the
        // column required in one place but not the other causes a mismatch.
        _columnsLogInterval.put("seq_number",
            TableInfo.Column("seq_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInterval.put("device_id",
            TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInterval.put("time_start",
            TableInfo.Column("time_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInterval.put("time_end",
            TableInfo.Column("time_end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogInterval.put("time_accuracy",
            TableInfo.Column("time_accuracy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLogInterval: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysLogInterval.add(TableInfo.ForeignKey("device_variation", "CASCADE", "NO ACTION",
            listOf("device_id"), listOf("id")))
        val _indicesLogInterval: MutableSet<TableInfo.Index> = mutableSetOf()
        // The expected unique index lists its three columns in the same order as the CREATE INDEX
        // statement, and column order is part of what is compared.
        _indicesLogInterval.add(TableInfo.Index("index_log_interval_boot_cycle_id_time_since_boot_duration",
            true, listOf("boot_cycle_id", "time_since_boot", "duration"), listOf("ASC", "ASC",
            "ASC")))
        _indicesLogInterval.add(TableInfo.Index("index_log_interval_device_id", false,
            listOf("device_id"), listOf("ASC")))
        val _infoLogInterval: TableInfo = TableInfo("log_interval", _columnsLogInterval,
            _foreignKeysLogInterval, _indicesLogInterval)
        val _existingLogInterval: TableInfo = read(connection, "log_interval")
        if (!_infoLogInterval.equals(_existingLogInterval)) {
          return ValidationResult(false, """
              |log_interval(com.galvemex.health.db.entity.LogIntervalEntity).
              | Expected:
              |""".trimMargin() + _infoLogInterval + """
              |
              | Found:
              |""".trimMargin() + _existingLogInterval)
        }
        val _columnsStepCount: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStepCount.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStepCount.put("low_activity",
            TableInfo.Column("low_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStepCount.put("medium_activity",
            TableInfo.Column("medium_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStepCount.put("high_activity",
            TableInfo.Column("high_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStepCount.put("interval_id",
            TableInfo.Column("interval_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStepCount.put("source",
            TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStepCount: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysStepCount.add(TableInfo.ForeignKey("log_interval", "CASCADE", "NO ACTION",
            listOf("interval_id"), listOf("id")))
        val _indicesStepCount: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesStepCount.add(TableInfo.Index("index_step_count_interval_id", true,
            listOf("interval_id"), listOf("ASC")))
        val _infoStepCount: TableInfo = TableInfo("step_count", _columnsStepCount,
            _foreignKeysStepCount, _indicesStepCount)
        val _existingStepCount: TableInfo = read(connection, "step_count")
        if (!_infoStepCount.equals(_existingStepCount)) {
          return ValidationResult(false, """
              |step_count(com.galvemex.health.db.entity.StepCountEntity).
              | Expected:
              |""".trimMargin() + _infoStepCount + """
              |
              | Found:
              |""".trimMargin() + _existingStepCount)
        }
        val _columnsDistance: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDistance.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDistance.put("interval_id",
            TableInfo.Column("interval_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDistance.put("walking_distance",
            TableInfo.Column("walking_distance", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDistance.put("running_distance",
            TableInfo.Column("running_distance", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDistance.put("source",
            TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDistance: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDistance.add(TableInfo.ForeignKey("log_interval", "CASCADE", "NO ACTION",
            listOf("interval_id"), listOf("id")))
        val _indicesDistance: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDistance.add(TableInfo.Index("index_distance_interval_id", true,
            listOf("interval_id"), listOf("ASC")))
        val _infoDistance: TableInfo = TableInfo("distance", _columnsDistance, _foreignKeysDistance,
            _indicesDistance)
        val _existingDistance: TableInfo = read(connection, "distance")
        if (!_infoDistance.equals(_existingDistance)) {
          return ValidationResult(false, """
              |distance(com.galvemex.health.db.entity.DistanceEntity).
              | Expected:
              |""".trimMargin() + _infoDistance + """
              |
              | Found:
              |""".trimMargin() + _existingDistance)
        }
        val _columnsStreamingTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStreamingTime.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamingTime.put("interval_id",
            TableInfo.Column("interval_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamingTime.put("media_streamer",
            TableInfo.Column("media_streamer", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamingTime.put("ble_audio_broadcast",
            TableInfo.Column("ble_audio_broadcast", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamingTime.put("bt_a2dp",
            TableInfo.Column("bt_a2dp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamingTime.put("bt_hfp_phone",
            TableInfo.Column("bt_hfp_phone", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamingTime.put("bt_hfp_voice_assistance",
            TableInfo.Column("bt_hfp_voice_assistance", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamingTime.put("roger_school",
            TableInfo.Column("roger_school", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamingTime.put("roger_adult",
            TableInfo.Column("roger_adult", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamingTime.put("airstream_mic",
            TableInfo.Column("airstream_mic", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStreamingTime.put("source",
            TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStreamingTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysStreamingTime.add(TableInfo.ForeignKey("log_interval", "CASCADE", "NO ACTION",
            listOf("interval_id"), listOf("id")))
        val _indicesStreamingTime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesStreamingTime.add(TableInfo.Index("index_streaming_time_interval_id", true,
            listOf("interval_id"), listOf("ASC")))
        val _infoStreamingTime: TableInfo = TableInfo("streaming_time", _columnsStreamingTime,
            _foreignKeysStreamingTime, _indicesStreamingTime)
        val _existingStreamingTime: TableInfo = read(connection, "streaming_time")
        if (!_infoStreamingTime.equals(_existingStreamingTime)) {
          return ValidationResult(false, """
              |streaming_time(com.galvemex.health.db.entity.StreamingTimeEntity).
              | Expected:
              |""".trimMargin() + _infoStreamingTime + """
              |
              | Found:
              |""".trimMargin() + _existingStreamingTime)
        }
        val _columnsActivityLevelTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsActivityLevelTime.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityLevelTime.put("interval_id",
            TableInfo.Column("interval_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityLevelTime.put("no_activity",
            TableInfo.Column("no_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityLevelTime.put("low_activity",
            TableInfo.Column("low_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityLevelTime.put("medium_activity",
            TableInfo.Column("medium_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityLevelTime.put("high_activity",
            TableInfo.Column("high_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityLevelTime.put("off_body_detection",
            TableInfo.Column("off_body_detection", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityLevelTime.put("recumbent_position",
            TableInfo.Column("recumbent_position", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityLevelTime.put("upright_position",
            TableInfo.Column("upright_position", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityLevelTime.put("source",
            TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysActivityLevelTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysActivityLevelTime.add(TableInfo.ForeignKey("log_interval", "CASCADE",
            "NO ACTION", listOf("interval_id"), listOf("id")))
        val _indicesActivityLevelTime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesActivityLevelTime.add(TableInfo.Index("index_activity_level_time_interval_id", true,
            listOf("interval_id"), listOf("ASC")))
        val _infoActivityLevelTime: TableInfo = TableInfo("activity_level_time",
            _columnsActivityLevelTime, _foreignKeysActivityLevelTime, _indicesActivityLevelTime)
        val _existingActivityLevelTime: TableInfo = read(connection, "activity_level_time")
        if (!_infoActivityLevelTime.equals(_existingActivityLevelTime)) {
          return ValidationResult(false, """
              |activity_level_time(com.galvemex.health.db.entity.ActivityLevelTimeEntity).
              | Expected:
              |""".trimMargin() + _infoActivityLevelTime + """
              |
              | Found:
              |""".trimMargin() + _existingActivityLevelTime)
        }
        // `boot_cycle` expects id at key position 1 with no autoincrement distinction. The check
        // is on key position and type, not on how ids are assigned.
        val _columnsBootCycle: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBootCycle.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBootCycle.put("charging_duration",
            TableInfo.Column("charging_duration", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBootCycle.put("discharging_duration",
            TableInfo.Column("discharging_duration", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBootCycle.put("device_serial_number",
            TableInfo.Column("device_serial_number", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBootCycle.put("time_start",
            TableInfo.Column("time_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBootCycle.put("time_end",
            TableInfo.Column("time_end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBootCycle.put("time_accuracy",
            TableInfo.Column("time_accuracy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBootCycle: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysBootCycle.add(TableInfo.ForeignKey("device", "CASCADE", "NO ACTION",
            listOf("device_serial_number"), listOf("serial_number")))
        val _indicesBootCycle: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBootCycle.add(TableInfo.Index("index_boot_cycle_device_serial_number", false,
            listOf("device_serial_number"), listOf("ASC")))
        val _infoBootCycle: TableInfo = TableInfo("boot_cycle", _columnsBootCycle,
            _foreignKeysBootCycle, _indicesBootCycle)
        val _existingBootCycle: TableInfo = read(connection, "boot_cycle")
        if (!_infoBootCycle.equals(_existingBootCycle)) {
          return ValidationResult(false, """
              |boot_cycle(com.galvemex.health.db.entity.BootCycleEntity).
              | Expected:
              |""".trimMargin() + _infoBootCycle + """
              |
              | Found:
              |""".trimMargin() + _existingBootCycle)
        }
        val _columnsUsageTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUsageTime.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageTime.put("boot_cycle_id",
            TableInfo.Column("boot_cycle_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageTime.put("time_since_boot",
            TableInfo.Column("time_since_boot", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageTime.put("duration",
            TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageTime.put("seq_number",
            TableInfo.Column("seq_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageTime.put("device_id",
            TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageTime.put("source",
            TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageTime.put("time_start",
            TableInfo.Column("time_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageTime.put("time_end",
            TableInfo.Column("time_end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsageTime.put("time_accuracy",
            TableInfo.Column("time_accuracy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsageTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysUsageTime.add(TableInfo.ForeignKey("device_variation", "CASCADE", "NO ACTION",
            listOf("device_id"), listOf("id")))
        val _indicesUsageTime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUsageTime.add(TableInfo.Index("index_usage_time_boot_cycle_id_time_since_boot_duration",
            true, listOf("boot_cycle_id", "time_since_boot", "duration"), listOf("ASC", "ASC",
            "ASC")))
        _indicesUsageTime.add(TableInfo.Index("index_usage_time_device_id", false,
            listOf("device_id"), listOf("ASC")))
        val _infoUsageTime: TableInfo = TableInfo("usage_time", _columnsUsageTime,
            _foreignKeysUsageTime, _indicesUsageTime)
        val _existingUsageTime: TableInfo = read(connection, "usage_time")
        if (!_infoUsageTime.equals(_existingUsageTime)) {
          return ValidationResult(false, """
              |usage_time(com.galvemex.health.db.entity.UsageTimeEntity).
              | Expected:
              |""".trimMargin() + _infoUsageTime + """
              |
              | Found:
              |""".trimMargin() + _existingUsageTime)
        }
        // Only created_at is expected to be not-null. date_of_birth, weight, height and gender are
        // all expected nullable, matching the CREATE statement.
        val _columnsHealthProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHealthProfile.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthProfile.put("date_of_birth",
            TableInfo.Column("date_of_birth", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthProfile.put("weight",
            TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthProfile.put("height",
            TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthProfile.put("gender",
            TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthProfile.put("created_at",
            TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHealthProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHealthProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHealthProfile.add(TableInfo.Index("index_health_profile_created_at", true,
            listOf("created_at"), listOf("ASC")))
        val _infoHealthProfile: TableInfo = TableInfo("health_profile", _columnsHealthProfile,
            _foreignKeysHealthProfile, _indicesHealthProfile)
        val _existingHealthProfile: TableInfo = read(connection, "health_profile")
        if (!_infoHealthProfile.equals(_existingHealthProfile)) {
          return ValidationResult(false, """
              |health_profile(com.galvemex.health.db.entity.HealthProfileEntity).
              | Expected:
              |""".trimMargin() + _infoHealthProfile + """
              |
              | Found:
              |""".trimMargin() + _existingHealthProfile)
        }
        val _columnsHeartRate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHeartRate.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("boot_cycle_id",
            TableInfo.Column("boot_cycle_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("start_time",
            TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("duration",
            TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("heart_rate",
            TableInfo.Column("heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("quality_factor",
            TableInfo.Column("quality_factor", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("measurement_mode",
            TableInfo.Column("measurement_mode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("device_id",
            TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("source",
            TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("time_start",
            TableInfo.Column("time_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("time_end",
            TableInfo.Column("time_end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeartRate.put("time_accuracy",
            TableInfo.Column("time_accuracy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHeartRate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysHeartRate.add(TableInfo.ForeignKey("device_variation", "CASCADE", "NO ACTION",
            listOf("device_id"), listOf("id")))
        val _indicesHeartRate: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHeartRate.add(TableInfo.Index("index_heart_rate_boot_cycle_id_start_time", true,
            listOf("boot_cycle_id", "start_time"), listOf("ASC", "ASC")))
        _indicesHeartRate.add(TableInfo.Index("index_heart_rate_device_id", false,
            listOf("device_id"), listOf("ASC")))
        val _infoHeartRate: TableInfo = TableInfo("heart_rate", _columnsHeartRate,
            _foreignKeysHeartRate, _indicesHeartRate)
        val _existingHeartRate: TableInfo = read(connection, "heart_rate")
        if (!_infoHeartRate.equals(_existingHeartRate)) {
          return ValidationResult(false, """
              |heart_rate(com.galvemex.health.db.entity.HeartRateEntity).
              | Expected:
              |""".trimMargin() + _infoHeartRate + """
              |
              | Found:
              |""".trimMargin() + _existingHeartRate)
        }
        val _columnsEnergy: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEnergy.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnergy.put("interval_id",
            TableInfo.Column("interval_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEnergy.put("normal",
            TableInfo.Column("normal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnergy.put("resting",
            TableInfo.Column("resting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnergy.put("exercise_minutes_automatic",
            TableInfo.Column("exercise_minutes_automatic", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEnergy.put("exercise_minutes_manual",
            TableInfo.Column("exercise_minutes_manual", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEnergy.put("source",
            TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEnergy: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysEnergy.add(TableInfo.ForeignKey("log_interval", "CASCADE", "NO ACTION",
            listOf("interval_id"), listOf("id")))
        val _indicesEnergy: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEnergy.add(TableInfo.Index("index_energy_interval_id", true, listOf("interval_id"),
            listOf("ASC")))
        val _infoEnergy: TableInfo = TableInfo("energy", _columnsEnergy, _foreignKeysEnergy,
            _indicesEnergy)
        val _existingEnergy: TableInfo = read(connection, "energy")
        if (!_infoEnergy.equals(_existingEnergy)) {
          return ValidationResult(false, """
              |energy(com.galvemex.health.db.entity.EnergyEntity).
              | Expected:
              |""".trimMargin() + _infoEnergy + """
              |
              | Found:
              |""".trimMargin() + _existingEnergy)
        }
        // `live_heart_rate` has a composite primary key: device_id at position 1 and time at
        // position 2. Swapping these positions would describe a key in a different column order
        // and fail validation.
        val _columnsLiveHeartRate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLiveHeartRate.put("heart_rate",
            TableInfo.Column("heart_rate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveHeartRate.put("quality_factor",
            TableInfo.Column("quality_factor", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveHeartRate.put("device_id",
            TableInfo.Column("device_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLiveHeartRate.put("time",
            TableInfo.Column("time", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLiveHeartRate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysLiveHeartRate.add(TableInfo.ForeignKey("device_variation", "CASCADE", "NO ACTION",
            listOf("device_id"), listOf("id")))
        val _indicesLiveHeartRate: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLiveHeartRate.add(TableInfo.Index("index_live_heart_rate_device_id", false,
            listOf("device_id"), listOf("ASC")))
        val _infoLiveHeartRate: TableInfo = TableInfo("live_heart_rate", _columnsLiveHeartRate,
            _foreignKeysLiveHeartRate, _indicesLiveHeartRate)
        val _existingLiveHeartRate: TableInfo = read(connection, "live_heart_rate")
        if (!_infoLiveHeartRate.equals(_existingLiveHeartRate)) {
          return ValidationResult(false, """
              |live_heart_rate(com.galvemex.health.db.entity.LiveHeartRateEntity).
              | Expected:
              |""".trimMargin() + _infoLiveHeartRate + """
              |
              | Found:
              |""".trimMargin() + _existingLiveHeartRate)
        }
        val _columnsAmbientTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAmbientTime.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAmbientTime.put("interval_id",
            TableInfo.Column("interval_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAmbientTime.put("speech_in_quiet",
            TableInfo.Column("speech_in_quiet", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAmbientTime.put("quiet",
            TableInfo.Column("quiet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAmbientTime.put("speech_in_noise",
            TableInfo.Column("speech_in_noise", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAmbientTime.put("noise",
            TableInfo.Column("noise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAmbientTime.put("reverberant_speech",
            TableInfo.Column("reverberant_speech", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAmbientTime.put("in_car",
            TableInfo.Column("in_car", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAmbientTime.put("music",
            TableInfo.Column("music", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAmbientTime.put("input_level",
            TableInfo.Column("input_level", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAmbientTime.put("source",
            TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAmbientTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAmbientTime.add(TableInfo.ForeignKey("log_interval", "CASCADE", "NO ACTION",
            listOf("interval_id"), listOf("id")))
        val _indicesAmbientTime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAmbientTime.add(TableInfo.Index("index_ambient_time_interval_id", true,
            listOf("interval_id"), listOf("ASC")))
        val _infoAmbientTime: TableInfo = TableInfo("ambient_time", _columnsAmbientTime,
            _foreignKeysAmbientTime, _indicesAmbientTime)
        val _existingAmbientTime: TableInfo = read(connection, "ambient_time")
        if (!_infoAmbientTime.equals(_existingAmbientTime)) {
          return ValidationResult(false, """
              |ambient_time(com.galvemex.health.db.entity.AmbientTimeEntity).
              | Expected:
              |""".trimMargin() + _infoAmbientTime + """
              |
              | Found:
              |""".trimMargin() + _existingAmbientTime)
        }
        // The text primary key appears here as type TEXT at position 1; the comparison does not
        // depend on whether a key is an integer or text.
        val _columnsHealthLogCacheState: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHealthLogCacheState.put("id",
            TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthLogCacheState.put("start",
            TableInfo.Column("start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthLogCacheState.put("end",
            TableInfo.Column("end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthLogCacheState.put("metric_type",
            TableInfo.Column("metric_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthLogCacheState.put("source",
            TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHealthLogCacheState.put("device_id",
            TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHealthLogCacheState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysHealthLogCacheState.add(TableInfo.ForeignKey("device", "CASCADE", "NO ACTION",
            listOf("device_id"), listOf("serial_number")))
        val _indicesHealthLogCacheState: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHealthLogCacheState.add(TableInfo.Index("index_health_log_cache_state_device_id",
            false, listOf("device_id"), listOf("ASC")))
        val _infoHealthLogCacheState: TableInfo = TableInfo("health_log_cache_state",
            _columnsHealthLogCacheState, _foreignKeysHealthLogCacheState, _indicesHealthLogCacheState)
        val _existingHealthLogCacheState: TableInfo = read(connection, "health_log_cache_state")
        if (!_infoHealthLogCacheState.equals(_existingHealthLogCacheState)) {
          return ValidationResult(false, """
              |health_log_cache_state(com.galvemex.health.db.entity.HealthLogCacheStateEntity).
              | Expected:
              |""".trimMargin() + _infoHealthLogCacheState + """
              |
              | Found:
              |""".trimMargin() + _existingHealthLogCacheState)
        }
        val _columnsSyncEnabledState: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncEnabledState.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncEnabledState.put("changed_at",
            TableInfo.Column("changed_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncEnabledState.put("sync_state",
            TableInfo.Column("sync_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncEnabledState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSyncEnabledState: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSyncEnabledState.add(TableInfo.Index("index_sync_enabled_state_changed_at", true,
            listOf("changed_at"), listOf("ASC")))
        val _infoSyncEnabledState: TableInfo = TableInfo("sync_enabled_state",
            _columnsSyncEnabledState, _foreignKeysSyncEnabledState, _indicesSyncEnabledState)
        val _existingSyncEnabledState: TableInfo = read(connection, "sync_enabled_state")
        if (!_infoSyncEnabledState.equals(_existingSyncEnabledState)) {
          return ValidationResult(false, """
              |sync_enabled_state(com.galvemex.health.db.entity.SyncEnabledStateEntity).
              | Expected:
              |""".trimMargin() + _infoSyncEnabledState + """
              |
              | Found:
              |""".trimMargin() + _existingSyncEnabledState)
        }
        val _columnsCurrentIntervalContexts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCurrentIntervalContexts.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentIntervalContexts.put("device_id",
            TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentIntervalContexts.put("interval_id",
            TableInfo.Column("interval_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentIntervalContexts.put("logging_type",
            TableInfo.Column("logging_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCurrentIntervalContexts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCurrentIntervalContexts.add(TableInfo.ForeignKey("device", "CASCADE",
            "NO ACTION", listOf("device_id"), listOf("serial_number")))
        val _indicesCurrentIntervalContexts: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCurrentIntervalContexts.add(TableInfo.Index("index_current_interval_contexts_device_id_logging_type",
            true, listOf("device_id", "logging_type"), listOf("ASC", "ASC")))
        val _infoCurrentIntervalContexts: TableInfo = TableInfo("current_interval_contexts",
            _columnsCurrentIntervalContexts, _foreignKeysCurrentIntervalContexts,
            _indicesCurrentIntervalContexts)
        val _existingCurrentIntervalContexts: TableInfo = read(connection,
            "current_interval_contexts")
        if (!_infoCurrentIntervalContexts.equals(_existingCurrentIntervalContexts)) {
          return ValidationResult(false, """
              |current_interval_contexts(com.galvemex.health.db.entity.CurrentIntervalContextEntity).
              | Expected:
              |""".trimMargin() + _infoCurrentIntervalContexts + """
              |
              | Found:
              |""".trimMargin() + _existingCurrentIntervalContexts)
        }
        val _columnsSchemaConsentState: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSchemaConsentState.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchemaConsentState.put("device_serial_number",
            TableInfo.Column("device_serial_number", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSchemaConsentState.put("schema_id",
            TableInfo.Column("schema_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSchemaConsentState.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSchemaConsentState.put("is_consented",
            TableInfo.Column("is_consented", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSchemaConsentState.put("should_bump_sequence_number",
            TableInfo.Column("should_bump_sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Both actions are CASCADE here, matching the ON UPDATE CASCADE ON DELETE CASCADE clause.
        // This is the only expected foreign key with a non-NO ACTION update rule.
        val _foreignKeysSchemaConsentState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSchemaConsentState.add(TableInfo.ForeignKey("device", "CASCADE", "CASCADE",
            listOf("device_serial_number"), listOf("serial_number")))
        val _indicesSchemaConsentState: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSchemaConsentState.add(TableInfo.Index("index_schema_consent_state_device_serial_number",
            false, listOf("device_serial_number"), listOf("ASC")))
        // Both expected indices must be present: the plain one on the serial alone and the unique
        // composite one. Dropping either from the file fails validation.
        _indicesSchemaConsentState.add(TableInfo.Index("index_schema_consent_state_device_serial_number_schema_id",
            true, listOf("device_serial_number", "schema_id"), listOf("ASC", "ASC")))
        val _infoSchemaConsentState: TableInfo = TableInfo("schema_consent_state",
            _columnsSchemaConsentState, _foreignKeysSchemaConsentState, _indicesSchemaConsentState)
        val _existingSchemaConsentState: TableInfo = read(connection, "schema_consent_state")
        if (!_infoSchemaConsentState.equals(_existingSchemaConsentState)) {
          return ValidationResult(false, """
              |schema_consent_state(com.galvemex.health.db.entity.SchemaConsentState).
              | Expected:
              |""".trimMargin() + _infoSchemaConsentState + """
              |
              | Found:
              |""".trimMargin() + _existingSchemaConsentState)
        }
        val _columnsCacheBootCycleStates: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheBootCycleStates.put("cache_boot_cycle_state_id",
            TableInfo.Column("cache_boot_cycle_state_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheBootCycleStates.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheBootCycleStates.put("boot_cycle_id",
            TableInfo.Column("boot_cycle_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheBootCycleStates.put("duration",
            TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheBootCycleStates.put("charging_state",
            TableInfo.Column("charging_state", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheBootCycleStates: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheBootCycleStates.add(TableInfo.ForeignKey("cache_device_data_sets",
            "CASCADE", "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheBootCycleStates: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheBootCycleStates.add(TableInfo.Index("index_cache_boot_cycle_states_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheBootCycleStates: TableInfo = TableInfo("cache_boot_cycle_states",
            _columnsCacheBootCycleStates, _foreignKeysCacheBootCycleStates, _indicesCacheBootCycleStates)
        val _existingCacheBootCycleStates: TableInfo = read(connection, "cache_boot_cycle_states")
        if (!_infoCacheBootCycleStates.equals(_existingCacheBootCycleStates)) {
          return ValidationResult(false, """
              |cache_boot_cycle_states(com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity).
              | Expected:
              |""".trimMargin() + _infoCacheBootCycleStates + """
              |
              | Found:
              |""".trimMargin() + _existingCacheBootCycleStates)
        }
        val _columnsCacheChargingPeriods: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheChargingPeriods.put("cache_charging_period_id",
            TableInfo.Column("cache_charging_period_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheChargingPeriods.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheChargingPeriods.put("boot_cycle_id",
            TableInfo.Column("boot_cycle_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheChargingPeriods.put("start_time",
            TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheChargingPeriods.put("duration",
            TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheChargingPeriods.put("state",
            TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheChargingPeriods.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheChargingPeriods: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheChargingPeriods.add(TableInfo.ForeignKey("cache_device_data_sets",
            "CASCADE", "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheChargingPeriods: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheChargingPeriods.add(TableInfo.Index("index_cache_charging_periods_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheChargingPeriods: TableInfo = TableInfo("cache_charging_periods",
            _columnsCacheChargingPeriods, _foreignKeysCacheChargingPeriods,
            _indicesCacheChargingPeriods)
        val _existingCacheChargingPeriods: TableInfo = read(connection, "cache_charging_periods")
        if (!_infoCacheChargingPeriods.equals(_existingCacheChargingPeriods)) {
          return ValidationResult(false, """
              |cache_charging_periods(com.galvemex.health.db.cache.entity.CacheChargingPeriodEntity).
              | Expected:
              |""".trimMargin() + _infoCacheChargingPeriods + """
              |
              | Found:
              |""".trimMargin() + _existingCacheChargingPeriods)
        }
        val _columnsCacheHealthProfiles: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheHealthProfiles.put("cached_health_profile_id",
            TableInfo.Column("cached_health_profile_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHealthProfiles.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHealthProfiles.put("weight",
            TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHealthProfiles.put("height",
            TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHealthProfiles.put("gender",
            TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHealthProfiles.put("date_of_birth",
            TableInfo.Column("date_of_birth", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheHealthProfiles: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheHealthProfiles.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheHealthProfiles: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheHealthProfiles.add(TableInfo.Index("index_cache_health_profiles_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheHealthProfiles: TableInfo = TableInfo("cache_health_profiles",
            _columnsCacheHealthProfiles, _foreignKeysCacheHealthProfiles, _indicesCacheHealthProfiles)
        val _existingCacheHealthProfiles: TableInfo = read(connection, "cache_health_profiles")
        if (!_infoCacheHealthProfiles.equals(_existingCacheHealthProfiles)) {
          return ValidationResult(false, """
              |cache_health_profiles(com.galvemex.health.db.cache.entity.CacheHealthProfileEntity).
              | Expected:
              |""".trimMargin() + _infoCacheHealthProfiles + """
              |
              | Found:
              |""".trimMargin() + _existingCacheHealthProfiles)
        }
        val _columnsCacheDataSetContexts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheDataSetContexts.put("cache_data_set_context_id",
            TableInfo.Column("cache_data_set_context_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDataSetContexts.put("device_serial_number",
            TableInfo.Column("device_serial_number", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDataSetContexts.put("fitting_date",
            TableInfo.Column("fitting_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDataSetContexts.put("read_at",
            TableInfo.Column("read_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDataSetContexts.put("charging_seq_no",
            TableInfo.Column("charging_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDataSetContexts.put("usage_seq_no",
            TableInfo.Column("usage_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDataSetContexts.put("interval_seq_no",
            TableInfo.Column("interval_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDataSetContexts.put("heart_rate_seq_no",
            TableInfo.Column("heart_rate_seq_no", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDataSetContexts.put("type",
            TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys are expected for cache_data_set_contexts. The only expected index is the
        // unique pair that the last-read table relies on as its parent key.
        val _foreignKeysCacheDataSetContexts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCacheDataSetContexts: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheDataSetContexts.add(TableInfo.Index("index_cache_data_set_contexts_device_serial_number_type",
            true, listOf("device_serial_number", "type"), listOf("ASC", "ASC")))
        val _infoCacheDataSetContexts: TableInfo = TableInfo("cache_data_set_contexts",
            _columnsCacheDataSetContexts, _foreignKeysCacheDataSetContexts,
            _indicesCacheDataSetContexts)
        val _existingCacheDataSetContexts: TableInfo = read(connection, "cache_data_set_contexts")
        if (!_infoCacheDataSetContexts.equals(_existingCacheDataSetContexts)) {
          return ValidationResult(false, """
              |cache_data_set_contexts(com.galvemex.health.db.cache.entity.DataSetContextEntity).
              | Expected:
              |""".trimMargin() + _infoCacheDataSetContexts + """
              |
              | Found:
              |""".trimMargin() + _existingCacheDataSetContexts)
        }
        // Both primary-key columns are text, at positions 1 and 2, in the order given by PRIMARY
        // KEY(device_serial_number, data_set_context_type).
        val _columnsLastReadChargingPeriods: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLastReadChargingPeriods.put("device_serial_number",
            TableInfo.Column("device_serial_number", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLastReadChargingPeriods.put("data_set_context_type",
            TableInfo.Column("data_set_context_type", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLastReadChargingPeriods.put("boot_cycle_id",
            TableInfo.Column("boot_cycle_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLastReadChargingPeriods.put("start_time",
            TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastReadChargingPeriods.put("duration",
            TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastReadChargingPeriods.put("state",
            TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastReadChargingPeriods.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLastReadChargingPeriods: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // In a composite foreign key, local and referenced columns pair by position:
        // device_serial_number maps to device_serial_number, and data_set_context_type maps to
        // type. Reordering only one of the lists describes a different key.
        _foreignKeysLastReadChargingPeriods.add(TableInfo.ForeignKey("cache_data_set_contexts",
            "CASCADE", "NO ACTION", listOf("device_serial_number", "data_set_context_type"),
            listOf("device_serial_number", "type")))
        // No secondary index is expected on last_read_charging_periods. Its primary key already
        // covers the foreign-key columns.
        val _indicesLastReadChargingPeriods: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLastReadChargingPeriods: TableInfo = TableInfo("last_read_charging_periods",
            _columnsLastReadChargingPeriods, _foreignKeysLastReadChargingPeriods,
            _indicesLastReadChargingPeriods)
        val _existingLastReadChargingPeriods: TableInfo = read(connection,
            "last_read_charging_periods")
        if (!_infoLastReadChargingPeriods.equals(_existingLastReadChargingPeriods)) {
          return ValidationResult(false, """
              |last_read_charging_periods(com.galvemex.health.db.cache.entity.LastReadChargingPeriodEntity).
              | Expected:
              |""".trimMargin() + _infoLastReadChargingPeriods + """
              |
              | Found:
              |""".trimMargin() + _existingLastReadChargingPeriods)
        }
        val _columnsCacheDeviceDataSets: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheDeviceDataSets.put("cache_data_set_id",
            TableInfo.Column("cache_data_set_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDeviceDataSets.put("identifier",
            TableInfo.Column("identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDeviceDataSets.put("read_at",
            TableInfo.Column("read_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDeviceDataSets.put("fitting_date",
            TableInfo.Column("fitting_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The parent of the cache tables expects neither foreign keys nor indices, so a file with
        // an extra index on this table would fail the comparison.
        val _foreignKeysCacheDeviceDataSets: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCacheDeviceDataSets: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCacheDeviceDataSets: TableInfo = TableInfo("cache_device_data_sets",
            _columnsCacheDeviceDataSets, _foreignKeysCacheDeviceDataSets, _indicesCacheDeviceDataSets)
        val _existingCacheDeviceDataSets: TableInfo = read(connection, "cache_device_data_sets")
        if (!_infoCacheDeviceDataSets.equals(_existingCacheDeviceDataSets)) {
          return ValidationResult(false, """
              |cache_device_data_sets(com.galvemex.health.db.cache.entity.DeviceDataSetEntity).
              | Expected:
              |""".trimMargin() + _infoCacheDeviceDataSets + """
              |
              | Found:
              |""".trimMargin() + _existingCacheDeviceDataSets)
        }
        val _columnsCacheDeviceDescriptions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheDeviceDescriptions.put("cached_device_description_id",
            TableInfo.Column("cached_device_description_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDeviceDescriptions.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDeviceDescriptions.put("context_id",
            TableInfo.Column("context_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDeviceDescriptions.put("serial_number",
            TableInfo.Column("serial_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDeviceDescriptions.put("side",
            TableInfo.Column("side", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDeviceDescriptions.put("is_phone_ear",
            TableInfo.Column("is_phone_ear", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDeviceDescriptions.put("product_key",
            TableInfo.Column("product_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheDeviceDescriptions.put("product_version",
            TableInfo.Column("product_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheDeviceDescriptions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheDeviceDescriptions.add(TableInfo.ForeignKey("cache_device_data_sets",
            "CASCADE", "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheDeviceDescriptions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheDeviceDescriptions.add(TableInfo.Index("index_cache_device_descriptions_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheDeviceDescriptions: TableInfo = TableInfo("cache_device_descriptions",
            _columnsCacheDeviceDescriptions, _foreignKeysCacheDeviceDescriptions,
            _indicesCacheDeviceDescriptions)
        val _existingCacheDeviceDescriptions: TableInfo = read(connection,
            "cache_device_descriptions")
        if (!_infoCacheDeviceDescriptions.equals(_existingCacheDeviceDescriptions)) {
          return ValidationResult(false, """
              |cache_device_descriptions(com.galvemex.health.db.cache.entity.DeviceDescriptionEntity).
              | Expected:
              |""".trimMargin() + _infoCacheDeviceDescriptions + """
              |
              | Found:
              |""".trimMargin() + _existingCacheDeviceDescriptions)
        }
        val _columnsDataSetConsent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDataSetConsent.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSetConsent.put("data_set_id",
            TableInfo.Column("data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDataSetConsent.put("schema_id",
            TableInfo.Column("schema_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDataSetConsent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysDataSetConsent.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("data_set_id"), listOf("cache_data_set_id")))
        val _indicesDataSetConsent: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDataSetConsent.add(TableInfo.Index("index_data_set_consent_data_set_id", false,
            listOf("data_set_id"), listOf("ASC")))
        val _infoDataSetConsent: TableInfo = TableInfo("data_set_consent", _columnsDataSetConsent,
            _foreignKeysDataSetConsent, _indicesDataSetConsent)
        val _existingDataSetConsent: TableInfo = read(connection, "data_set_consent")
        if (!_infoDataSetConsent.equals(_existingDataSetConsent)) {
          return ValidationResult(false, """
              |data_set_consent(com.galvemex.health.db.cache.entity.DataSetConsentEntity).
              | Expected:
              |""".trimMargin() + _infoDataSetConsent + """
              |
              | Found:
              |""".trimMargin() + _existingDataSetConsent)
        }
        val _columnsCacheActivityTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheActivityTime.put("cache_activity_time_id",
            TableInfo.Column("cache_activity_time_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheActivityTime.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheActivityTime.put("no_activity",
            TableInfo.Column("no_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheActivityTime.put("low_activity",
            TableInfo.Column("low_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheActivityTime.put("medium_activity",
            TableInfo.Column("medium_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheActivityTime.put("high_activity",
            TableInfo.Column("high_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheActivityTime.put("off_body_detection",
            TableInfo.Column("off_body_detection", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheActivityTime.put("recumbent_position",
            TableInfo.Column("recumbent_position", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheActivityTime.put("upright_position",
            TableInfo.Column("upright_position", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheActivityTime.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheActivityTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheActivityTime.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheActivityTime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheActivityTime.add(TableInfo.Index("index_cache_activity_time_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheActivityTime: TableInfo = TableInfo("cache_activity_time",
            _columnsCacheActivityTime, _foreignKeysCacheActivityTime, _indicesCacheActivityTime)
        val _existingCacheActivityTime: TableInfo = read(connection, "cache_activity_time")
        if (!_infoCacheActivityTime.equals(_existingCacheActivityTime)) {
          return ValidationResult(false, """
              |cache_activity_time(com.galvemex.health.db.cache.entity.intervallogging.CacheActivityTimeEntity).
              | Expected:
              |""".trimMargin() + _infoCacheActivityTime + """
              |
              | Found:
              |""".trimMargin() + _existingCacheActivityTime)
        }
        val _columnsCacheAmbientTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheAmbientTime.put("cache_ambient_time_id",
            TableInfo.Column("cache_ambient_time_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheAmbientTime.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheAmbientTime.put("speech_in_quiet",
            TableInfo.Column("speech_in_quiet", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheAmbientTime.put("quiet",
            TableInfo.Column("quiet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheAmbientTime.put("speech_in_noise",
            TableInfo.Column("speech_in_noise", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheAmbientTime.put("noise",
            TableInfo.Column("noise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheAmbientTime.put("reverberant_speech",
            TableInfo.Column("reverberant_speech", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheAmbientTime.put("in_car",
            TableInfo.Column("in_car", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheAmbientTime.put("music",
            TableInfo.Column("music", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheAmbientTime.put("input_level",
            TableInfo.Column("input_level", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheAmbientTime.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheAmbientTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheAmbientTime.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheAmbientTime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheAmbientTime.add(TableInfo.Index("index_cache_ambient_time_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheAmbientTime: TableInfo = TableInfo("cache_ambient_time",
            _columnsCacheAmbientTime, _foreignKeysCacheAmbientTime, _indicesCacheAmbientTime)
        val _existingCacheAmbientTime: TableInfo = read(connection, "cache_ambient_time")
        if (!_infoCacheAmbientTime.equals(_existingCacheAmbientTime)) {
          return ValidationResult(false, """
              |cache_ambient_time(com.galvemex.health.db.cache.entity.intervallogging.CacheAmbientTimeEntity).
              | Expected:
              |""".trimMargin() + _infoCacheAmbientTime + """
              |
              | Found:
              |""".trimMargin() + _existingCacheAmbientTime)
        }
        val _columnsCacheEnergy: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheEnergy.put("cache_energy_id",
            TableInfo.Column("cache_energy_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheEnergy.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheEnergy.put("normal",
            TableInfo.Column("normal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheEnergy.put("resting",
            TableInfo.Column("resting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheEnergy.put("exercise_minutes_automatic",
            TableInfo.Column("exercise_minutes_automatic", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheEnergy.put("exercise_minutes_manual",
            TableInfo.Column("exercise_minutes_manual", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheEnergy.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheEnergy: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheEnergy.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheEnergy: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheEnergy.add(TableInfo.Index("index_cache_energy_device_data_set_id", false,
            listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheEnergy: TableInfo = TableInfo("cache_energy", _columnsCacheEnergy,
            _foreignKeysCacheEnergy, _indicesCacheEnergy)
        val _existingCacheEnergy: TableInfo = read(connection, "cache_energy")
        if (!_infoCacheEnergy.equals(_existingCacheEnergy)) {
          return ValidationResult(false, """
              |cache_energy(com.galvemex.health.db.cache.entity.intervallogging.CacheEnergyEntity).
              | Expected:
              |""".trimMargin() + _infoCacheEnergy + """
              |
              | Found:
              |""".trimMargin() + _existingCacheEnergy)
        }
        val _columnsCacheRunningDistance: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheRunningDistance.put("cache_running_distance_id",
            TableInfo.Column("cache_running_distance_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheRunningDistance.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheRunningDistance.put("running_distance",
            TableInfo.Column("running_distance", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheRunningDistance.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheRunningDistance: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheRunningDistance.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheRunningDistance: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheRunningDistance.add(TableInfo.Index("index_cache_running_distance_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheRunningDistance: TableInfo = TableInfo("cache_running_distance",
            _columnsCacheRunningDistance, _foreignKeysCacheRunningDistance,
            _indicesCacheRunningDistance)
        val _existingCacheRunningDistance: TableInfo = read(connection, "cache_running_distance")
        if (!_infoCacheRunningDistance.equals(_existingCacheRunningDistance)) {
          return ValidationResult(false, """
              |cache_running_distance(com.galvemex.health.db.cache.entity.intervallogging.CacheRunningDistanceEntity).
              | Expected:
              |""".trimMargin() + _infoCacheRunningDistance + """
              |
              | Found:
              |""".trimMargin() + _existingCacheRunningDistance)
        }
        val _columnsCacheStepCount: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheStepCount.put("cache_step_count_id",
            TableInfo.Column("cache_step_count_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStepCount.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStepCount.put("low_activity",
            TableInfo.Column("low_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStepCount.put("medium_activity",
            TableInfo.Column("medium_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStepCount.put("high_activity",
            TableInfo.Column("high_activity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStepCount.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheStepCount: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheStepCount.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheStepCount: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheStepCount.add(TableInfo.Index("index_cache_step_count_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheStepCount: TableInfo = TableInfo("cache_step_count", _columnsCacheStepCount,
            _foreignKeysCacheStepCount, _indicesCacheStepCount)
        val _existingCacheStepCount: TableInfo = read(connection, "cache_step_count")
        if (!_infoCacheStepCount.equals(_existingCacheStepCount)) {
          return ValidationResult(false, """
              |cache_step_count(com.galvemex.health.db.cache.entity.intervallogging.CacheStepCountEntity).
              | Expected:
              |""".trimMargin() + _infoCacheStepCount + """
              |
              | Found:
              |""".trimMargin() + _existingCacheStepCount)
        }
        val _columnsCacheStreamingTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheStreamingTime.put("cache_streaming_time_id",
            TableInfo.Column("cache_streaming_time_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStreamingTime.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStreamingTime.put("media_streamer",
            TableInfo.Column("media_streamer", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStreamingTime.put("ble_audio_broadcast",
            TableInfo.Column("ble_audio_broadcast", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStreamingTime.put("bt_a2dp",
            TableInfo.Column("bt_a2dp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStreamingTime.put("bt_hfp_phone",
            TableInfo.Column("bt_hfp_phone", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStreamingTime.put("bt_hfp_voice_assistance",
            TableInfo.Column("bt_hfp_voice_assistance", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStreamingTime.put("roger_school",
            TableInfo.Column("roger_school", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStreamingTime.put("roger_adult",
            TableInfo.Column("roger_adult", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStreamingTime.put("airstream_mic",
            TableInfo.Column("airstream_mic", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheStreamingTime.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheStreamingTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheStreamingTime.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheStreamingTime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheStreamingTime.add(TableInfo.Index("index_cache_streaming_time_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheStreamingTime: TableInfo = TableInfo("cache_streaming_time",
            _columnsCacheStreamingTime, _foreignKeysCacheStreamingTime, _indicesCacheStreamingTime)
        val _existingCacheStreamingTime: TableInfo = read(connection, "cache_streaming_time")
        if (!_infoCacheStreamingTime.equals(_existingCacheStreamingTime)) {
          return ValidationResult(false, """
              |cache_streaming_time(com.galvemex.health.db.cache.entity.intervallogging.CacheStreamingTimeEntity).
              | Expected:
              |""".trimMargin() + _infoCacheStreamingTime + """
              |
              | Found:
              |""".trimMargin() + _existingCacheStreamingTime)
        }
        // The mismatch message for cache_usage_time names CacheIntervalEntity as the class
        // describing it; the columns checked are boot_cycle_id, start_time, duration and
        // sequence_number.
        val _columnsCacheUsageTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheUsageTime.put("cache_usage_time_id",
            TableInfo.Column("cache_usage_time_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsageTime.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsageTime.put("boot_cycle_id",
            TableInfo.Column("boot_cycle_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsageTime.put("start_time",
            TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsageTime.put("duration",
            TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsageTime.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheUsageTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheUsageTime.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheUsageTime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheUsageTime.add(TableInfo.Index("index_cache_usage_time_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheUsageTime: TableInfo = TableInfo("cache_usage_time", _columnsCacheUsageTime,
            _foreignKeysCacheUsageTime, _indicesCacheUsageTime)
        val _existingCacheUsageTime: TableInfo = read(connection, "cache_usage_time")
        if (!_infoCacheUsageTime.equals(_existingCacheUsageTime)) {
          return ValidationResult(false, """
              |cache_usage_time(com.galvemex.health.db.cache.entity.intervallogging.CacheIntervalEntity).
              | Expected:
              |""".trimMargin() + _infoCacheUsageTime + """
              |
              | Found:
              |""".trimMargin() + _existingCacheUsageTime)
        }
        val _columnsCacheWalkingDistance: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheWalkingDistance.put("cache_walking_distance_id",
            TableInfo.Column("cache_walking_distance_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheWalkingDistance.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheWalkingDistance.put("walking_distance",
            TableInfo.Column("walking_distance", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheWalkingDistance.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheWalkingDistance: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheWalkingDistance.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheWalkingDistance: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheWalkingDistance.add(TableInfo.Index("index_cache_walking_distance_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheWalkingDistance: TableInfo = TableInfo("cache_walking_distance",
            _columnsCacheWalkingDistance, _foreignKeysCacheWalkingDistance,
            _indicesCacheWalkingDistance)
        val _existingCacheWalkingDistance: TableInfo = read(connection, "cache_walking_distance")
        if (!_infoCacheWalkingDistance.equals(_existingCacheWalkingDistance)) {
          return ValidationResult(false, """
              |cache_walking_distance(com.galvemex.health.db.cache.entity.intervallogging.CacheWalkingDistanceEntity).
              | Expected:
              |""".trimMargin() + _infoCacheWalkingDistance + """
              |
              | Found:
              |""".trimMargin() + _existingCacheWalkingDistance)
        }
        val _columnsCacheHeartRate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheHeartRate.put("cache_heart_rate_id",
            TableInfo.Column("cache_heart_rate_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHeartRate.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHeartRate.put("boot_cycle_id",
            TableInfo.Column("boot_cycle_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHeartRate.put("start_time",
            TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHeartRate.put("heart_rate",
            TableInfo.Column("heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHeartRate.put("quality_factor",
            TableInfo.Column("quality_factor", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHeartRate.put("measurement_mode",
            TableInfo.Column("measurement_mode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheHeartRate.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheHeartRate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheHeartRate.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheHeartRate: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheHeartRate.add(TableInfo.Index("index_cache_heart_rate_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheHeartRate: TableInfo = TableInfo("cache_heart_rate", _columnsCacheHeartRate,
            _foreignKeysCacheHeartRate, _indicesCacheHeartRate)
        val _existingCacheHeartRate: TableInfo = read(connection, "cache_heart_rate")
        if (!_infoCacheHeartRate.equals(_existingCacheHeartRate)) {
          return ValidationResult(false, """
              |cache_heart_rate(com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity).
              | Expected:
              |""".trimMargin() + _infoCacheHeartRate + """
              |
              | Found:
              |""".trimMargin() + _existingCacheHeartRate)
        }
        val _columnsCacheTemperature: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheTemperature.put("cache_temperature_id",
            TableInfo.Column("cache_temperature_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheTemperature.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheTemperature.put("temperature_bte",
            TableInfo.Column("temperature_bte", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheTemperature.put("temperature_ite",
            TableInfo.Column("temperature_ite", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheTemperature.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheTemperature: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheTemperature.add(TableInfo.ForeignKey("cache_device_data_sets", "CASCADE",
            "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheTemperature: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheTemperature.add(TableInfo.Index("index_cache_temperature_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheTemperature: TableInfo = TableInfo("cache_temperature",
            _columnsCacheTemperature, _foreignKeysCacheTemperature, _indicesCacheTemperature)
        val _existingCacheTemperature: TableInfo = read(connection, "cache_temperature")
        if (!_infoCacheTemperature.equals(_existingCacheTemperature)) {
          return ValidationResult(false, """
              |cache_temperature(com.galvemex.health.db.cache.entity.intervallogging.CacheTemperatureEntity).
              | Expected:
              |""".trimMargin() + _infoCacheTemperature + """
              |
              | Found:
              |""".trimMargin() + _existingCacheTemperature)
        }
        val _columnsCacheUsagePeriodTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheUsagePeriodTime.put("cache_usage_period_time_id",
            TableInfo.Column("cache_usage_period_time_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodTime.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodTime.put("boot_cycle_id",
            TableInfo.Column("boot_cycle_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodTime.put("start_time",
            TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodTime.put("duration",
            TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodTime.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheUsagePeriodTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheUsagePeriodTime.add(TableInfo.ForeignKey("cache_device_data_sets",
            "CASCADE", "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheUsagePeriodTime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheUsagePeriodTime.add(TableInfo.Index("index_cache_usage_period_time_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheUsagePeriodTime: TableInfo = TableInfo("cache_usage_period_time",
            _columnsCacheUsagePeriodTime, _foreignKeysCacheUsagePeriodTime,
            _indicesCacheUsagePeriodTime)
        val _existingCacheUsagePeriodTime: TableInfo = read(connection,
            "cache_usage_period_time")
        if (!_infoCacheUsagePeriodTime.equals(_existingCacheUsagePeriodTime)) {
          return ValidationResult(false, """
              |cache_usage_period_time(com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity).
              | Expected:
              |""".trimMargin() + _infoCacheUsagePeriodTime + """
              |
              | Found:
              |""".trimMargin() + _existingCacheUsagePeriodTime)
        }
        val _columnsCacheUsagePeriodBootTime: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCacheUsagePeriodBootTime.put("cache_usage_period_boot_time_id",
            TableInfo.Column("cache_usage_period_boot_time_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodBootTime.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodBootTime.put("time",
            TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodBootTime.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheUsagePeriodBootTime: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCacheUsagePeriodBootTime.add(TableInfo.ForeignKey("cache_device_data_sets",
            "CASCADE", "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheUsagePeriodBootTime: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheUsagePeriodBootTime.add(TableInfo.Index("index_cache_usage_period_boot_time_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheUsagePeriodBootTime: TableInfo = TableInfo("cache_usage_period_boot_time",
            _columnsCacheUsagePeriodBootTime, _foreignKeysCacheUsagePeriodBootTime,
            _indicesCacheUsagePeriodBootTime)
        val _existingCacheUsagePeriodBootTime: TableInfo = read(connection,
            "cache_usage_period_boot_time")
        if (!_infoCacheUsagePeriodBootTime.equals(_existingCacheUsagePeriodBootTime)) {
          return ValidationResult(false, """
              |cache_usage_period_boot_time(com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodBootTimeEntity).
              | Expected:
              |""".trimMargin() + _infoCacheUsagePeriodBootTime + """
              |
              | Found:
              |""".trimMargin() + _existingCacheUsagePeriodBootTime)
        }
        val _columnsCacheUsagePeriodDoubleTapStats: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsCacheUsagePeriodDoubleTapStats.put("cache_usage_period_double_tap_stats_id",
            TableInfo.Column("cache_usage_period_double_tap_stats_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodDoubleTapStats.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodDoubleTapStats.put("count",
            TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodDoubleTapStats.put("accumulated_latency",
            TableInfo.Column("accumulated_latency", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodDoubleTapStats.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheUsagePeriodDoubleTapStats: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        _foreignKeysCacheUsagePeriodDoubleTapStats.add(TableInfo.ForeignKey("cache_device_data_sets",
            "CASCADE", "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheUsagePeriodDoubleTapStats: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheUsagePeriodDoubleTapStats.add(TableInfo.Index("index_cache_usage_period_double_tap_stats_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheUsagePeriodDoubleTapStats: TableInfo =
            TableInfo("cache_usage_period_double_tap_stats", _columnsCacheUsagePeriodDoubleTapStats,
            _foreignKeysCacheUsagePeriodDoubleTapStats, _indicesCacheUsagePeriodDoubleTapStats)
        val _existingCacheUsagePeriodDoubleTapStats: TableInfo = read(connection,
            "cache_usage_period_double_tap_stats")
        if (!_infoCacheUsagePeriodDoubleTapStats.equals(_existingCacheUsagePeriodDoubleTapStats)) {
          return ValidationResult(false, """
              |cache_usage_period_double_tap_stats(com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodDoubleTapStatsEntity).
              | Expected:
              |""".trimMargin() + _infoCacheUsagePeriodDoubleTapStats + """
              |
              | Found:
              |""".trimMargin() + _existingCacheUsagePeriodDoubleTapStats)
        }
        val _columnsCacheUsagePeriodExerciseMinutes: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsCacheUsagePeriodExerciseMinutes.put("cache_usage_period_exercise_minutes_id",
            TableInfo.Column("cache_usage_period_exercise_minutes_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodExerciseMinutes.put("device_data_set_id",
            TableInfo.Column("device_data_set_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodExerciseMinutes.put("moderate_manual",
            TableInfo.Column("moderate_manual", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodExerciseMinutes.put("moderate_automatic",
            TableInfo.Column("moderate_automatic", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodExerciseMinutes.put("vigorous_manual",
            TableInfo.Column("vigorous_manual", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodExerciseMinutes.put("vigorous_automatic",
            TableInfo.Column("vigorous_automatic", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheUsagePeriodExerciseMinutes.put("sequence_number",
            TableInfo.Column("sequence_number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheUsagePeriodExerciseMinutes: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        _foreignKeysCacheUsagePeriodExerciseMinutes.add(TableInfo.ForeignKey("cache_device_data_sets",
            "CASCADE", "NO ACTION", listOf("device_data_set_id"), listOf("cache_data_set_id")))
        val _indicesCacheUsagePeriodExerciseMinutes: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCacheUsagePeriodExerciseMinutes.add(TableInfo.Index("index_cache_usage_period_exercise_minutes_device_data_set_id",
            false, listOf("device_data_set_id"), listOf("ASC")))
        val _infoCacheUsagePeriodExerciseMinutes: TableInfo =
            TableInfo("cache_usage_period_exercise_minutes", _columnsCacheUsagePeriodExerciseMinutes,
            _foreignKeysCacheUsagePeriodExerciseMinutes, _indicesCacheUsagePeriodExerciseMinutes)
        val _existingCacheUsagePeriodExerciseMinutes: TableInfo = read(connection,
            "cache_usage_period_exercise_minutes")
        if (!_infoCacheUsagePeriodExerciseMinutes.equals(_existingCacheUsagePeriodExerciseMinutes)) {
          return ValidationResult(false, """
              |cache_usage_period_exercise_minutes(com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity).
              | Expected:
              |""".trimMargin() + _infoCacheUsagePeriodExerciseMinutes + """
              |
              | Found:
              |""".trimMargin() + _existingCacheUsagePeriodExerciseMinutes)
        }
        // Reached only when every table matched. No message is needed for a valid result.
        return ValidationResult(true, null)
      }

      // Has no work to do: no rows are seeded after the tables are created, so every table starts
      // empty apart from room_master_table.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Has no post-migration work: nothing is rebuilt or backfilled here after migrations finish.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }
    }
    // The delegate is created once per call and returned without being stored on this object.
    return _openDelegate
  }

  /**
   * Builds the tracker that tells observers which tables changed after a write. Only tables named
   * in the list can be observed, so a new table left out here never triggers updates for queries
   * that read it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no table has an FTS shadow table to map to a content table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty because the schema declares no views. Nothing maps a view name to the tables behind
    // it.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The same forty table names as in createAllTables. room_master_table is not tracked, since
    // DAO queries do not read it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "device", "device_variation",
        "log_interval", "step_count", "distance", "streaming_time", "activity_level_time",
        "boot_cycle", "usage_time", "health_profile", "heart_rate", "energy", "live_heart_rate",
        "ambient_time", "health_log_cache_state", "sync_enabled_state", "current_interval_contexts",
        "schema_consent_state", "cache_boot_cycle_states", "cache_charging_periods",
        "cache_health_profiles", "cache_data_set_contexts", "last_read_charging_periods",
        "cache_device_data_sets", "cache_device_descriptions", "data_set_consent",
        "cache_activity_time", "cache_ambient_time", "cache_energy", "cache_running_distance",
        "cache_step_count", "cache_streaming_time", "cache_usage_time", "cache_walking_distance",
        "cache_heart_rate", "cache_temperature", "cache_usage_period_time",
        "cache_usage_period_boot_time", "cache_usage_period_double_tap_stats",
        "cache_usage_period_exercise_minutes")
  }

  /**
   * Deletes all rows from every data table while keeping the tables themselves, so the schema and
   * identity hash survive.
   */
  public override fun clearAllTables() {
    // Passing true tells the base class that the schema uses foreign keys, so enforcement is
    // switched off while the rows are deleted and back on afterwards. Because of that, the order
    // of the names does not need to put children before parents, even though `device` is listed
    // ahead of its dependents.
    super.performClear(true, "device", "device_variation", "log_interval", "step_count", "distance",
        "streaming_time", "activity_level_time", "boot_cycle", "usage_time", "health_profile",
        "heart_rate", "energy", "live_heart_rate", "ambient_time", "health_log_cache_state",
        "sync_enabled_state", "current_interval_contexts", "schema_consent_state",
        "cache_boot_cycle_states", "cache_charging_periods", "cache_health_profiles",
        "cache_data_set_contexts", "last_read_charging_periods", "cache_device_data_sets",
        "cache_device_descriptions", "data_set_consent", "cache_activity_time",
        "cache_ambient_time", "cache_energy", "cache_running_distance", "cache_step_count",
        "cache_streaming_time", "cache_usage_time", "cache_walking_distance", "cache_heart_rate",
        "cache_temperature", "cache_usage_period_time", "cache_usage_period_boot_time",
        "cache_usage_period_double_tap_stats", "cache_usage_period_exercise_minutes")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing. The base
   * class reads this map to pair each DAO with the converters it declares. A DAO missing from the
   * map is treated as needing none.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each entry pairs the DAO interface, which callers see, with the list its implementation's
    // companion returns. A new DAO needs a matching entry.
    _typeConvertersMap.put(DeviceDao::class, DeviceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeviceVariationDao::class,
        DeviceVariationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LogIntervalDao::class, LogIntervalDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StepCountDao::class, StepCountDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DistanceDao::class, DistanceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StreamingTimeDao::class, StreamingTimeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ActivityLevelTimeDao::class,
        ActivityLevelTimeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HeartRateDao::class, HeartRateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LiveHeartRateDao::class, LiveHeartRateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BootCycleDao::class, BootCycleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UsageTimeDao::class, UsageTimeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HealthProfileDao::class, HealthProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EnergyDao::class, EnergyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AmbientTimeDao::class, AmbientTimeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HealthLogCacheStateDao::class,
        HealthLogCacheStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncEnabledStateDao::class,
        SyncEnabledStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CurrentIntervalContextDao::class,
        CurrentIntervalContextDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SchemaConsentStateDao::class,
        SchemaConsentStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeviceDataSetDao::class, DeviceDataSetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DeviceDescriptionDao::class,
        DeviceDescriptionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheHealthProfileDao::class,
        CacheHealthProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheBootCycleStateDao::class,
        CacheBootCycleStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheChargingPeriodDao::class,
        CacheChargingPeriodDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataSetContextDao::class, DataSetContextDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LastReadChargingPeriodDao::class,
        LastReadChargingPeriodDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DataSetConsentDao::class, DataSetConsentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheActivityTimeDao::class,
        CacheActivityTimeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheAmbientTimeDao::class,
        CacheAmbientTimeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheEnergyDao::class, CacheEnergyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheRunningDistanceDao::class,
        CacheRunningDistanceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheStepCountDao::class, CacheStepCountDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheStreamingTimeDao::class,
        CacheStreamingTimeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheIntervalDao::class, CacheIntervalDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheWalkingDistanceDao::class,
        CacheWalkingDistanceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheHeartRateDao::class, CacheHeartRateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheTemperatureDao::class,
        CacheTemperatureDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheUsagePeriodTimeDao::class,
        CacheUsagePeriodTimeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheUsagePeriodBootTimeDao::class,
        CacheUsagePeriodBootTimeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheUsagePeriodDoubleTapStatsDao::class,
        CacheUsagePeriodDoubleTapStatsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CacheUsagePeriodExerciseMinutesDao::class,
        CacheUsagePeriodExerciseMinutesDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: no auto-migration spec classes are required, because no automatic
   * migrations are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no schema upgrade happens automatically. Moving an existing file to
   * a new version depends on migrations supplied when the database is built, or on a rebuild
   * through dropAllTables and createAllTables.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the shared DeviceDao instance, creating it on the first call through the lazy field.
   * Every DAO accessor below follows this pattern, so callers may keep or re-fetch the reference
   * interchangeably.
   */
  public override fun deviceDao(): DeviceDao = _deviceDao.value

  public override fun deviceVariationDao(): DeviceVariationDao = _deviceVariationDao.value

  public override fun logIntervalDao(): LogIntervalDao = _logIntervalDao.value

  public override fun stepCountDao(): StepCountDao = _stepCountDao.value

  public override fun distanceDao(): DistanceDao = _distanceDao.value

  public override fun streamingTimeDao(): StreamingTimeDao = _streamingTimeDao.value

  public override fun activityLevelTimeDao(): ActivityLevelTimeDao = _activityLevelTimeDao.value

  public override fun heartRateDao(): HeartRateDao = _heartRateDao.value

  public override fun liveHeartRateDao(): LiveHeartRateDao = _liveHeartRateDao.value

  public override fun bootCycleDao(): BootCycleDao = _bootCycleDao.value

  public override fun usageTimeDao(): UsageTimeDao = _usageTimeDao.value

  public override fun healthProfileDao(): HealthProfileDao = _healthProfileDao.value

  public override fun energyDao(): EnergyDao = _energyDao.value

  public override fun ambientTimeDao(): AmbientTimeDao = _ambientTimeDao.value

  public override fun healthLogCacheStateDao(): HealthLogCacheStateDao = _healthLogCacheStateDao.value

  public override fun syncEnabledStateDao(): SyncEnabledStateDao = _syncEnabledStateDao.value

  public override fun currentIntervalContextDao(): CurrentIntervalContextDao =
      _currentIntervalContextDao.value

  public override fun schemaConsentStateDao(): SchemaConsentStateDao = _schemaConsentStateDao.value

  public override fun deviceDataSetDao(): DeviceDataSetDao = _deviceDataSetDao.value

  public override fun deviceDescriptionDao(): DeviceDescriptionDao = _deviceDescriptionDao.value

  public override fun cacheHealthProfileDao(): CacheHealthProfileDao =
      _cacheHealthProfileDao.value

  public override fun cacheBootCycleStateDao(): CacheBootCycleStateDao =
      _cacheBootCycleStateDao.value

  public override fun cacheChargingPeriodDao(): CacheChargingPeriodDao =
      _cacheChargingPeriodDao.value

  public override fun dataSetContextDao(): DataSetContextDao = _dataSetContextDao.value

  public override fun lastReadChargingPeriodDao(): LastReadChargingPeriodDao =
      _lastReadChargingPeriodDao.value

  public override fun dataSetConsentDao(): DataSetConsentDao = _dataSetConsentDao.value

  public override fun cacheActivityTimeDao(): CacheActivityTimeDao = _cacheActivityTimeDao.value

  public override fun cacheAmbientTimeDao(): CacheAmbientTimeDao = _cacheAmbientTimeDao.value

  public override fun cacheEnergyDao(): CacheEnergyDao = _cacheEnergyDao.value

  public override fun cacheRunningDistanceDao(): CacheRunningDistanceDao =
      _cacheRunningDistanceDao.value

  public override fun cacheStepCountDao(): CacheStepCountDao = _cacheStepCountDao.value

  public override fun cacheStreamingTimeDao(): CacheStreamingTimeDao =
      _cacheStreamingTimeDao.value

  public override fun cacheIntervalDao(): CacheIntervalDao = _cacheIntervalDao.value

  public override fun cacheWalkingDistanceDao(): CacheWalkingDistanceDao =
      _cacheWalkingDistanceDao.value

  public override fun cacheHeartRateDao(): CacheHeartRateDao = _cacheHeartRateDao.value

  public override fun cacheTemperatureDao(): CacheTemperatureDao = _cacheTemperatureDao.value

  /**
   * The accessor is named cacheUsagePeriodDao but returns the CacheUsagePeriodTimeDao held in
   * _cacheUsagePeriodTimeDao. Callers that want that DAO use this name.
   */
  public override fun cacheUsagePeriodDao(): CacheUsagePeriodTimeDao = _cacheUsagePeriodTimeDao.value

  public override
      fun cacheUsagePeriodBootTimeDao(): CacheUsagePeriodBootTimeDao = _cacheUsagePeriodBootTimeDao.value

  public override
      fun cacheUsagePeriodDoubleTapStatsDao(): CacheUsagePeriodDoubleTapStatsDao =
      _cacheUsagePeriodDoubleTapStatsDao.value

  public override
      /**
       * Last DAO accessor. Like the others, it returns the lazily created singleton, and the
       * fields above never change after first use.
       */
      fun cacheUsagePeriodExerciseMinutesDao(): CacheUsagePeriodExerciseMinutesDao =
      _cacheUsagePeriodExerciseMinutesDao.value
}
