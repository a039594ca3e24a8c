/*
 * Builds the lifestyle usage screen state from three sources: the average daily wearing time
 * across paired devices, averaged environment usage, and today's steps and active minutes from the
 * health service. Each source is a flow that catches and logs its own failure, and the three are
 * joined with combine into one LifestyleState, which the connection-aware producer exposes as
 * state. Tapping an environment logs an analytics event before emitting navigation, while tapping
 * a counter navigates to health settings with a rule key. Goals come from persistence services,
 * with the companion constants used when no goal is stored.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.presentation

import android.content.Context
import android.text.BidiFormatter
import android.util.Log
import androidx.core.os.bundleOf
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.Parameter
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentService
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentService
import com.galvemex.mobileapps.application.health.activity.data.UserActivityTime
import com.galvemex.mobileapps.application.health.activity.data.UserActivityTime.ActivityTimeType
import com.galvemex.mobileapps.application.health.ext.startOfDay
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper
import com.galvemex.mobileapps.application.health.steps.data.StepsData
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.utility.calculateAverageDailyWearingTime
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.usage.lifestyle.UsageDetailsFragment
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.ActivityState
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Category
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.CounterState
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Environment
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.EnvironmentsMapData
import com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper.average
import com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper.initCategoryUsageData
import com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper.toCategoryUsageData
import com.galvemex.mobileapps.userinterface.usage.lifestyle.ui.LifestyleState
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncData
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import java.text.DecimalFormat
import java.time.Duration
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Context is internal so the wearing-time formatting extension can resolve string and plural
 * resources; pairingManager is used only while the wearing-time flow is built, so it is not kept
 * as a property.
 */
