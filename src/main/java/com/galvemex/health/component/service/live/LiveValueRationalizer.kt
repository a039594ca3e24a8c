package com.galvemex.health.component.service.live

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue
import java.time.Duration
import java.time.Instant

private const val TAG = "LiveValueRationalizer"

/**
 * Converts internal live results into live values. If the device boot cycle started before the request
 * start, the value is scaled to the part of the boot cycle that lies after the request start.
 */
fun <T : HealthValue<T>> rationalizeResult(
    liveResultMap: Map<DeviceInfo, Result<LiveValueInternal<T>>>,
    requestStart: Instant,
    now: Instant = Instant.now()
): Map<DeviceInfo, Result<LiveValue<T>>> {
    // Each device's result is handled independently, and the map keeps the same device keys.
    return liveResultMap.mapValues { liveValue ->
        liveValue.value.map { liveValueInternal ->
            val serviceData = liveValueInternal.serviceData
            if (serviceData != null) {
                val bootCycleStartTime = serviceData.bootCycleStartTime
                // Only a boot cycle that began before requestStart is scaled. One that began at or
                // after it lies wholly inside the request window, so its value is kept as is.
                if (bootCycleStartTime < requestStart) {
                    logD(
                        TAG,
                        DebugMessage.publicMessage("[LIVE RATIO] Live value rationalized as BootCycle was started $bootCycleStartTime, before request time $requestStart")
                    )
                    LiveValue(
                        rationalizeValue(liveValueInternal.value, bootCycleStartTime, requestStart, now)
                    )
                } else {
                    logD(
                        TAG,
                        DebugMessage.publicMessage("[LIVE RATIO] No need to rationalize Live Value")
                    )
                    LiveValue(liveValueInternal.value)
                }
            } else {
                // Without service data the boot-cycle start is unknown, so the value is returned
                // unscaled.
                logD(
                    TAG,
                    DebugMessage.publicMessage("[LIVE RATIO] Liva value is NOT rationalized. Service data is not available")
                )
                LiveValue(liveValueInternal.value)
            }
        }
    }
}

/**
 * Scales a value accumulated over the whole boot cycle down to the part after requestStart. This
 * assumes it grew evenly over that time. Example: with the boot cycle started 7200 s ago and the
 * request 1800 s ago, the ratio is 1800 / 7200 = 0.25, so 400 steps become 100. Both spans are
 * truncated to whole seconds before dividing.
 */
internal fun <T : HealthValue<T>> rationalizeValue(
    value: T,
    bootCycleStartTime: Instant,
    requestStart: Instant,
    now: Instant
): T {
    // delta between the request start and now
    val requestAndStartSpan = Duration.between(requestStart, now).seconds.toDouble()

    // delta between the BootCycle start and now
    val nowAndStartSpan = Duration.between(bootCycleStartTime, now).seconds

    // we apply the ratio
    val ratio = requestAndStartSpan / nowAndStartSpan

    // converts a second-based ratio into a single Double,
    // then multiplies it by the SI value
    return value.multiply(ratio)
}
