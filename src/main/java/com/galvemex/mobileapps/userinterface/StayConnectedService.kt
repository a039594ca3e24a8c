/*
 * Runs a long-lived foreground service that keeps monitoring active and, once created, starts
 * background location collection, remaining-usage-time monitoring and program-name speaking as
 * coroutines in its lifecycle scope, so they are cancelled together with that scope. onCreate sets
 * up the notification channel, and onStartCommand then promotes the service to the foreground with
 * a notification on that channel, using service-type flags taken from the start intent.
 */
package com.galvemex.mobileapps.userinterface

import android.app.Notification
import android.app.NotificationChannel
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope

import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.hdfinder.api.LocationCollectionContext
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.userinterface.accessibility.ProgramNameSpeakerImpl
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeMonitor

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StayConnectedService : Hilt_StayConnectedService() {

    @ServiceType(type = ServiceTypeValue.Real)
    @Inject
    lateinit var monitoringManager: MonitoringManager

    @Inject
    lateinit var hdFinderManager: HDFinderManager

    @Inject
    lateinit var programNameSpeaker: ProgramNameSpeakerImpl

    @Inject
    lateinit var remainingUsageTimeMonitor: RemainingUsageTimeMonitor

    override fun onCreate() {
        super.onCreate()
        // Runs before the lifecycle-scoped tasks, so the channel that getNotification posts to
        // exists by the time onStartCommand calls startForegroundService.
        createNotificationChannel()
        keepMonitoringServiceStarted()
        collectLocationData()
        monitorRut()
        speakProgramNames()
    }

    private fun speakProgramNames() {
        lifecycleScope.launch {
            programNameSpeaker.speakProgramNames()
        }
    }

    private fun monitorRut() {
        lifecycleScope.launch {
            remainingUsageTimeMonitor.monitorRut()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // The service-type flags fall back to 0 when the intent is null (as on a sticky restart)
        // and when the extra is absent.
        val result = this.startForegroundService(
            NOTIFICATION_ID,
            getNotification(),
            intent?.getIntExtra(
                "com.galvemex.mobileapps.userinterface.StayConnectedFeature.SERVICE_TYPES_FLAG",
                0
            ) ?: 0,
        )

        // Only a true result asks the system to recreate the service after it is killed, so a
        // failed foreground start is not retried automatically.
        return when (result) {
            true -> START_STICKY
            else -> START_NOT_STICKY
        }
    }

    private fun collectLocationData() {
        lifecycleScope.launch {
            hdFinderManager.collectLocationIfPossible(LocationCollectionContext.BACKGROUND)
        }
    }

    private fun keepMonitoringServiceStarted() {
        lifecycleScope.launch {
            try {
                // Keeps monitoring started until the lifecycle scope is cancelled.
                monitoringManager.whileStarted {
                    // Suspends until the lifecycle scope is cancelled, so whileStarted's block
                    // never returns on its own while the service lives.
                    awaitCancellation()
                }
            } catch (exception: Exception) {
                // Cancellation is rethrown so the coroutine ends normally when the scope is
                // cancelled; any other failure is only logged and ends just this coroutine,
                // leaving the other launched tasks running.
                when (exception) {
                    is CancellationException -> throw exception

                    else -> Log.e("StayConnectedService", "Failed to keep service started", exception)
                }
            }
        }
    }

    private fun createNotificationChannel() {
        with(NotificationManagerCompat.from(this)) {
            // A created channel keeps its importance and badge settings, so these settings only
            // take effect under the new ID; the channel with the old ID is removed so it no longer
            // shows in the app's settings.
            deleteNotificationChannel(OLD_NOTIFICATION_CHANNEL_ID)

            // Repeating this on every onCreate is harmless: an existing channel with this ID keeps
            // its settings, and only its name is refreshed.
            createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    getNotificationContentTitle(),
                    NotificationManagerCompat.IMPORTANCE_DEFAULT,
                ).apply {
                    setShowBadge(false)
                },
            )
        }
    }

    /**
     * FOREGROUND_SERVICE_IMMEDIATE shows the notification without the platform's display delay,
     * and setOnlyAlertOnce stops repeated posts from alerting again; the text is repeated in
     * BigTextStyle so long content can expand.
     */
    private fun getNotification(): Notification {
        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(getNotificationContentTitle())
            .setContentText(getNotificationContentText())
            .setSmallIcon(R.drawable.ic_notification)
            .setStyle(NotificationCompat.BigTextStyle().bigText(getNotificationContentText()))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setOnlyAlertOnce(true)
            .build()
        return notification
    }

    private fun getNotificationContentTitle(): String {
        return getString(R.string.stay_connected_notification_title)
    }

    private fun getNotificationContentText(): String {
        return getString(R.string.stay_connected_notification_text)
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "CONNECTION_MANAGEMENT_2"
        private const val OLD_NOTIFICATION_CHANNEL_ID = "CONNECTION_MANAGEMENT"
        private const val NOTIFICATION_ID = 17
    }
}
