/*
 * Computes energy totals, time breakdowns and live values per device, replacing each result's
 * resting value with BMR calculated from the dated health profile history over the same time
 * range. Both total entry points end in totalIgnoreBootCycles. That method and breakdown each load
 * the profile history, build per-device logs through getPreparedHealthLog, and derive
 * sync-disabled intervals that are passed to the BMR calculation. getPreparedHealthLog splits the
 * request at profile boundaries, fetches and rations a cropped log for each piece, then regroups
 * the items by device. Without a health profile, getPreparedHealthLog throws and getLiveValue
 * returns a failure for every device.
 */
package com.galvemex.health.component.service.energy

import com.galvemex.health.common.Result
import com.galvemex.health.component.exception.NoHealthProfileException
import com.galvemex.health.component.service.MetricService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.getHealthSupportedDeviceSet
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.extension.breakdown
import com.galvemex.health.log.extension.filterBootCycles
import com.galvemex.health.log.extension.numeric
import com.galvemex.health.log.extension.orEmpty
import com.galvemex.health.log.extension.rationItemsValue
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.utils.HealthProfileUtils
import com.galvemex.health.utils.createSyncDisabledIntervals
import com.galvemex.health.utils.getDate
import com.galvemex.health.utils.datetime.Interval
import java.time.ZoneId

