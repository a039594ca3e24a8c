/*
 * Polls live health values for each device and attaches that device's boot cycle data to them.
 * fetchResult blocks on a coroutine that first loads boot cycle state for the devices from
 * getDevices into liveServiceData, then calls the subclass's getLiveValue. Each value is then
 * wrapped with its device's boot cycle entry. liveServiceData is replaced on every fetch, so the
 * load must come before the wrap.
 */
package com.galvemex.health.component.service.live.task.polling

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.service.IMetricService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.NoPhoneEarDeviceException
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveServiceData
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue
import kotlinx.coroutines.runBlocking

internal abstract class PollingTask<T : HealthValue<T>>(
    private val deviceManager: DeviceManager,
    private val coordinator: DataCoordinator,
    protected val metricService: IMetricService<*>,
    protected val request: HealthLiveDataRequest
) {
    init {
        // A combined request needs a connected phone-ear device, so construction fails at once
        // instead of polling an empty device list.
        if (request.isCombined && deviceManager.connectedPhoneEar == null) {
            throw NoPhoneEarDeviceException()
        }
    }

    private var liveServiceData: Map<DeviceInfo, LiveServiceData>? = null

    protected fun getDevices(): List<DeviceInfo> = if (request.isCombined) {
        deviceManager.connectedPhoneEar?.let(::listOf).orEmpty()
    } else {
        deviceManager.devicesInfo
    }

    abstract suspend fun getLiveValue(): Map<DeviceInfo, Result<LiveValue<T>>>

    fun fetchResult(): Map<DeviceInfo, Result<LiveValueInternal<T>>> {
        // runBlocking blocks the calling thread until both suspend calls have finished.
        val result = runBlocking {
            fetchLiveServiceData()
            getLiveValue()
        }
        return result.mapValues { (deviceId, valueRes) ->
            valueRes.map {
                // A device with no entry in liveServiceData gets null here.
                LiveValueInternal(it.value, liveServiceData?.get(deviceId))
            }
        }
    }

    private suspend fun fetchLiveServiceData() {
        val result = coordinator.getBootCycleStateData(getDevices())
        liveServiceData = result.mapValues { (_, state) ->
            LiveServiceData(
                state.bootCycleId,
                state.startTime
            )
        }
    }
}
