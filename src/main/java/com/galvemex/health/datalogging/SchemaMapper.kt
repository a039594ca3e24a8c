/*
 * Turns a device's health logs (charging periods, usage periods, interval logs, heart rate,
 * temperature) and the user's health profile into data lake schema models and JSON strings. Each
 * category has a pair of methods. The builder puts the device's contextId in as instanceId, passes
 * the capture date through, converts the list with the matching DataLoggingMapper function and
 * sets the category's schema id from DataLakeSchemaDefinitions. The AsString partner calls that
 * builder and hands the model to encodeToString. encodeToString wraps the model with
 * transformToWriteFormat and serializes it with the shared Json instance.
 */
package com.galvemex.health.datalogging

import com.galvemex.datalake.client.infrastructure.Serializer
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStepCountTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodDoubleTapTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkUserInformation010
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingActivityTimes
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingAmbientTimes
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingChargingPeriods
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingEnergies
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingHeartRate
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingIntervalTimes
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingRunningDistances
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingSteps
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingStreamingTimes
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingTemperature
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingUsagePeriodsDoubleTapStats
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingUsagePeriodsExerciseMinutes
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingUsagePeriodsTime
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingUsagePeriodsTimeOfBoot
import com.galvemex.health.datalogging.DataLoggingMapper.toDataLoggingWalkingDistances
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.model.device.BootCycleOwner
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime
import com.galvemex.health.model.device.HCIntervalLoggingEnergy
import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance
import com.galvemex.health.model.device.HCIntervalLoggingStepCount
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime
import com.galvemex.health.model.device.HCIntervalLoggingTime
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance
import com.galvemex.health.model.device.HCTemperature
import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats
import com.galvemex.health.model.device.HCUsagePeriodsTime
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.DataLakeSchemaDefinitions
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer
import java.time.OffsetDateTime

/**
 * Has no fields, so one instance can serve every category, and calls need no set order. Each
 * result depends only on the arguments, the DataLoggingMapper conversions and the shared
 * serializer.
 */
internal class SchemaMapper {
    /**
     * Builds the charging-period model. The device's contextId becomes instanceId, captureDate is
     * stored unchanged and the schema id is fixed for this category, so the caller only supplies
     * the raw periods.
     */
    fun mapChargingPeriodsPayload(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        chargingPeriods: List<HCChargingPeriod>
    ): SchemasMobileSdkHealthChargingPeriodTimeTable100 {
        // Converting device periods into the model's list is left to DataLoggingMapper. An empty
        // input list is passed on as is, and what it becomes is decided there, not here.
        val mappedChargingPeriods = toDataLoggingChargingPeriods(chargingPeriods)

        // The schemaId stored here is the value the string variant reads back as its JSON key. The
        // key and the record's own schema id therefore always come from the same place.
        return SchemasMobileSdkHealthChargingPeriodTimeTable100(
            instanceId = hcDevice.contextId,
            captureDate = captureDate,
            chargingPeriods = mappedChargingPeriods,
            schemaId = DataLakeSchemaDefinitions.ChargingPeriodTimeTable.schema
        )
    }

    /**
     * String form of the charging-period payload. It goes through mapChargingPeriodsPayload, so
     * the object form and the string form carry the same content.
     */
    fun mapChargingPeriodsPayloadAsString(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        chargingPeriods: List<HCChargingPeriod>
    ): String {
        val schema = mapChargingPeriodsPayload(hcDevice, captureDate, chargingPeriods)
        // Reads the key from the built model rather than from DataLakeSchemaDefinitions directly.
        // The output is a JSON object with a single key, the schema id value, whose value is a
        // one-element array holding the model.
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Usage-period times arrive as a plain list of HCUsagePeriodsTime. The later usage-period
     * builders instead take entries wrapped in BootCycleOwner and pass the wrapped entries whole
     * to their DataLoggingMapper function.
     */
    fun mapUsagePeriodsTimePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCUsagePeriodsTime>
    ): SchemasMobileSdkHealthUsagePeriodTimeTable100 = SchemasMobileSdkHealthUsagePeriodTimeTable100(
        instanceId = device.contextId,
        captureDate = captureDate,
        usagePeriods = toDataLoggingUsagePeriodsTime(payload),
        schemaId = DataLakeSchemaDefinitions.UsagePeriodTimeTable.schema
    )

