/*
 * Answers health statistics queries by passing them to a lower-level statistics component,
 * healthCompStatistics, and returning the results through a callback. Each public query first
 * converts the SDK metric, date interval, grouping mode and any time units into the component's
 * types. It then picks a branch by metric, calls total, average or breakdown on the component, and
 * maps the answer through toAsyncResults into a map keyed by DeviceInfo. All four queries run
 * inside serviceImpl.asyncCondCheckDisposed, each with its own method label. The only state here
 * is devicesSupportedMetrics, which this class creates empty and never writes.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.MetricType
import com.galvemex.health.model.TimeUnit
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.health.AverageStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.BreakdownAverageStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.BreakdownTotalStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.HealthStatisticsMetric
import com.galvemex.mobilesdk.services.health.HealthStatisticsProvider
import com.galvemex.mobilesdk.services.health.HealthValue

/**
 * Implements HealthStatisticsProvider on top of a HealthServiceImpl and a HealthCompStatistics.
 * Both are supplied by the caller and kept for the object's lifetime. Neither is created nor
 * released here.
 */
internal class HealthStatisticsProviderImpl(
    private val serviceImpl: HealthServiceImpl,
    private val healthCompStatistics: HealthCompStatistics,
) : HealthStatisticsProvider {

    /**
     * Read once at construction, so this is the handler serviceImpl held at that moment; it is
     * used only to build the devicesSupportedMetrics observable.
     */
    private val handler = serviceImpl.handler

    /**
     * Starts as an empty map from a String key to metric sets; nothing in this class assigns a new
     * value, so any updates come from other code holding this instance.
     */
    override val devicesSupportedMetrics: Observable<Map<String, Set<HealthStatisticsMetric>>> =
        Observable(emptyMap(), handler)

    /**
     * The metric, interval and mode are converted once before the branch, and every supported
     * metric makes the same total call with those values. Nothing here checks that the caller's T
     * matches the metric; the transform<T> step alone decides what values the map holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : HealthValue> getTotal(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, T>, SMError>) -> Unit
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "getTotal()") {
            // Converted before the when, so HEART_RATE_STATISTICS also goes through this
            // conversion even though that branch never uses the result.
            val compMetricType = metric.toCompMetric()
            val compDateInterval = interval.toCompDateInterval()
            val isCombined = mode.toHealthIsCombined()

            // Used as an expression over the enum with no else branch, so adding a new
            // HealthStatisticsMetric constant makes this fail to compile until the new metric gets
            // a branch.
            val asyncResult = when (metric) {
                // Each component result is wrapped by toAsyncResults, and every per-device value
                // is mapped with transform<T> so the callback gets SDK HealthValue types.
                HealthStatisticsMetric.STEP_COUNT -> healthCompStatistics.total(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.USAGE_TIME -> healthCompStatistics.total(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.DISTANCE -> healthCompStatistics.total(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.AMBIENT_TIME_STATISTICS -> healthCompStatistics.total(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.ACTIVITY_LEVEL_TIME -> healthCompStatistics.total(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.ENERGY -> healthCompStatistics.total(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.STREAMING_TIME -> healthCompStatistics.total(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                // Heart rate gets an InternalError failure at once, without querying the
                // component.
                HealthStatisticsMetric.HEART_RATE_STATISTICS -> AsyncResult.Failure(SMError.InternalError("Average statistic for Heart Rate is not supported."))
            }
            // The callback runs exactly once per invocation of this block, with either the mapped
            // component result or the heart-rate failure.
            result(asyncResult)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(SMException::class)
    override fun <T : HealthValue> getAverage(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        timeUnit: AverageStatisticsTimeUnit,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, T>, SMError>) -> Unit
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "getAverage()") {
            val compMetricType = metric.toCompMetric()
            val compDateInterval = interval.toCompDateInterval()
            // The SDK averaging unit is converted to the component's type and passed as
            // averageTimePeriod in every branch.
            val compAverageStatisticsTimeUnit =
                timeUnit.toCompAverageStatisticsTimeUnit()
            val isCombined = mode.toHealthIsCombined()

            val asyncResult = when (metric) {
                HealthStatisticsMetric.STEP_COUNT -> healthCompStatistics.average(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    averageTimePeriod = compAverageStatisticsTimeUnit,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.USAGE_TIME -> healthCompStatistics.average(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    averageTimePeriod = compAverageStatisticsTimeUnit,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.DISTANCE -> healthCompStatistics.average(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    averageTimePeriod = compAverageStatisticsTimeUnit,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.AMBIENT_TIME_STATISTICS -> healthCompStatistics.average(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    averageTimePeriod = compAverageStatisticsTimeUnit,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.ACTIVITY_LEVEL_TIME -> healthCompStatistics.average(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    averageTimePeriod = compAverageStatisticsTimeUnit,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.ENERGY -> healthCompStatistics.average(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    averageTimePeriod = compAverageStatisticsTimeUnit,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                HealthStatisticsMetric.STREAMING_TIME -> healthCompStatistics.average(
                    metricType = compMetricType,
                    dateInterval = compDateInterval,
                    averageTimePeriod = compAverageStatisticsTimeUnit,
                    isCombined = isCombined,
                ).toAsyncResults { it.transform<T>() }

                // Heart rate averages are refused with an InternalError before the component is
                // called, the same outcome as in getTotal.
                HealthStatisticsMetric.HEART_RATE_STATISTICS -> AsyncResult.Failure(
                    SMError.InternalError("Average statistic for Heart Rate is not supported.")
                )
            }
            result(asyncResult)
        }
    }

    /**
     * Unlike the other three queries, every metric here, HEART_RATE_STATISTICS included, is sent
     * to the component through doGetBreakdownTotal. No metric is refused in this layer.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(SMException::class)
    override fun <T : HealthValue> getBreakdownTotal(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        breakdownTimeUnit: BreakdownTotalStatisticsTimeUnit,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError>) -> Unit
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "getBreakdownTotal()") {
            val compMetricType = metric.toCompMetric()
            val compDateInterval = interval.toCompDateInterval()
            // The breakdown unit becomes the component TimeUnit that doGetBreakdownTotal passes as
            // timeUnit to breakdown.
            val compTimeUnit = breakdownTimeUnit.toCompTimeUnit()
            val isCombined = mode.toHealthIsCombined()

            val asyncResult = when (metric) {
                HealthStatisticsMetric.STEP_COUNT -> {
                    // Passes this as the provider, so the breakdown uses this instance's
                    // healthCompStatistics.
                    doGetBreakdownTotal<T>(this, compMetricType, compTimeUnit, compDateInterval, isCombined)
                }

                HealthStatisticsMetric.USAGE_TIME -> {
                    doGetBreakdownTotal<T>(this,compMetricType, compTimeUnit, compDateInterval, isCombined)
                }

                HealthStatisticsMetric.DISTANCE -> {
                    doGetBreakdownTotal<T>(this, compMetricType, compTimeUnit, compDateInterval, isCombined)
                }

                HealthStatisticsMetric.AMBIENT_TIME_STATISTICS -> {
                    doGetBreakdownTotal<T>(this,compMetricType, compTimeUnit, compDateInterval, isCombined)
                }

                HealthStatisticsMetric.ACTIVITY_LEVEL_TIME -> {
                    doGetBreakdownTotal<T>(this, compMetricType, compTimeUnit, compDateInterval, isCombined)
                }

                HealthStatisticsMetric.ENERGY -> {
                    doGetBreakdownTotal<T>(this,compMetricType, compTimeUnit, compDateInterval, isCombined)
                }

                HealthStatisticsMetric.STREAMING_TIME -> {
                    doGetBreakdownTotal<T>(this,compMetricType, compTimeUnit, compDateInterval, isCombined)
                }

                // Heart rate is not rejected here, unlike getTotal, getAverage and
                // getBreakdownAverage; any failure comes from the component's answer.
                HealthStatisticsMetric.HEART_RATE_STATISTICS -> {
                    doGetBreakdownTotal<T>(this,compMetricType, compTimeUnit, compDateInterval, isCombined)
                }
            }

            result(asyncResult)
        }
    }

    /**
     * Runs the component breakdown for one metric and maps each per-device result with
     * toSdkHealthStatisticsBreakdown. The component side is typed as Nothing, so the element type
     * T is fixed only by the conversion step.
     */
    private fun <T : HealthValue> doGetBreakdownTotal(
        healthStatisticsProvider: HealthStatisticsProviderImpl,
        compMetricType: MetricType,
        compTimeUnit: TimeUnit,
        compDateInterval: com.galvemex.health.common.DateInterval,
        isCombined: Boolean
    ): AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError> {
        // The component is reached through the healthStatisticsProvider argument rather than this;
        // in every call in this class that argument is this, so both refer to the same component.
        return healthStatisticsProvider.healthCompStatistics.breakdown<Nothing>(
            metricType = compMetricType,
            timeUnit = compTimeUnit,
            dateInterval = compDateInterval,
            isCombined = isCombined,
        ).toAsyncResults {
            it.toSdkHealthStatisticsBreakdown<Nothing, T>()
        }
    }

    /**
     * Takes two units: breakdownTimeUnit is passed to the component breakdown as its time unit,
     * and averageTimeUnit is used afterwards to turn each breakdown into averages. The per-metric
     * flow mirrors getBreakdownTotal, except that heart rate is refused.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(SMException::class)
    override fun <T : HealthValue> getBreakdownAverage(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        breakdownTimeUnit: BreakdownAverageStatisticsTimeUnit,
        averageTimeUnit: AverageStatisticsTimeUnit,
        mode: HealthDataGroupingMode,
        result: (AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError>) -> Unit
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "getBreakdownAverage()") {
            val compMetricType = metric.toCompMetric()
            val compDateInterval = interval.toCompDateInterval()
            // Converted with the same toCompTimeUnit call as in getBreakdownTotal, so the
            // component receives the same kind of breakdown request in both paths.
            val compBreakdownTimeUnit = breakdownTimeUnit.toCompTimeUnit()
            val isCombined = mode.toHealthIsCombined()
            // Converted to the component's AverageStatisticsTimeUnit, which doGetBreakdownAverage
            // passes to convertToAverage and not to the component query.
            val compAverageTimeUnit = averageTimeUnit.toCompAverageStatisticsTimeUnit()

            val asyncResult = when (metric) {
                HealthStatisticsMetric.STEP_COUNT -> {
                    doGetBreakdownAverage<T>(this, compMetricType, compBreakdownTimeUnit, compDateInterval, isCombined, compAverageTimeUnit)
                }

                HealthStatisticsMetric.USAGE_TIME -> {
                    doGetBreakdownAverage<T>(this,compMetricType, compBreakdownTimeUnit, compDateInterval, isCombined, compAverageTimeUnit)
                }

                HealthStatisticsMetric.DISTANCE -> {
                    doGetBreakdownAverage<T>(this,compMetricType, compBreakdownTimeUnit, compDateInterval, isCombined, compAverageTimeUnit)
                }

                HealthStatisticsMetric.AMBIENT_TIME_STATISTICS -> {
                    doGetBreakdownAverage<T>(this,compMetricType, compBreakdownTimeUnit, compDateInterval, isCombined, compAverageTimeUnit)
                }

                HealthStatisticsMetric.ACTIVITY_LEVEL_TIME -> {
                    doGetBreakdownAverage<T>(this,compMetricType, compBreakdownTimeUnit, compDateInterval, isCombined, compAverageTimeUnit)
                }

                HealthStatisticsMetric.ENERGY -> {
                    doGetBreakdownAverage<T>(this,compMetricType, compBreakdownTimeUnit, compDateInterval, isCombined, compAverageTimeUnit)
                }

                HealthStatisticsMetric.STREAMING_TIME -> {
                    doGetBreakdownAverage<T>(this,compMetricType, compBreakdownTimeUnit, compDateInterval, isCombined, compAverageTimeUnit)
                }

                // Heart rate breakdown averages fail at once with an InternalError and never reach
                // doGetBreakdownAverage.
                HealthStatisticsMetric.HEART_RATE_STATISTICS -> {
                    AsyncResult.Failure(SMError.InternalError("Failed to getBreakdownAverage(), reason: heart rate statistics metric not supported"))
                }
            }

            result(asyncResult)
        }
    }

    /**
     * Makes the same component breakdown call as doGetBreakdownTotal. The only difference is that
     * convertToAverage, given compAverageTimeUnit, runs on each result before the SDK mapping. The
     * averaging is done on the returned data by convertToAverage, not by the component query.
     */
    private fun <T : HealthValue> doGetBreakdownAverage(
        healthStatisticsProvider: HealthStatisticsProviderImpl,
        compMetricType: MetricType,
        compBreakdownTimeUnit: TimeUnit,
        compDateInterval: com.galvemex.health.common.DateInterval,
        isCombined: Boolean,
        compAverageTimeUnit: com.galvemex.health.log.AverageStatisticsTimeUnit
    ): AsyncResult<Map<DeviceInfo, HealthStatisticsBreakdown<T>>, SMError> {
        // Apart from the caller's breakdown unit, these arguments match the doGetBreakdownTotal
        // call, so for the same inputs both paths start from the same component breakdown.
        return healthStatisticsProvider.healthCompStatistics.breakdown<Nothing>(
            metricType = compMetricType,
            timeUnit = compBreakdownTimeUnit,
            dateInterval = compDateInterval,
            isCombined = isCombined,
        ).toAsyncResults { data ->
            // Each breakdown is turned into averages over the given unit before mapping to SDK values
            data.convertToAverage(compAverageTimeUnit).toSdkHealthStatisticsBreakdown<Nothing, T>()
        }
    }
}
