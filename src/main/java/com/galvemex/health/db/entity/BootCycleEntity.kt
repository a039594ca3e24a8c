/*
 * Room table row for one boot cycle of a device: its id, charging and discharging durations, the
 * device serial, and an embedded ReconstructedTimeEntity whose columns are stored inline in the
 * same row. The companion create maps a model BootCycle plus a separately given serial into a row.
 * toString redacts the serial.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.utils.RedactionUtils

@Entity(tableName = BootCycleEntity.TABLE_NAME)
data class BootCycleEntity(
  @PrimaryKey
  @ColumnInfo(name = COLUMN_ID)
  val id: Long,

  @ColumnInfo(name = COLUMN_CHARGING_DURATION)
  val chargingDuration: Int,

  @ColumnInfo(name = COLUMN_DISCHARGING_DURATION)
  val dischargingDuration: Int,

  @ColumnInfo(name = COLUMN_DEVICE_SERIAL)
  val deviceSerial: String,

  @Embedded
  val reconstructedTime: ReconstructedTimeEntity
) {

  companion object {
    const val TABLE_NAME = "boot_cycle"
    const val COLUMN_ID = "id"
    const val COLUMN_CHARGING_DURATION = "charging_duration"
    const val COLUMN_DISCHARGING_DURATION = "discharging_duration"
    const val COLUMN_DEVICE_SERIAL = "device_serial_number"

    /**
     * The serial comes from the caller rather than from BootCycle, and the embedded time is
     * converted by ReconstructedTimeEntity.create.
     */
    fun create(
      bootCycle: BootCycle,
      deviceSerialNumber: String
    ): BootCycleEntity =
      BootCycleEntity(
        id = bootCycle.id,
        chargingDuration = bootCycle.chargingDuration,
        dischargingDuration = bootCycle.dischargingDuration,
        deviceSerial = deviceSerialNumber,
        reconstructedTime = ReconstructedTimeEntity.create(bootCycle.reconstructedTime)
      )
  }

  override fun toString(): String {
    val id = id
    val chargingDuration = chargingDuration
    val dischargingDuration = dischargingDuration
    val serial = RedactionUtils.redactIfNeeded(deviceSerial)
    val reconstructedTime = reconstructedTime
    return "BootCycleEntity(id=$id, chargingDuration=$chargingDuration, dischargingDuration=$dischargingDuration, deviceSerial=$serial, reconstructedTime=$reconstructedTime)"
  }
}
