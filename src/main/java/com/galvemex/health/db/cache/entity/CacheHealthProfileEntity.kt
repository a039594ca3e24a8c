/*
 * Room table row holding one cached health profile (weight, height, gender, date of birth) tied to
 * a single device data set row. The companion's create builds an unsaved row from a HealthProfile
 * and a data set id with id 0. Room's autoGenerate treats 0 as unset, so it assigns a fresh id on
 * insert. Deleting the parent data set row removes its profile through the cascading foreign key.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.profile.Gender
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.BuildConfigHelper
import java.time.LocalDate

/**
 * The unique index on device_data_set_id allows at most one profile per data set, so inserting a
 * second profile for the same data set id conflicts.
 */
@Entity(
    tableName = CacheHealthProfileEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = DeviceDataSetEntity::class,
        parentColumns = ["cache_device_data_set_id"],
        childColumns = ["device_data_set_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["device_data_set_id"], unique = true)]
)
data class CacheHealthProfileEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_DEVICE_DATA_SET_ID)
    val deviceDataSetId: Long,

    @ColumnInfo(name = COLUMN_WEIGHT)
    val weight: Double,

    @ColumnInfo(name = COLUMN_HEIGHT)
    val height: Double,

    @ColumnInfo(name = COLUMN_GENDER)
    val gender: Gender,

    @ColumnInfo(name = COLUMN_DATE_OF_BIRTH)
    val dateOfBirth: LocalDate
) {
    /**
     * The constants are compile-time so the annotations can use them; only TABLE_NAME and
     * COLUMN_DEVICE_DATA_SET_ID are visible outside this class.
     */
    companion object {
        private const val DEFAULT_ID = 0L

        private const val COLUMN_ID = "cached_health_profile_id"
        const val COLUMN_DEVICE_DATA_SET_ID = "device_data_set_id"
        private const val COLUMN_WEIGHT = "weight"
        private const val COLUMN_HEIGHT = "height"
        private const val COLUMN_GENDER = "gender"
        private const val COLUMN_DATE_OF_BIRTH = "date_of_birth"

        const val TABLE_NAME = "cache_health_profiles"

        /**
         * Creates an entity with the default id for the given data set.
         */
        fun create(dataSetId: Long, healthProfile: HealthProfile): CacheHealthProfileEntity =
            CacheHealthProfileEntity(
                0,
                dataSetId,
                healthProfile.weight,
                healthProfile.height,
                healthProfile.gender,
                healthProfile.dateOfBirthInternal
            )
    }

    /**
     * Weight, height, gender and date of birth appear only when BuildConfigHelper.DEBUG is true.
     * Otherwise no field value, not even the id, is printed, replacing the data class's generated
     * toString.
     */
    override fun toString(): String =
        if (BuildConfigHelper.DEBUG)
            "CacheHealthProfileEntity(id=$id, deviceDataSetId=$deviceDataSetId, weight=$weight, height=$height, gender=$gender, dateOfBirth=$dateOfBirth)"
        else
            "CacheHealthProfileEntity(REDACTED)"
}
