/*
 * Shows hearing-instrument usage and daily health progress on a settings screen, through state
 * flows that the screen collects. Wearing time comes in by observer callbacks: the observer fills
 * three per-side collections and then triggers a reformat of the combined average. Environment
 * usage is fetched on each resume by an async receiver, which merges the left and right results.
 * Steps and active minutes come from `syncWhenConnected`. It waits for a device, refreshes which
 * metrics are supported, runs a health sync, and only then reads today's data for the supported
 * metrics.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.presentation

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.galvemex.audiologicalcore.Side
import com.galvemex.audiologicalcore.SideCollection
import com.galvemex.mobileapps.application.ConnectionService
import com.galvemex.mobileapps.application.HIUsage
import com.galvemex.mobileapps.application.HIUsageReceiver
import com.galvemex.mobileapps.application.HIUsageService
import com.galvemex.mobileapps.application.WearingTimeService
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.configuration.waitForAnyDeviceConnected
import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentService
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentService
import com.galvemex.mobileapps.application.health.activity.data.UserActivityTime
import com.galvemex.mobileapps.application.health.ext.getStartOfDay
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper
import com.galvemex.mobileapps.application.health.service.health.isSuccess
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.settings.SharedSettingsViewModel
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data.EnvironmentsMapData
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data.UsageInfo
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.mapper.average
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.mapper.initCategoryUsageData
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.mapper.toCategoryUsageData
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.serviceobservers.WearingTimeServiceObserver
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import java.text.DecimalFormat
import java.text.NumberFormat
import java.math.RoundingMode
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

@Singleton
class UsageViewModel @Inject constructor(
    private val context: Context,
    activityManager: ActivityManager,
    private val wearingTimeService: WearingTimeService,
    private val hiUsageService: HIUsageService,
    private val healthManagerWrapper: HealthManagerWrapper,
    private val configurationManager: ConfigurationManager,
    private val stepsPersistentService: StepsPersistentService,
    private val activityMinutesPersistentService: ActivityMinutesPersistentService,
    private val platformLogger: PlatformLogger,
    connectionService: ConnectionService
) : SharedSettingsViewModel(activityManager, connectionService) {

    /**
     * Set to false on each `start` and recomputed in the usage receiver; true when at least one
     * side returned usage with programs in all three environment categories.
     */
    private var isUsageDataAvailable = false
    /**
     * Shown as the placeholder wherever a value is not yet known, and returned by `getWearingTime`
     * when no side has data.
     */
    private val emptyHealthValue = "-"

    /**
     * Filled per side by the wearing-time observer; `getWearingTime` reads them together, so a
     * side's availability and duration are matched by the same `Side` key.
     */
    private val isAvailableSideCollection = SideCollection<Boolean>()
    private val wearingTimeDurationSideCollection = SideCollection<Double>()
    private val lastVisitDateSideCollection = SideCollection<Date>()

    private val _averageWearingTime = MutableStateFlow(emptyHealthValue)
    val averageWearingTime: StateFlow<String> = _averageWearingTime

    /**
     * Lazy, so register and unregister both get the same instance; its callback recomputes the
     * formatted average whenever any side changes.
     */
    private val wearingTimeServiceObserver by lazy {
        WearingTimeServiceObserver(
            isAvailableSideCollection = isAvailableSideCollection,
            averageWearingTimeSideCollection = wearingTimeDurationSideCollection,
            lastWearingDateSideCollection = lastVisitDateSideCollection,
            onWearingTimeChanged = { _averageWearingTime.tryEmit(getWearingTime()) }
        )
    }

    private val _environmentsFlow = MutableStateFlow(initCategoryUsageData())
    val categoryUsageFlow: StateFlow<EnvironmentsMapData> = _environmentsFlow

    /**
     * Starts with placeholders and both features off, so nothing is fetched until
     * `updateSupportedMetrics` turns a feature on. Each lambda opens the health item settings with
     * a `key_settings_rule` value that picks the steps or activity-minutes rule.
     */
    private val _usageInfoFlow = MutableStateFlow(
        UsageInfo(
            emptyHealthValue,
            emptyHealthValue,
            0F,
            0F,
            isStepsFeatureAvailable = false,
            isActiveMinutesFeatureAvailable = false,
            { emitEvent(NavigationEvent.NavigateWithBundle(R.id.navigation_health_item_settings , bundleOf("key_settings_rule" to "key_settings_rule_steps"))) },
            { emitEvent(NavigationEvent.NavigateWithBundle(R.id.navigation_health_item_settings , bundleOf("key_settings_rule" to "key_settings_rule_activity_minutes"))) }
        )
    )
    val usageInfoFlow: StateFlow<UsageInfo> = _usageInfoFlow

    override fun registerObservers() {
        wearingTimeService.registerObserverAsync(wearingTimeServiceObserver)
    }

    override fun unregisterObservers() {
        wearingTimeService.unregisterObserverAsync(wearingTimeServiceObserver)
    }

    override fun start() {
        super.start()
        isUsageDataAvailable = false
    }

    override fun resume() {
        super.resume()

        // The receiver gets both sides at once, and either one may be null.
        hiUsageService.getAsync(object : HIUsageReceiver() {
            override fun receive(leftResult: HIUsage?, rightResult: HIUsage?) {
                isUsageDataAvailable = isValid(leftResult) || isValid(rightResult)

                // When neither side is valid, the previous environment data stays in the flow.
                if (!isUsageDataAvailable) return

                val formatter = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
                formatter.applyPattern("#.#")
                formatter.roundingMode = RoundingMode.HALF_EVEN

                // Reset before mapping, because each side's mapping starts from the current flow
                // value; without the reset, data from an earlier resume would carry into the new
                // average.
                _environmentsFlow.value = initCategoryUsageData()
                val averageData = listOfNotNull(leftResult, rightResult).map { usage: HIUsage ->
                    usage.toCategoryUsageData(_environmentsFlow.value)
                }.average()
                _environmentsFlow.tryEmit(averageData)
            }

            // A side counts only if quiet conversation, noisy conversation and other situations
            // all have at least one program; null or any empty category rejects it.
            private fun isValid(usage: HIUsage?): Boolean {
                if (usage == null) return false
                return usage.environmentCategory.conversationInQuiet.programs.isNotEmpty() &&
                        usage.environmentCategory.conversationInNoise.programs.isNotEmpty() &&
                        usage.environmentCategory.otherSituations.programs.isNotEmpty()
            }
        })
    }

    /**
     * Suspends until a device is connected. If the health sync fails, counts stay at the "0" set
     * during the metric refresh. Any exception is logged and swallowed, so callers never see a
     * failure.
     */
    suspend fun syncWhenConnected() {
        try {
            if (!syncHealthDataWhenConnected()) return

            // Defaults for metrics the device does not support: a placeholder count and zero
            // progress.
            var stepsResult = StepsResult(emptyHealthValue, 0F)
            var activityMinutesResult = ActivityResult(emptyHealthValue, 0F)

            // These flags are read after `syncHealthDataWhenConnected` has refreshed them, so they
            // reflect the current device's supported metrics.
            if (_usageInfoFlow.value.isStepsFeatureAvailable) {
                stepsResult = retrieveStepsData()
            }

            if (_usageInfoFlow.value.isActiveMinutesFeatureAvailable) {
                activityMinutesResult = retrieveActivityMinutesData()
            }

            _usageInfoFlow.value = _usageInfoFlow.value.copy(
                stepsCount = stepsResult.stepsCount,
                activeMinutesCount = activityMinutesResult.activityMinutesCount,
                stepsProgress = stepsResult.stepsCountPercentage,
                activeMinutesProgress = activityMinutesResult.activeMinutesCountPercentage
            )
        } catch (e: Exception) {
            Log.e("UsageViewModel", "Failed to sync", e)
        }
    }

    override fun onCleared() {
        super.onCleared()
        _averageWearingTime.value = ""

        _usageInfoFlow.tryEmit(
            UsageInfo(
                emptyHealthValue,
                emptyHealthValue,
                0F,
                0F,
                isStepsFeatureAvailable = false,
                isActiveMinutesFeatureAvailable = false,
                { emitEvent(NavigationEvent.NavigateWithBundle(R.id.navigation_health_item_settings, Bundle().apply {
                    putString("key_settings_rule", "key_settings_rule_steps")
                })) },
                { emitEvent(NavigationEvent.NavigateWithBundle(R.id.navigation_health_item_settings, Bundle().apply {
                    putString("key_settings_rule", "key_settings_rule_activity_minutes")
                }))}
            )
        )
    }

    /**
     * Averages the hours of each side that has a duration and is not marked unavailable; a side
     * with null availability is still counted. For example, left 6.0 and right 8.0 give 7.0. It
     * then splits the result into whole hours and minutes for display.
     */
    private fun getWearingTime(): String {
        var averageWearingTimeHours: Double? = null
        for (side in Side.values()) {
            val isAvailable = isAvailableSideCollection.getSideItem(side)
            val averageWearingTimeHoursNullable = wearingTimeDurationSideCollection.getSideItem(side)
            if ((isAvailable == null || isAvailable) && averageWearingTimeHoursNullable != null) {
                averageWearingTimeHours =
                    averageWearingTimeHours?.let { (averageWearingTimeHoursNullable + it) / 2 }
                        ?: averageWearingTimeHoursNullable
            }
        }

        val averageWearingTimeHoursNotNull = averageWearingTimeHours ?: return emptyHealthValue
        // Truncates to whole minutes first. For example, 7.5 hours gives 450 minutes, so hours is
        // 7 and minutes is 30.
        val hours = (averageWearingTimeHoursNotNull * 60).toInt() / 60
        val minutes = (averageWearingTimeHoursNotNull * 60).toInt() % 60
        return "$hours ${context.getString(R.string.formatted_wearing_time_hours)} $minutes ${
            context.getString(R.string.formatted_wearing_time_minutes)
        }"
    }

    /**
     * Counts from the start of today up to now, and only the mid- and high-activity steps.
     */
    private suspend fun retrieveStepsData(): StepsResult {
        val startDate = Date().getStartOfDay()
        val endDate = Date()
        val data = healthManagerWrapper.getStepsCount(startDate, endDate)
        platformLogger.log(LogLevel.INFO, "Retrieved steps data: $data")
        val countInt = data.midActivity + data.highActivity

        // The `* 100` and `/ 100` cancel, so progress is a fraction of the goal. For example, 5000
        // steps against the default 10000 gives 0.5.
        val percent: Float = countInt.toFloat() * 100 / getStepsGoal().toFloat() / 100
        return StepsResult(countInt.formatThousands(), percent)
    }

    /**
     * Takes the first emission of the latest stored goal, or `DEFAULT_STEPS_GOAL` when no goal is
     * stored.
     */
    private suspend fun getStepsGoal() = stepsPersistentService.getLatestGoalForSteps().first()?.stepGoal ?: DEFAULT_STEPS_GOAL

    private suspend fun retrieveActivityMinutesData(): ActivityResult {

        val startDate = Date().getStartOfDay()
        val endDate = Date()
        val data = healthManagerWrapper.getUserActivityData(startDate, endDate)
        platformLogger.log(LogLevel.INFO, "Retrieved activity minutes data: $data")
        // Same fraction scheme as steps. For example, 15 minutes against the default 30 gives 0.5.
        val percent: Float = (getActivityMinutesCount(data) * 100).toFloat() / getActivityGoalMinutes().toFloat() / 100
        // The displayed count is rounded to the nearest whole minute, while the progress keeps the
        // unrounded value.
        return ActivityResult(getActivityMinutesCount(data).roundToInt().formatThousands(), percent)
    }

    /**
     * Sums only the MEDIUM and HIGH entries and divides by 60. For example, 1200 and 600 give
     * 30.0; other types are ignored, and an empty map gives 0.0.
     */
    private fun getActivityMinutesCount(activityMinutes: Map<UserActivityTime.ActivityTimeType, Long>) =
        activityMinutes.filter { (key, _) ->
            (key == UserActivityTime.ActivityTimeType.MEDIUM) ||
                (key == UserActivityTime.ActivityTimeType.HIGH)
        }.map { it.value }.sum().toFloat() / 60


    /**
     * First emission of the latest stored goal, or `DEFAULT_ACTIVITY_MINUTES_GOAL` when none is
     * stored.
     */
    private suspend fun getActivityGoalMinutes() = activityMinutesPersistentService.getLatestGoalForActivityMinutes().first()?.activityMinutesGoal ?: DEFAULT_ACTIVITY_MINUTES_GOAL

    /**
     * The order matters: the metric refresh must come before the sync result is checked, so the
     * feature flags are set even when the sync fails.
     */
    private suspend fun syncHealthDataWhenConnected(): Boolean {
        configurationManager.waitForAnyDeviceConnected()
        updateSupportedMetrics()
        return healthManagerWrapper.sync().isSuccess()
    }

    /**
     * `update` applies the copy to the latest state, which keeps the navigation lambdas and
     * progress values already in the flow.
     */
    private suspend fun updateSupportedMetrics() {
        val supportedMetrics = healthManagerWrapper.getSupportedMetrics()

        // Counts are reset to "0" while feature availability is refreshed
        _usageInfoFlow.update {
            it.copy(
                stepsCount = "0",
                activeMinutesCount = "0",
                isStepsFeatureAvailable = supportedMetrics.contains(HealthRecordsMetric.STEP_COUNT),
                isActiveMinutesFeatureAvailable = supportedMetrics.contains(HealthRecordsMetric.ACTIVITY_LEVEL_TIME)
            )
        }
    }

    /**
     * Applies the grouping pattern, so 12345 becomes "12,345" with the default locale's separator
     * symbols.
     */
    private fun Int.formatThousands(): String {
        return this.toString().toBigDecimalOrNull()?.let { (DecimalFormat("#,##0")).format(it) } ?: this.toString()
    }

    /**
     * Pairs the formatted count with the progress fraction, so each retrieval returns both in one
     * value.
     */
    private data class StepsResult(val stepsCount: String, val stepsCountPercentage: Float)

    private data class ActivityResult(val activityMinutesCount: String, val activeMinutesCountPercentage: Float)

    /**
     * Fallback goals used when no stored goal exists, and the denominators of the progress
     * fractions.
     */
    companion object {
        const val DEFAULT_ACTIVITY_MINUTES_GOAL = 30L
        const val DEFAULT_STEPS_GOAL = 10000L
    }

}
