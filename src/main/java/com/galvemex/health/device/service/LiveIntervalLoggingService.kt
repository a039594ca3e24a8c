package com.galvemex.health.device.service

import com.galvemex.health.device.model.StatefulDeviceLiveValue

/** The live values of a device's interval log, each with the charging state read with it. */
internal interface LiveIntervalLoggingService {
    suspend fun readLiveStepCount(): StatefulDeviceLiveValue

    suspend fun readLiveDistance(): StatefulDeviceLiveValue

    suspend fun readLiveEnergy(): StatefulDeviceLiveValue

    suspend fun readLiveActivityTime(): StatefulDeviceLiveValue

    suspend fun readLiveStreamingTime(): StatefulDeviceLiveValue
}
