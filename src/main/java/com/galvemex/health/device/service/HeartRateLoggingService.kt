/*
 * Declares access to a device's heart-rate rolling log, read as status plus windows of measurement
 * and temperature tables, and to its live heart-rate stream. Starting the stream takes a timeout
 * and returns its Result directly, while stopping it suspends; the live values arrive through the
 * flow.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.generated.HeartRateMeasurementsTable
import com.galvemex.communicationtypes.generated.HeartRateMeasurementsTemperatureTable
import com.galvemex.communicationtypes.generated.RollingLogStatus
import com.galvemex.health.device.dto.DeviceLiveValue
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import kotlinx.coroutines.flow.Flow

/** Reads the heart-rate log of a device and drives its live heart-rate stream. */
internal interface HeartRateLoggingService {
    suspend fun readSeqNumbers(): RollingLogStatus

    suspend fun readHeartRateLogging(context: SamReadRequestPointer): List<HeartRateMeasurementsTable>

    suspend fun readTemperatureLogging(context: SamReadRequestPointer): List<HeartRateMeasurementsTemperatureTable>

    fun getSAMHeartRateFlow(): Flow<DeviceLiveValue.HeartRate>

    fun startHeartRateLiveValueProducing(timeout: Int): Result<Unit>

    suspend fun stopHeartRateLiveValueProducing(): Result<Unit>
}
