package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval

/**
 * [HealthStatisticsProvider] provides access to normalized health data that are aggregated
 * by the hearing aids.
 *
 * Note:
 * The ability to read older health data aggregations depends on devices capability.
 *
 * @see [HealthService]
 */
interface HealthStatisticsProvider {

    /**
     * Observable of [Map] keyed by a `String` per connected hearing aid with the supported
     * health metrics ([HealthStatisticsMetric]).
     *
     * Note: Some hearing aids can also fail to provide health metrics even though it's included
     * in a given release. The observable [devicesSupportedMetrics] will list the supported
     * metrics by all devices which is depending on the available versions of each of the hearing aids.
     */
    val devicesSupportedMetrics: Observable<Map<String, Set<HealthStatisticsMetric>>>

    /**
     * Gets the type [T] implementing [HealthValue] of aggregated health value for the given
     * [metric] from the hearing aids for the provided [DateInterval] and [mode].
     *
     * Note: The type [T] implementing [HealthValue] has to map to the type being specified by the
     * [metric].
     *
     * @param metric Metric which should be returned.
     * @param interval Time frame for which the aggregated value should be returned.
     * @param mode Grouping mode ([HealthDataGroupingMode]) which conveys how hearing wellness data being
     *  read from hearing aids should be grouped. Type [HealthDataGroupingMode.GROUPED] grouping is
     *  best for graphs and other UI elements that present data with respect to different users or with
     *  different hearing loss types. In comparison, [HealthDataGroupingMode.UNGROUPED] grouping
     *  is used for analytical purposes where multiple users' entries are associated with a single hearing
     *  loss type.
     * @param T Type implementing [HealthValue] of the attribute that's read from hearing aids for the
     *   provided [metric].
     * @param result Callback with the `Map` of connected hearing aids by [DeviceInfo] and respective
     *   aggregated health value of type [T] being the value. In case of an error, the
     *   [SMError] identifying the occurred error will be returned instead.
     */
    fun <T : HealthValue> getTotal(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        mode: HealthDataGroupingMode = HealthDataGroupingMode.GROUPED,
        result: (AsyncResult<Map<DeviceInfo, T>, SMError>) -> Unit
    )

    /**
     * Gets the average of health value ([HealthValue]) for the given [metric] from the hearing aids
     * for the provided [DateInterval], using the specified [AverageStatisticsTimeUnit] to
     * collect data points.
     *
     * Note: data points are collected along the start and end date. The returned average is
     * a combined number based on the data points. The type [T] implementing [HealthValue] has to map to
     * the type being specified by the [metric].
     *
     * @param metric Metric which should be returned.
     * @param interval Time frame for which the aggregated value should be returned.
     * @param timeUnit The time unit ([AverageStatisticsTimeUnit]) for which the average data points need
     *   to be collected.
     * @param mode Grouping mode ([HealthDataGroupingMode]) which conveys how hearing wellness data being
     *  read from hearing aids should be grouped. Type [HealthDataGroupingMode.GROUPED] grouping is
     *  best for graphs and other UI elements that present data with respect to different users or with
     *  different hearing loss types. In comparison, [HealthDataGroupingMode.UNGROUPED] grouping
     *  is used for analytical purposes where multiple users' entries are associated with a single hearing
     *  loss type.
     * @param T Type implementing [HealthValue] of the attribute that's read from hearing aids for the
     *   provided [metric].
     * @param result Callback with the `Map` of connected hearing aids by [DeviceInfo] and respective
     *   average health value of type [T] being the value. In case of an error, the
     *   [SMError] identifying the occurred error will be returned instead.
     */
    @Throws(SMException::class)
    fun <T : HealthValue> getAverage(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        timeUnit: AverageStatisticsTimeUnit,
        mode: HealthDataGroupingMode = HealthDataGroupingMode.GROUPED,
        result: (AsyncResult<Map<DeviceInfo, T>, SMError>) -> Unit
    )

    /**
     * Gets the [breakdownTimeUnit]-wise health value ([HealthValue]) for the given [metric] from the hearing aids
     * for the provided [DateInterval], using [HealthDataGroupingMode] to control whether multiple
     * devices data will be grouped (defined by [mode]).
     *
     * @param metric Metric which should be returned.
     * @param interval Time frame for which the aggregated value should be returned.
     * @param breakdownTimeUnit The time unit ([BreakdownTotalStatisticsTimeUnit]) for which the average data
     *   points need to be collected.
     * @param mode Grouping mode ([HealthDataGroupingMode]) which conveys how hearing wellness data being
     *  read from hearing aids should be grouped. Type [HealthDataGroupingMode.GROUPED] grouping is
     *  best for graphs and other UI elements that present data with respect to different users or with
     *  different hearing loss types. In comparison, [HealthDataGroupingMode.UNGROUPED] grouping
     *  is used for analytical purposes where multiple users' entries are associated with a single hearing
     *  loss type.
     * @param T Type implementing [HealthValue] of the attribute that's read from hearing aids for the
     *   provided [metric].
     * @param result Callback with the `Map` of connected hearing aids by [DeviceInfo] and respective
     *   statistics breakdown ([HealthStatisticsBreakdown]) being the value. In case of an error, the
     *   [SMError] identifying the occurred error will be returned instead.
     */
    @Throws(SMException::class)
    fun <T : HealthValue> getBreakdownTotal(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        breakdownTimeUnit: BreakdownTotalStatisticsTimeUnit,
        mode: HealthDataGroupingMode = HealthDataGroupingMode.GROUPED,
        result: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError>) -> Unit
    )

    /**
     * Gets the [breakdownTimeUnit]-wise average of health value ([HealthValue]) for the given [metric] from the hearing aids
     * for the provided [DateInterval], using [HealthDataGroupingMode] to control whether multiple
     * devices data will be grouped (defined by [mode]).
     *
     * @param metric Metric which should be returned.
     * @param interval Time frame for which the aggregated value should be returned.
     * @param breakdownTimeUnit The time unit ([BreakdownAverageStatisticsTimeUnit]) for which the single
     *   result data points need to be collected.
     * @param averageTimeUnit The time unit ([AverageStatisticsTimeUnit]) for which the average data
     *   points need to be collected.
     * @param mode Grouping mode ([HealthDataGroupingMode]) which conveys how hearing wellness data being
     *  read from hearing aids should be grouped. Type [HealthDataGroupingMode.GROUPED] grouping is
     *  best for graphs and other UI elements that present data with respect to different users or with
     *  different hearing loss types. In comparison, [HealthDataGroupingMode.UNGROUPED] grouping
     *  is used for analytical purposes where multiple users' entries are associated with a single hearing
     *  loss type.
     * @param T Type implementing [HealthValue] of the attribute that's read from hearing aids for the
     *   provided [metric].
     * @param result Callback with the `Map` of connected hearing aids by [DeviceInfo] and respective
     *   statistics breakdown ([HealthStatisticsBreakdown]) being the value. In case of an error, the
     *   [SMError] identifying the occurred error will be returned instead.
     */
    @Throws(SMException::class)
    fun <T : HealthValue> getBreakdownAverage(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        breakdownTimeUnit: BreakdownAverageStatisticsTimeUnit,
        averageTimeUnit: AverageStatisticsTimeUnit,
        mode: HealthDataGroupingMode = HealthDataGroupingMode.GROUPED,
        result: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError>) -> Unit
    )
}
