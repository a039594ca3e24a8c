/*
 * Bundles one cached device data set with everything read alongside it into a single immutable
 * value with no behaviour of its own. It holds three required single entities, one optional health
 * profile, and sixteen lists covering charging periods, usage periods, interval-logged
 * measurements and consented schemas. Any of these lists may be empty, and only the health profile
 * may be null.
 */
package com.galvemex.health.db.cache.select

import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity
import com.galvemex.health.db.cache.entity.CacheChargingPeriodEntity
import com.galvemex.health.db.cache.entity.CacheHealthProfileEntity
import com.galvemex.health.db.cache.entity.DataSetConsentEntity
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheActivityTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheAmbientTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheEnergyEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheIntervalEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheRunningDistanceEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStepCountEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStreamingTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheTemperatureEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheWalkingDistanceEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodBootTimeEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodDoubleTapStatsEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity

/**
 * Equality and hashCode compare all twenty properties, and list properties are compared element by
 * element, so two selections match only when every row matches in order. The componentN functions
 * follow the constructor order, so reordering or inserting parameters silently changes what
 * positional destructuring returns. The usageTimeData list is typed with the general
 * CacheIntervalEntity rather than a dedicated entity class.
 */
data class DeviceDataSetSelect (
    val deviceDataSetEntity: DeviceDataSetEntity,
    val bootCycleStateEntity: CacheBootCycleStateEntity,
    val deviceDescriptionEntity: DeviceDescriptionEntity,
    val healthProfileEntity: CacheHealthProfileEntity?,
    val chargingData: List<CacheChargingPeriodEntity>,
    val usagePeriodData: List<CacheUsagePeriodTimeEntity>,
    val usagePeriodBootTimeData: List<CacheUsagePeriodBootTimeEntity>,
    val usagePeriodDoubleTapStatsData: List<CacheUsagePeriodDoubleTapStatsEntity>,
    val usagePeriodExerciseMinutesData: List<CacheUsagePeriodExerciseMinutesEntity>,
    val activityTimeData: List<CacheActivityTimeEntity>,
    val ambientTimeData: List<CacheAmbientTimeEntity>,
    val energyData: List<CacheEnergyEntity>,
    val runningDistanceData: List<CacheRunningDistanceEntity>,
    val stepCountData: List<CacheStepCountEntity>,
    val streamingTimeData: List<CacheStreamingTimeEntity>,
    val usageTimeData: List<CacheIntervalEntity>,
    val walkingDistanceData: List<CacheWalkingDistanceEntity>,
    val heartRateData: List<CacheHeartRateEntity>,
    val temperatureData: List<CacheTemperatureEntity>,
    val consentedSchemas: List<DataSetConsentEntity>
)
