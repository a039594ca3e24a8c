package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.DeviceVariationEntity
import com.galvemex.health.model.Side

/**
 * The variations of a device: one row per serial number, side and phone-ear role. Log rows point
 * at a variation's id.
 */
@Dao
internal abstract class DeviceVariationDao : BaseDao<DeviceVariationEntity> {

    @Query("SELECT id FROM device_variation WHERE serial_number = :serialNumber AND side = :side AND is_phone_ear = :isPhoneEar")
    abstract fun getDeviceId(serialNumber: String, side: Side, isPhoneEar: Boolean): Long?

    @Query("SELECT id FROM device_variation WHERE serial_number = :serialNumber AND side = :side AND is_phone_ear = :isPhoneEar")
    abstract suspend fun getDeviceVariantIdSuspend(serialNumber: String, side: Side, isPhoneEar: Boolean): Long?

    @Query("SELECT * FROM device_variation WHERE is_phone_ear = 1")
    abstract suspend fun getPhoneEarDevices(): List<DeviceVariationEntity>

    /**
     * Whether any variation of the serial number is a phone-ear device; null for an unknown serial.
     */
    @Query("SELECT MAX(is_phone_ear) FROM device_variation WHERE serial_number = :serialNumber")
    abstract suspend fun getPhoneEarState(serialNumber: String): Boolean?
}
