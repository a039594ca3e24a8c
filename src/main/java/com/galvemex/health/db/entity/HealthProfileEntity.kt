/*
 * Stores a health profile as a Room row: nullable date of birth, weight, height and gender, plus a
 * creation time. The companion's create turns an optional HealthProfile into a row. A null profile
 * still yields a row, with only the id and createdAt set. toString prints the personal fields only
 * when BuildConfigHelper.DEBUG is true.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.profile.Gender
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.BuildConfigHelper
import java.time.Instant
import java.time.LocalDate

@Entity(tableName = HealthProfileEntity.TABLE_NAME)
data class HealthProfileEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_DATE_OF_BIRTH)
    val dateOfBirth: LocalDate?,

    @ColumnInfo(name = COLUMN_WEIGHT)
    val weight: Double?,

    @ColumnInfo(name = COLUMN_HEIGHT)
    val height: Double?,

    @ColumnInfo(name = COLUMN_GENDER)
    val gender: Gender?,

    @ColumnInfo(name = COLUMN_CREATED_AT)
    val createdAt: Instant,
) {

    /**
     * Builds a profile with no personal data. The date of birth, weight, height and gender are all
     * null.
     */
    constructor(id: Long, createdAt: Instant) : this(
        id,
        null,
        null,
        null,
        null,
        createdAt,
    )

    // Personal data is only printed in debug builds.
    override fun toString(): String =
        if (BuildConfigHelper.DEBUG) {
            "HealthProfileEntity(id=$id, dateOfBirth=$dateOfBirth, weight=$weight, height=$height, " +
                "gender=$gender, createdAt=$createdAt)"
        } else {
            "HealthProfileEntity(REDACTED)"
        }

    companion object {
        internal const val TABLE_NAME = "health_profile"

        internal const val COLUMN_ID = "id"
        internal const val COLUMN_DATE_OF_BIRTH = "date_of_birth"
        internal const val COLUMN_WEIGHT = "weight"
        internal const val COLUMN_HEIGHT = "height"
        internal const val COLUMN_GENDER = "gender"
        internal const val COLUMN_CREATED_AT = "created_at"

        private const val DEFAULT_ID = 0L

        fun create(healthProfile: HealthProfile?, createdAt: Instant) = create(
            id = DEFAULT_ID,
            healthProfile = healthProfile,
            createdAt = createdAt
        )

        fun create(
            id: Long,
            healthProfile: HealthProfile?,
            createdAt: Instant,
        ) = if (healthProfile != null) {
            // The date of birth comes from dateOfBirthInternal. The other fields are copied
            // directly.
            HealthProfileEntity(
                id = id,
                dateOfBirth = healthProfile.dateOfBirthInternal,
                weight = healthProfile.weight,
                height = healthProfile.height,
                gender = healthProfile.gender,
                createdAt = createdAt,
            )
        } else {
            // For example, create(5, null, t) yields id 5, createdAt t and null for every personal
            // field.
            HealthProfileEntity(
                id = id,
                createdAt = createdAt
            )
        }
    }
}
