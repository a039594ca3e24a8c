/*
 * Reads the live values of any metric that has no dedicated polling task, through the metric
 * service it is given. The cast fits the star-typed service's result to the T that the caller
 * chooses.
 */
package com.galvemex.health.component.service.live.task.polling

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.IMetricService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.log.HealthValue

/** Reads the live value of the request's metric from the devices through its metric service. */
internal class CommonPollingTask<T : HealthValue<T>>(
    deviceManager: DeviceManager,
    coordinator: DataCoordinator,
    metricService: IMetricService<*>,
    request: HealthLiveDataRequest,
) : PollingTask<T>(deviceManager, coordinator, metricService, request) {
    /**
     * The cast is unchecked: T must match the metric of the service and the request, or a wrong
     * type surfaces only where the values are read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getLiveValue(): Map<DeviceInfo, Result<LiveValue<T>>> =
        metricService.getLiveValue(getDevices(), request) as Map<DeviceInfo, Result<LiveValue<T>>>
}
