package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.CurrentIntervalContext
import com.galvemex.health.utils.RedactionUtils

@Entity(tableName = CurrentIntervalContextEntity.TABLE_NAME)
data class CurrentIntervalContextEntity(
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = COLUMN_ID)
  val id: Long,

  @ColumnInfo(name = COLUMN_DEVICE_ID)
  val deviceId: String,

  @ColumnInfo(name = COLUMN_INTERVAL_ID)
  val intervalId: Long,

  @ColumnInfo(name = COLUMN_LOGGING_TYPE)
  val loggingType: CurrentIntervalContext.LoggingType
) {

  companion object {
    const val TABLE_NAME = "current_interval_contexts"
    const val COLUMN_ID = "id"
    const val COLUMN_DEVICE_ID = "device_id"
    const val COLUMN_INTERVAL_ID = "interval_id"
    const val COLUMN_LOGGING_TYPE = "logging_type"

    /**
     * create always uses id 0, which the auto-generated key treats as unset, so each row gets its
     * own id.
     */
    private const val DEFAULT_ID = 0L

    /**
     * The deviceSerial parameter fills the deviceId field, so the device_id column holds the
     * serial and not a separate identifier.
     */
    fun create(
      deviceSerial: String,
      intervalId: Long,
      loggingType: CurrentIntervalContext.LoggingType
    ): CurrentIntervalContextEntity {
      return CurrentIntervalContextEntity(
        id = DEFAULT_ID,
        deviceId = deviceSerial,
        intervalId = intervalId,
        loggingType = loggingType
      )
    }
  }

  /**
   * Rows made by create show id 0 here until they are read back from the table with their
   * generated key.
   */
  override fun toString(): String {
    val id = id
    val deviceId = RedactionUtils.redactIfNeeded(deviceId)
    val intervalId = intervalId
    val loggingType = loggingType
    return "CurrentIntervalContextEntity(id=$id, deviceId=$deviceId, intervalId=$intervalId, loggingType=$loggingType)"
  }
}
