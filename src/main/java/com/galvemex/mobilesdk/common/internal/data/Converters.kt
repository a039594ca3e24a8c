/*
 * Converts between the Long and String values Room can store in columns and the SDK's Instant,
 * UUID, enum, attribute and UUID-list types, with each to/from pair being the inverse of the
 * other. Every converter maps null to null, so nullable columns stay null rather than getting a
 * default.
 */
package com.galvemex.mobilesdk.common.internal.data

import androidx.room.TypeConverter
import com.galvemex.mobilesdk.services.connection.internal.AppCustomAttributes
import com.galvemex.mobilesdk.services.connection.internal.EventOrigin
import com.galvemex.mobilesdk.services.connection.internal.EventStatus
import com.galvemex.mobilesdk.services.connection.internal.EventType
import com.galvemex.mobilesdk.services.connection.internal.LocationServicePermission
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.Json

internal class Converters {
    @TypeConverter
    fun toInstant(value: Long?): Instant? {
        // Stored as epoch milliseconds, so any sub-millisecond part of an Instant is lost on the
        // round trip through fromInstant.
        return value?.let { Instant.ofEpochMilli(value) }
    }

    @TypeConverter
    fun fromInstant(value: Instant?): Long? {
        return value?.toEpochMilli()
    }

    @TypeConverter
    fun toUUID(value: String?): UUID? {
        return value?.let { UUID.fromString(value) }
    }

    @TypeConverter
    fun fromUUID(value: UUID?): String? {
        return value?.toString()
    }

    @TypeConverter
    fun toCustomAttributes(value: String?): AppCustomAttributes? {
        // Decoded with the default Json instance; a string that does not match the
        // AppCustomAttributes shape makes the decode throw rather than return null.
        return value?.let { Json.decodeFromString(value) }
    }

    @TypeConverter
    fun fromCustomAttributes(value: AppCustomAttributes?): String? {
        return value?.let { Json.encodeToString(value) }
    }

    @TypeConverter
    fun toEventOrigin(value: String?): EventOrigin? {
        // Enums are stored by constant name, and valueOf throws for a name with no matching
        // constant, so renaming a constant breaks reading rows written before the rename.
        return value?.let { EventOrigin.valueOf(value) }
    }

    @TypeConverter
    fun fromEventOrigin(value: EventOrigin?): String? {
        return value?.name
    }

    @TypeConverter
    fun toEventStatus(value: String?): EventStatus? {
        return value?.let { EventStatus.valueOf(value) }
    }

    @TypeConverter
    fun fromEventStatus(value: EventStatus?): String? {
        return value?.name
    }

    @TypeConverter
    fun toEventType(value: String?): EventType? {
        return value?.let { EventType.valueOf(value) }
    }

    @TypeConverter
    fun fromEventType(value: EventType?): String? {
        return value?.name
    }

    @TypeConverter
    fun toLocationServicePermission(value: String?): LocationServicePermission? {
        return value?.let { LocationServicePermission.valueOf(it) }
    }

    @TypeConverter
    fun fromLocationServicePermission(value: LocationServicePermission?): String? {
        return value?.name
    }

    @TypeConverter
    fun toUUIDList(value: String?): List<UUID>? {
        // Stored as a JSON array of UUID strings; an empty list becomes "[]", which decodes back
        // to an empty list, not null.
        return value?.let { Json.decodeFromString<List<String>>(value).map { UUID.fromString(it) } }
    }

    @TypeConverter
    fun fromUUIDList(value: List<UUID>?): String? {
        return value?.let { Json.encodeToString(value.map { it.toString() }) }
    }

}