    /**
     * Boot-time variant. It takes BootCycleOwner entries and fills usagePeriods with the mapped
     * list under the unix-time-of-boot schema id.
     */
    fun mapUsagePeriodsTimeOfBootPayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCUsagePeriodsTimeOfBoot>>
    ): SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110 =
        SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110(
            instanceId = device.contextId,
            captureDate = captureDate,
            usagePeriods = toDataLoggingUsagePeriodsTimeOfBoot(payload),
            schemaId = DataLakeSchemaDefinitions.UsagePeriodUnixTimeOfBootTable.schema,
        )

    /**
     * Double-tap statistics use the same wrapped-entry shape. The mapped list again goes into a
     * field named usagePeriods, so only the model type and schema id tell these payloads apart.
     */
    fun mapUsagePeriodsDoubleTapStatsPayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCUsagePeriodsDoubleTapStats>>
    ): SchemasMobileSdkHealthUsagePeriodDoubleTapTable110 =
        SchemasMobileSdkHealthUsagePeriodDoubleTapTable110(
            instanceId = device.contextId,
            captureDate = captureDate,
            usagePeriods = toDataLoggingUsagePeriodsDoubleTapStats(payload),
            schemaId = DataLakeSchemaDefinitions.UsagePeriodDoubleTapTable.schema,
        )

    /**
     * Exercise-minute entries take the same path. Note the element type is
     * HCUsagePeriodExerciseMinutes (singular Period), which differs from the other usage-period
     * types.
     */
    fun mapUsagePeriodsExerciseMinutesPayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCUsagePeriodExerciseMinutes>>
    ): SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110 =
        SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110(
            instanceId = device.contextId,
            captureDate = captureDate,
            usagePeriods = toDataLoggingUsagePeriodsExerciseMinutes(payload),
            schemaId = DataLakeSchemaDefinitions.UsagePeriodExerciseMinutesTable.schema,
        )

    /**
     * Every AsString method from here on follows one pattern: build the model with its matching
     * map method, then encode it keyed by that model's schemaId.value. Any change to a builder
     * therefore shows up in the string output as well.
     */
    fun mapUsagePeriodsTimePayloadAsString(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCUsagePeriodsTime>
    ): String {
        val schema = mapUsagePeriodsTimePayload(hcDevice, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Boot-time usage periods as a JSON string, built through mapUsagePeriodsTimeOfBootPayload.
     */
    fun mapUsagePeriodsTimeOfBootPayloadAsString(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCUsagePeriodsTimeOfBoot>>
    ): String {
        val schema = mapUsagePeriodsTimeOfBootPayload(hcDevice, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Double-tap usage periods as a JSON string, built through
     * mapUsagePeriodsDoubleTapStatsPayload.
     */
    fun mapUsagePeriodsDoubleTapStatsPayloadAsString(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCUsagePeriodsDoubleTapStats>>
    ): String {
        val schema = mapUsagePeriodsDoubleTapStatsPayload(hcDevice, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Exercise-minute usage periods as a JSON string, built through
     * mapUsagePeriodsExerciseMinutesPayload.
     */
    fun mapUsagePeriodsExerciseMinutesPayloadAsString(
        hcDevice: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCUsagePeriodExerciseMinutes>>
    ): String {
        val schema = mapUsagePeriodsExerciseMinutesPayload(hcDevice, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Interval-logging times, like usage-period times, take a plain unwrapped list. The mapped
     * result goes into the intervals field.
     */
    fun mapIntervalLoggingTimePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingTime>
    ): SchemasMobileSdkHealthIntervalLoggingTimeTable100 =
        SchemasMobileSdkHealthIntervalLoggingTimeTable100(
            instanceId = device.contextId,
            captureDate = captureDate,
            intervals = toDataLoggingIntervalTimes(payload),
            schemaId = DataLakeSchemaDefinitions.IntervalLoggingTimeTable.schema
        )

    /**
     * Step counts come wrapped in BootCycleOwner, and the mapped list is stored in the steps field
     * under the step-count schema id.
     */
    fun mapIntervalLoggingStepCountPayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingStepCount>>
    ): SchemasMobileSdkHealthIntervalLoggingStepCountTable110 =
        SchemasMobileSdkHealthIntervalLoggingStepCountTable110(
            instanceId = device.contextId,
            captureDate = captureDate,
            steps = toDataLoggingSteps(payload),
            schemaId = DataLakeSchemaDefinitions.IntervalLoggingStepCountTable.schema
        )

    /**
     * Walking distances use the wrapped-entry shape and fill walkingDistances.
     */
    fun mapIntervalLoggingWalkingDistancePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingWalkingDistance>>
    ): SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110 =
        SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110(
            instanceId = device.contextId,
            captureDate = captureDate,
            walkingDistances = toDataLoggingWalkingDistances(payload),
            schemaId = DataLakeSchemaDefinitions.IntervalLoggingWalkingDistanceTable.schema
        )

    /**
     * Running distances mirror the walking-distance builder, but use their own model, field
     * (runningDistances) and schema id.
     */
    fun mapIntervalLoggingRunningDistancePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingRunningDistance>>
    ): SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110 =
        SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110(
            instanceId = device.contextId,
            captureDate = captureDate,
            runningDistances = toDataLoggingRunningDistances(payload),
            schemaId = DataLakeSchemaDefinitions.IntervalLoggingRunningDistanceTable.schema
        )

    /**
     * Streaming times fill streamingTimes. This builder uses a Table120 model, while the other
     * interval-logging models here are Table100 or Table110.
     */
    fun mapIntervalLoggingStreamingTimePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingStreamingTime>>
    ): SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120 =
        SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120(
            instanceId = device.contextId,
            captureDate = captureDate,
            streamingTimes = toDataLoggingStreamingTimes(payload),
            schemaId = DataLakeSchemaDefinitions.IntervalLoggingStreamingTimeTable.schema
        )

    /**
     * Activity times are stored in activityTimes under the activity-time schema id.
     */
    fun mapIntervalLoggingActivityTimePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingActivityTime>>
    ): SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110 =
        SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110(
            instanceId = device.contextId,
            captureDate = captureDate,
            activityTimes = toDataLoggingActivityTimes(payload),
            schemaId = DataLakeSchemaDefinitions.IntervalLoggingActivityTimeTable.schema
        )

    /**
     * Ambient times go into the ambientTimes field of the ambient-classification model. The method
     * name and the model name differ, which matters when searching for either one.
     */
    fun mapIntervalLoggingAmbientTimePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingAmbientTime>>
    ): SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110 =
        SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110(
            instanceId = device.contextId,
            captureDate = captureDate,
            ambientTimes = toDataLoggingAmbientTimes(payload),
            schemaId = DataLakeSchemaDefinitions.IntervalLoggingAmbientClassificationTable.schema
        )

    /**
     * Energy entries are converted by toDataLoggingEnergies and stored as energyExpenditures under
     * the energy-expenditure schema id.
     */
    fun mapIntervalLoggingEnergyPayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingEnergy>>
    ): SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110 =
        SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110(
            instanceId = device.contextId,
            captureDate = captureDate,
            energyExpenditures = toDataLoggingEnergies(payload),
            schemaId = DataLakeSchemaDefinitions.IntervalLoggingEnergyExpenditureTable.schema
        )

    /**
     * Interval-logging times as a JSON string. This is the only interval-logging string method
     * whose payload is not wrapped in BootCycleOwner.
     */
    fun mapIntervalLoggingTimePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCIntervalLoggingTime>
    ): String {
        val schema = mapIntervalLoggingTimePayload(device, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Step counts as a JSON string keyed by the step-count schema id.
     */
    fun mapIntervalLoggingStepCountPayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingStepCount>>
    ): String {
        val schema = mapIntervalLoggingStepCountPayload(device, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Walking distances as a JSON string.
     */
    fun mapIntervalLoggingWalkingDistancePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingWalkingDistance>>
    ): String {
        val schema = mapIntervalLoggingWalkingDistancePayload(device, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Running distances as a JSON string.
     */
    fun mapIntervalLoggingRunningDistancePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingRunningDistance>>
    ): String {
        val schema = mapIntervalLoggingRunningDistancePayload(device, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Streaming times as a JSON string. The reified type passed to encodeToString is the Table120
     * model, so that model's serializer is used.
     */
    fun mapIntervalLoggingStreamingTimePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingStreamingTime>>
    ): String {
        val schema = mapIntervalLoggingStreamingTimePayload(device, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Activity times as a JSON string.
     */
    fun mapIntervalLoggingActivityTimePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingActivityTime>>
    ): String {
        val schema = mapIntervalLoggingActivityTimePayload(device, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Ambient times as a JSON string, keyed by the ambient-classification schema id.
     */
    fun mapIntervalLoggingAmbientTimePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingAmbientTime>>
    ): String {
        val schema = mapIntervalLoggingAmbientTimePayload(device, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Energy expenditures as a JSON string.
     */
    fun mapIntervalLoggingEnergyPayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCIntervalLoggingEnergy>>
    ): String {
        val schema = mapIntervalLoggingEnergyPayload(device, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Heart-rate readings arrive as a plain list of HCHeartRate. They are converted by
     * toDataLoggingHeartRate into heartRateMeasurements.
     */
    fun mapHeartRatePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCHeartRate>
    ): SchemasMobileSdkHealthHeartRateMeasurementsTable100 =
        SchemasMobileSdkHealthHeartRateMeasurementsTable100(
            instanceId = device.contextId,
            captureDate = captureDate,
            heartRateMeasurements = toDataLoggingHeartRate(payload),
            schemaId = DataLakeSchemaDefinitions.HeartRateMeasurementsTable.schema
        )

    /**
     * Heart-rate payload as a JSON string with the same single-key, one-element-array shape as the
     * others.
     */
    fun mapHeartRatePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<HCHeartRate>
    ): String {
        val schema = mapHeartRatePayload(device, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Temperature readings use the heart-rate-measurements temperature model and fill its
     * bootMeasurements field. Their entries are wrapped in BootCycleOwner, unlike the heart-rate
     * list.
     */
    fun mapTemperaturePayload(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCTemperature>>
    ): SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110 =
        SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110(
            instanceId = device.contextId,
            captureDate = captureDate,
            bootMeasurements = toDataLoggingTemperature(payload),
            schemaId = DataLakeSchemaDefinitions.HeartRateMeasurementsTemperatureTable.schema
        )

    /**
     * Temperature payload as a JSON string, keyed by the temperature model's schema id.
     */
    fun mapTemperaturePayloadAsString(
        device: HCHealthDevice,
        captureDate: OffsetDateTime,
        payload: List<BootCycleOwner<HCTemperature>>
    ): String {
        val schema = mapTemperaturePayload(device, captureDate, payload)
        return encodeToString(schema, schema.schemaId.value)
    }

    /**
     * Nullable entry point for the profile. A null profile skips both mapping and encoding and
     * returns null, so callers must handle the absent case.
     */
    fun mapHealthProfileAsString(
        device: HCHealthDevice,
        healthProfile: HealthProfile?
    ): String? {
        if (healthProfile != null) {
            // Only reached with a non-null profile. The result has the same single-key JSON shape
            // as the log payloads.
            val schema = mapHealthProfileAsObject(device, healthProfile)
            return encodeToString(schema, schema.schemaId.value)
        }

        // A missing profile gives null rather than an empty string or an empty map.
        return null
    }

    /**
     * Unlike every other model built here, this one has no captureDate. Age is copied as is,
     * weight and height are converted with toBigDecimal, and gender goes through
     * toDataLoggingGender before being stored.
     */
    fun mapHealthProfileAsObject(
        device: HCHealthDevice,
        healthProfile: HealthProfile
    ): SchemasMobileSdkUserInformation010 =
        SchemasMobileSdkUserInformation010(
            instanceId = device.contextId,
            age = healthProfile.age,
            weight = healthProfile.weight.toBigDecimal(),
            height = healthProfile.height.toBigDecimal(),
            gender = healthProfile.gender.toDataLoggingGender(),
            schemaId = DataLakeSchemaDefinitions.HealthProfile.schema
        )

    // Serializes the item as a single-element list keyed by its schema id.
    private inline fun <reified T> encodeToString(
        item: T,
        schemaId: String,
    ): String {
        // Wrapping comes first, so the serializer built below describes Map<String, List<T>>
        // rather than T itself.
        val payloadObject = transformToWriteFormat(item, schemaId)
        // Shared Json instance from the client infrastructure. Its configuration, such as whether
        // default values are encoded, shapes the output of every string method in this class.
        val json = Serializer.kotlinxSerializationJson

        // The serializer is put together by hand: String keys, and a list of T for values. Because
        // T is reified, serializer<T>() resolves the concrete model's serializer at each call
        // site. A type with no serializer fails here at runtime with a SerializationException.
        return json.encodeToString(
            MapSerializer(
                String.serializer(),
                ListSerializer(json.serializersModule.serializer<T>())
            ),
            payloadObject
        )
    }

    /**
     * Produces the write format for one entry, where the schema id maps to a list holding only
     * this item. For example, a model m with id "x" becomes {"x": [m]}, which encodes as a JSON
     * object with one key and a one-element array.
     */
    private fun <T> transformToWriteFormat(
        item: T,
        schemaId: String
    ): Map<String, List<T>> = mutableMapOf(schemaId to listOf(item))
}