class UsageViewModel @Inject constructor(
    internal val context: Context,
    private val monitoringManager: MonitoringManager,
    private val healthManagerWrapper: HealthManagerWrapper,
    private val stepsPersistentService: StepsPersistentService,
    private val activityMinutesPersistentService: ActivityMinutesPersistentService,
    private val platformLogger: PlatformLogger,
    private val analyticsLogger: AnalyticsLogger,
    connectionAwareStateProducerFactory: ConnectionAwareStateProducer.Factory,
    pairingManager: PairingManager,
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {
    /**
     * Cold flow: its block runs again for each collector. On failure it logs and emits nothing,
     * and combine then never produces a LifestyleState.
     */
    private val averageWearingTime: Flow<String> =
        flow {
            runCatching {
                monitoringManager.whileStarted {
                    // Pairs each paired device key with its wearing time, read inside
                    // monitoringManager.whileStarted so that every read happens within that call.
                    pairingManager.getPairedDevices().map { deviceKey -> deviceKey to readWearingTime(deviceKey) }
                }
            }.onSuccess { emit(it) }
                .onFailure { Log.e("UsageViewModel", "Failed to get paired devices", it) }
        }.map { it.toWearingTimeString(context) }

    /**
     * Emits a single averaged EnvironmentsMapData, or nothing if the usage read throws.
     */
    private val hiUsageFlow: Flow<EnvironmentsMapData> =
        flow {
            runCatching {
                monitoringManager.whileStarted { getHiUsage() }
            }.onSuccess { habitualSettingsData ->
                val environmentsMapDataList =
                    habitualSettingsData.values.map {
                        // Each device's usage is mapped onto a fresh initCategoryUsageData, so no
                        // accumulated values leak between devices.
                        it.toCategoryUsageData(initCategoryUsageData())
                    }
                // Collapses the per-device list into one map, so the screen shows a single
                // averaged view rather than one entry per device.
                val averageEnvironmentMapData = environmentsMapDataList.average()
                emit(averageEnvironmentMapData)
            }.onFailure { Log.e("UsageViewModel", "Failed to sync", it) }
        }

    /**
     * null is passed as the starting value, so combine can emit with a null activityState before
     * the health sync finishes. If the sync throws, the value stays null.
     */
    private val activityState =
        flow {
            try {
                val activityState = getActivityState()
                emit(activityState)
            } catch (exception: Exception) {
                Log.e("UsageViewModel", "Failed to sync", exception)
            }
        }.stateInWhileSubscribed(viewModelScope, null)

    /**
     * combine waits until every source has emitted once, then rebuilds the LifestyleState whenever
     * any of them emits again.
     */
    private val connectedStateFlow =
        combine(
            averageWearingTime,
            hiUsageFlow,
            activityState,
        ) { averageWearingTime, usage, activityState ->
            LifestyleState(
                averageWearingTime = averageWearingTime,
                hiUsage = usage,
                activityState = activityState,
                onEnvironmentClicked = {
                        environment: Environment,
                        category: Category,
                    ->
                    navigateToDetailsScreen(
                        environment,
                        category,
                    )
                },
            )
        }
    val state: StateFlow<ConnectionAwareState<LifestyleState>> =
        connectionAwareStateProducerFactory
            .create(coroutineScope = viewModelScope)
            .produce(connectedStateFlow)

    override fun registerObservers() {
        // No need to observe.
    }

    override fun unregisterObservers() {
        // No need to observe.
    }

    override val permissionList: Map<PermissionUse, MissingPermissionAction> get() = super.permissionList

    /**
     * The category is used only for analytics; navigation carries the environment alone.
     */
    fun navigateToDetailsScreen(
        environment: Environment,
        category: Category,
    ) {
        logEnvironmentTap(environment, category)
        emitEvent(UsageDetailsFragment.createNavigationEvent(environment))
    }

    private fun logEnvironmentTap(
        environment: Environment,
        category: Category,
    ) {
        // Both parameters are resource ids resolved to strings in the current locale before
        // logging.
        analyticsLogger.makeEventBuilder().apply {
            withString(Parameter.lifestyleEnvironment, context.getString(environment.name))
            withString(Parameter.lifestyleCategory, context.getString(category.nameRes))
        }.also {
            analyticsLogger.logEvent(Event.listeningEnvironmentTap, it)
        }
    }

    /**
     * The sync must succeed before metrics are queried: throwOnFailure rethrows the first device
     * failure, and the activityState flow catches it. A metric the health service does not support
     * yields a null counter, not a zero.
     */
    private suspend fun getActivityState(): ActivityState {
        val syncResults = healthManagerWrapper.sync()
        syncResults.throwOnFailure()
        val metrics = healthManagerWrapper.getSupportedMetrics()
        val stepsCount = if (metrics.contains(HealthRecordsMetric.STEP_COUNT)) getStepsState() else null
        val activeMinutesCount = if (metrics.contains(HealthRecordsMetric.ACTIVITY_LEVEL_TIME)) getActiveState() else null
        return ActivityState(
            stepsState = stepsCount,
            activeState = activeMinutesCount,
        )
    }

    /**
     * Picks the first Failure among the sync results and throws it as an SMException. When every
     * device succeeds, the let is skipped and nothing happens.
     */
    private fun Map<DeviceKey, AsyncResult<HealthSyncData, SMError>>.throwOnFailure() =
        values.filterIsInstance<AsyncResult.Failure<*, *>>()
            .firstOrNull()
            ?.let {
                throw SMException(it.error as SMError)
            }

    internal fun List<Pair<DeviceKey, WearingTime>>.toWearingTimeString(context: Context) = formatWearingTime(context, calculateAverageDailyWearingTime())

    private fun formatWearingTime(
        context: Context,
        wearingTime: Duration,
    ) = if (wearingTime.isZero) {
        context.getString(R.string.wearing_time_empty)
    } else {
        val wearingTimeHours = wearingTime.toHours()
        // Minutes are the remainder after whole hours, truncated. For example, 7h 45m 50s gives 7
        // and 45.
        val wearingTimeMinutes = wearingTime.minus(Duration.ofHours(wearingTimeHours)).toMinutes()
        // unicodeWrap keeps the combined hours and minutes text in the right order when it sits
        // inside right-to-left text.
        with(BidiFormatter.getInstance()) {
            unicodeWrap(
                "${context.resources.getQuantityString(
                    R.plurals.formatted_wearing_time_hours,
                    wearingTimeHours.toInt(),
                    wearingTimeHours.toInt(),
                )} " +
                    context.resources.getQuantityString(
                        R.plurals.formatted_wearing_time_minutes,
                        wearingTimeMinutes.toInt(),
                        wearingTimeMinutes.toInt(),
                    ),
            )
        }
    }

    private suspend fun getStepsState(): CounterState {
        val stepsData: StepsData =
            healthManagerWrapper.getStepsCount(Date().startOfDay, Date())
        platformLogger.log(LogLevel.INFO, "Retrieved steps data: $stepsData")
        // Only mid and high activity steps count toward the total.
        val totalSteps = (stepsData.midActivity + stepsData.highActivity)
        val goal: Long = getStepsGoal()
        return CounterState(
            countText = formatThousands(totalSteps),
            percentage = (totalSteps.toFloat() * 100 / goal.toFloat()) / 100,
            onClick = {
                emitEvent(
                    NavigationEvent.NavigateWithBundle(
                        R.id.navigation_health_item_settings,
                        bundleOf(
                            "key_settings_rule" to "key_settings_rule_steps",
                        ),
                    ),
                )
            },
        )
    }

    /**
     * Takes the first value of the latest-goal flow. A missing goal falls back to
     * DEFAULT_STEPS_GOAL.
     */
    private suspend fun getStepsGoal() =
            stepsPersistentService.getLatestGoalForSteps().first()?.stepGoal
        ?: DEFAULT_STEPS_GOAL

    private suspend fun getActiveState(): CounterState {
        val activityMinutesData: Map<UserActivityTime.ActivityTimeType, Long> =
            healthManagerWrapper.getUserActivityData(Date().startOfDay, Date())
        platformLogger.log(LogLevel.INFO, "Retrieved activity minutes data: $activityMinutesData")
        // Only MEDIUM and HIGH entries are summed, then divided by 60. For example, 1200 + 600
        // gives 30.0.
        val totalActiveMinutes = activityMinutesData.getActivityMinutesCount()
        val goal: Long = getActivityGoalMinutes()
        return CounterState(
            countText = formatThousands(totalActiveMinutes.roundToInt()),
            percentage = (totalActiveMinutes * 100 / goal.toFloat()) / 100,
            onClick = {
                emitEvent(
                    NavigationEvent.NavigateWithBundle(
                        R.id.navigation_health_item_settings,
                        bundleOf(
                            "key_settings_rule" to "key_settings_rule_activity_minutes",
                        ),
                    ),
                )
            },
        )
    }

    private fun Map<ActivityTimeType, Long>.getActivityMinutesCount() =
        filter { (type) ->
            type == ActivityTimeType.MEDIUM || type == ActivityTimeType.HIGH
        }.values.sum().toFloat() / 60

    /**
     * Same pattern as getStepsGoal, with a fallback of 30 minutes.
     */
    private suspend fun getActivityGoalMinutes() =
            activityMinutesPersistentService.getLatestGoalForActivityMinutes().first()?.activityMinutesGoal
        ?: DEFAULT_ACTIVITY_MINUTES_GOAL

    /**
     * Groups digits in threes using the default locale's separator. For example, 12345 becomes
     * "12,345" in an English locale.
     */
    private fun formatThousands(numberInput: Int): String =
        numberInput
            .toString()
            .toBigDecimalOrNull()
            ?.let { DecimalFormat("#,##0").format(it) }
            ?: numberInput.toString()

    companion object {
        // Fallback goals used only when the persistence services return no stored goal.
        const val DEFAULT_STEPS_GOAL = 10000L
        const val DEFAULT_ACTIVITY_MINUTES_GOAL = 30L
    }
}
