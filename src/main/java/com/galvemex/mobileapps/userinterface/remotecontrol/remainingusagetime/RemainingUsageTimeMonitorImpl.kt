/*
 * Watches the left and right device battery statuses together with the active program, and posts a
 * local notification when either side's remaining usage time falls below one hour. The three
 * sources are combined into RutNotificationMonitorData and reduced by notificationTrigger to at
 * most one program description per side for each collection. monitorRut collects the result, logs
 * an analytics event, and then shows a notification that deep-links to the home screen.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.util.flowWhile
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.RUTNotificationTrigger
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionCheckHelper
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

class RemainingUsageTimeMonitorImpl @Inject constructor(
    private val context: Context,
    private val permissionCheckHelper: PermissionCheckHelper,
    private val remainingUsageTimePreferences: RemainingUsageTimePreferences,
    private val analyticsLogger: AnalyticsLogger,
    remoteControlManager: RemoteControlManager,
    remainingUsageTimeManager: RemainingUsageTimeManager
) : RemainingUsageTimeMonitor {
    /**
     * Runs at construction, so the channel with RUT_CHANNEL_ID exists before any notification is
     * posted to it. On Android, recreating a channel with the same id does not reset settings the
     * user has changed.
     */
    init {
        createNotificationChannel()
    }

    /**
     * This is a cold flow. combine waits until all three sources have emitted once, then emits a
     * new snapshot whenever any of them changes. A null active program, or one without a type,
     * gives a null description. Nothing runs until monitorRut collects it.
     */
    private val rutNotificationMonitorData =
        combine(
            remainingUsageTimeManager.leftDeviceBatteryStatus,
            remainingUsageTimeManager.rightDeviceBatteryStatus,
            remoteControlManager.activeProgram
        ) { leftStatus, rightStatus, activeProgram ->
            RutNotificationMonitorData(
                leftDeviceStatus = leftStatus,
                rightDeviceStatus = rightStatus,
                activeProgramDescription = activeProgram?.programType?.description
            )
        }

    override val rutNotificationAvailable = true

    // Emits the active program description once per side when its remaining usage time drops below one hour
    private fun Flow<RutNotificationMonitorData>.notificationTrigger() = flow<String?> {
        // These variables live inside the flow builder, so each new collection starts with both
        // sides re-armed and no remembered description.
        val rutNotificationThresholdTime = 1.hours
        var lastNotifiedProgramDescription: String? = null
        var leftTriggered = false
        var rightTriggered = false
        this@notificationTrigger.collect {
            // A null rutValue counts as infinite and never triggers. Because
            // lastNotifiedProgramDescription starts as null, a snapshot with a null description
            // cannot trigger either.
            if ((it.leftDeviceStatus.rutValue ?: Duration.INFINITE) < rutNotificationThresholdTime
                && it.activeProgramDescription != lastNotifiedProgramDescription
                && !leftTriggered
            ) {
                leftTriggered = true
                lastNotifiedProgramDescription = it.activeProgramDescription
                emit(lastNotifiedProgramDescription)
            }
            // Checked after the left side on the same snapshot, so if the left side just fired,
            // the description now matches and the right side waits for a different program. For
            // example, left at 50 min on program A emits A, and right at 40 min on A emits nothing
            // until the program becomes B.
            if ((it.rightDeviceStatus.rutValue ?: Duration.INFINITE) < rutNotificationThresholdTime
                && it.activeProgramDescription != lastNotifiedProgramDescription
                && !rightTriggered
            ) {
                rightTriggered = true
                lastNotifiedProgramDescription = it.activeProgramDescription
                emit(lastNotifiedProgramDescription)
            }
        }
    }

    /**
     * Logging comes before the permission check in showLessThanHourNotification, so an event is
     * recorded even when no notification can be posted.
     */
    override suspend fun monitorRut() {
        rutNotificationMonitorData.notificationTrigger()
            .distinctUntilChanged()
            .flowWhile(remainingUsageTimePreferences.isRemainingUsageTimeNotificationEnabled)
            .collect {
                logNotificationTrigger(activeProgramDescription = it)
                showLessThanHourNotification()
            }
    }

    private fun logNotificationTrigger(activeProgramDescription: String?) {
        analyticsLogger.logEvent(
            RUTNotificationTrigger(
                activeProgramDescription = activeProgramDescription
            )
        )
    }

    private fun showLessThanHourNotification() {
        val mBuilder = NotificationCompat.Builder(context, RUT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.rut_notification_title))
            .setContentText(context.getString(R.string.rut_notification_description))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(getPendingIntent())
            .setAutoCancel(true)
        // Without POST_NOTIFICATIONS the notification is dropped silently. Because the id is
        // fixed, a newer post replaces one still on screen.
        if (permissionCheckHelper.checkPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS))) {
            with(NotificationManagerCompat.from(context)) {
                // notificationId is a unique int for each notification that you must define
                notify(111, mBuilder.build())
            }
        }
    }

    private fun createNotificationChannel() {
        val notificationManager: NotificationManagerCompat =
            NotificationManagerCompat.from(context)

        val notificationChannel =
            NotificationChannel(
                RUT_CHANNEL_ID,
                context.getString(R.string.rut_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply { setShowBadge(false) }

        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Opens NavigationActivity at navigation_home with SHOW_MORE_RUT_INFO_KEY set to true.
     * setAutoCancel removes the notification once this intent is used.
     */
    private fun getPendingIntent(): PendingIntent {
        return NavDeepLinkBuilder(context)
            .setComponentName(NavigationActivity::class.java)
            .setGraph(R.navigation.mobile_navigation)
            .setDestination(R.id.navigation_home)
            .setArguments(bundleOf(SHOW_MORE_RUT_INFO_KEY to true))
            .createPendingIntent()
    }
}