internal class EnergyService(
    deviceManager: DeviceManager,
    dataCoordinator: DataCoordinator,
    featuresHandler: SupportedFeaturesHandler
) : MetricService<Energy>(deviceManager, dataCoordinator, featuresHandler) {
    override suspend fun total(request: HealthDataRequest, isCombined: Boolean): Map<DeviceInfo, Energy> {
        // An empty ignore list means no boot-cycle filtering is applied to the prepared log.
        return totalIgnoreBootCycles(request, isCombined, emptyList())
    }

    /***
     * We override here the totalIgnoreBootCycles method instead of the total method because with Energy, when we calculate the
     * total, we have to calculate the actual BMR in the specified timerange. So we need the timerange before we can apply the items filtering.
     */
    override suspend fun totalIgnoreBootCycles(
        request: HealthDataRequest,
        isCombined: Boolean,
        ignored: List<Long>,
    ): Map<DeviceInfo, Energy> {
        val interval = request.interval.interval

        val profileHistory = dataCoordinator.getHealthProfilesWithin(interval)

        val preparedHealthLog = getPreparedHealthLog(request, isCombined, profileHistory).let {
            // Boot cycles are filtered only after the profile-split log is built, because the full
            // interval is needed first to prepare the items.
            if (ignored.isNotEmpty()) it.filterBootCycles(ignored) else it
        }

        // Sync-enabled states within the interval are turned into sync-disabled intervals, closed
        // at the interval end. They are passed to the BMR calculation for the interval.
        val activatedSyncIntervals = dataCoordinator.getSyncEnabledStatesWithin(interval).createSyncDisabledIntervals(
            interval.end
        )
        // One BMR value is computed for the whole interval, so every device in the result receives
        // the same resting value.
        val calculatedResting = HealthProfileUtils.calculateTotalBmrInInterval(
            interval = interval,
            profileHistory = profileHistory,
            syncDisabledIntervals = activatedSyncIntervals
        )

        // numeric reduces each device's log to a single Energy. Only its resting field is then
        // replaced with the calculated BMR.
        return preparedHealthLog.mapValues { (_, preparedHealthLog) ->
            preparedHealthLog.numeric(request.type).run {
                createStatisticsEnergyModel(
                    this,
                    calculatedResting
                )
            }
        }
    }

    override suspend fun breakdown(
        request: HealthDataRequest,
        timeUnit: TimeUnit,
        zoneId: ZoneId,
        isCombined: Boolean
    ): Map<DeviceInfo, HealthValueBreakdown<Energy>> {
        val interval = request.interval.interval

        val profileHistory = dataCoordinator.getHealthProfilesWithin(interval)

        val preparedHealthLog: Map<DeviceInfo, HealthLog<Energy>> = getPreparedHealthLog(
            request,
            isCombined,
            profileHistory
        )

        val activatedSyncIntervals = dataCoordinator.getSyncEnabledStatesWithin(interval).createSyncDisabledIntervals(
            interval.end
        )

        // Unlike totalIgnoreBootCycles, resting is computed separately for each breakdown bucket
        // rather than once for the range.
        return preparedHealthLog.mapValues { (_, element) ->
            element.breakdown(request.type, timeUnit, interval, zoneId).run {
                copy(breakdownData = breakdownData.map {
                    val beakdownInterval = it.interval.interval
                    // BMR is calculated over the bucket's own interval, so a day-unit breakdown
                    // over seven days makes seven calls, each using the profiles that apply to
                    // that day.
                    val calculatedResting = HealthProfileUtils.calculateTotalBmrInInterval(
                        interval = beakdownInterval,
                        profileHistory = profileHistory,
                        syncDisabledIntervals = activatedSyncIntervals
                    )
                    it.copy(data = createStatisticsEnergyModel(it.data, calculatedResting))
                })
            }
        }
    }

    internal suspend fun getPreparedHealthLog(
        request: HealthDataRequest,
        isCombined: Boolean,
        profileHistory: List<DatedHealthProfile>
    ): Map<DeviceInfo, HealthLog<Energy>> {
        // Checked before any data is fetched, so a missing profile fails the whole request instead
        // of returning partial data.
        if (!isHealthProfileAvailable()) {
            throw NoHealthProfileException()
        }

        val items = mutableListOf<HealthLog.Item<Energy>>()
        val interval = request.interval.interval
        // Sub-intervals are derived from the profile history, so each fetched piece falls within
        // the range of a single profile entry.
        val healthProfileIntervals = HealthProfileUtils.createHealthProfileIntervals(
            profileHistory,
            interval
        )

        // Each sub-interval gets a copy of the request with only its time range replaced.
        healthProfileIntervals.forEach { subInterval ->
            val modifiedRequest = request.toBuilder()
                .setTimeRange(subInterval.start.getDate(), subInterval.end.getDate())
                .build()

            val healthLog = if (isCombined) {
                combiner.getCombinedCroppedHealthLog<Energy>(modifiedRequest)
            } else {
                getCroppedHealthLog(modifiedRequest)
                    .orEmpty(deviceManager.getHealthSupportedDeviceSet(featuresHandler))
            }

            healthLog.forEach {
                // Items are rationed to the sub-interval and gathered into one flat list for all
                // devices. Each item still carries its device in its context.
                items.addAll(it.value.rationItemsValue(subInterval).items)
            }
        }

        val healthLogPerDevice: MutableMap<DeviceInfo, MutableList<HealthLog.Item<Energy>>> = mutableMapOf()
        // Regrouping by the item's device yields an entry only for devices that have items, which
        // is why orEmpty is applied again below in the per-device branch.
        items.forEach { companyHealthLog ->
            val deviceInfo = companyHealthLog.context.deviceInfo
            healthLogPerDevice.getOrPut(deviceInfo) { mutableListOf() }.add(companyHealthLog)
        }

        val preparedHealthLogPerDevice = healthLogPerDevice.mapValues { HealthLog(it.value) }

        return if (isCombined) {
            // Each sub-interval was combined separately, so the regrouped logs are passed through
            // the combiner again to give one combined result for the whole range.
            combiner.combineHealthLog(preparedHealthLogPerDevice)
        } else {
            preparedHealthLogPerDevice.orEmpty(deviceManager.getHealthSupportedDeviceSet(featuresHandler))
        }
    }

    override suspend fun getLiveValue(
        devices: List<DeviceInfo>,
        request: HealthLiveDataRequest,
    ): Map<DeviceInfo, Result<*>> {
        // Only the current profile is checked, not the history, and super is not called when it is
        // missing.
        if (dataCoordinator.getCurrentHealthProfile()?.profile == null) {
            return devices.associateWith {
                Result.Failure<Nothing>(
                    HealthError.LiveValueFailure(HealthError.LiveValueFailureReason.NoHealthProfile)
                )
            }
        }

        return super.getLiveValue(devices, request)
    }

    /**
     * Copies normal, exerciseAutomatic, exerciseManual and active unchanged from the input.
     */
    private fun createStatisticsEnergyModel(
        energy: Energy,
        calculatedResting: Int
    ) = Energy(
        normal = energy.normal,
        resting = calculatedResting,
        exerciseAutomatic = energy.exerciseAutomatic,
        exerciseManual = energy.exerciseManual,
        active = energy.active
    )

    private suspend fun isHealthProfileAvailable() = dataCoordinator.isNotNullHealthProfileAvailable()
}
