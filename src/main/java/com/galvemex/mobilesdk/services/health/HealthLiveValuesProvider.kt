package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import java.util.Date
import java.util.UUID

/**
 * T is chosen by the caller, and nothing in these signatures ties it to the metric. The caller
 * must request the value type that matches.
 */
interface HealthLiveValuesProvider {

    /**
     * Reads the live value of the given metric
     *
     * @param metric - The metric to read
     * @param startDate - An Optional start date
     * @param mode - The grouping mode of the data
     * @param event - A closure receiving the result per device
     **/
    fun <T : HealthValue> getLiveValue(metric: HealthLiveValuesMetric, startDate: Date? = null, mode: HealthDataGroupingMode = HealthDataGroupingMode.GROUPED, event: (Map<DeviceInfo, AsyncResult<T, SMError>>) -> Unit): Result<Unit, SMError>

    /**
     * Observes the live value of the given metric
     *
     * @param metric - The metric to observe
     * @param startDate - An Optional start date
     * @param readIntervals - The requested read intervals
     * @param mode - The grouping mode of the data
     * @param event - A closure for observing
     *
     * @return Returns the unique [UUID] identifier of the request
     **/
    fun <T : HealthValue> startObservingLiveValue(metric: HealthLiveValuesMetric, startDate: Date? = null, readIntervals : Int, mode: HealthDataGroupingMode = HealthDataGroupingMode.GROUPED, event: (LiveValueEvent<T>) -> Unit): Result<UUID, SMError>

    /**
     * Takes the UUID returned by startObservingLiveValue.
     */
    fun stopObservingLiveValue(id: UUID)

    /**
     * Paired devices that currently support health, with their supported live value metrics.
     */
    fun getDevicesSupportedMetrics(): Observable<Map<PairedDevice,Set<HealthLiveValuesMetric>>?>

    /**
     * Paired devices with the health metrics they support in the latest live values version.
     */
    fun getDevicesSupportedMetricsInLatestVersion(): Observable<Map<PairedDevice,Set<HealthLiveValuesMetric>>?>
}
