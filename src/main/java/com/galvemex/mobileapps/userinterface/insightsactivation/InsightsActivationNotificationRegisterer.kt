/*
 * Singleton that starts watching the insights feature state as soon as it is constructed. Whenever
 * the state reports Enabled, it turns on Firebase Messaging auto-init and passes the device's FCM
 * token to FxService. The collector runs on GlobalScope, so it lives for the whole process and is
 * not tied to any screen. The Play Services token Task is turned into a suspending call; a failed
 * task gives null, a warning log and no registration.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import androidx.annotation.VisibleForTesting
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.Task
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.fx.FxService
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resume

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class InsightsActivationNotificationRegisterer @Inject internal constructor(
    private val insights: Insights,
    private val fxService: FxService,
    private val platformLogger: PlatformLogger,
) {
    init {
        enableFirebaseMessageOnInsightsActivated()
    }

    /**
     * Enable push notifications on Firebase when Insights have been activated
     */
    private fun enableFirebaseMessageOnInsightsActivated() {
        // Each Enabled emission triggers a new token registration, so repeated emissions register
        // the token again.
        GlobalScope.launch {
            insights.insightsState.collect {
                if (it == Insights.FeatureState.Enabled) {
                    enableFirebaseMessaging()
                }
            }
        }
    }

    @VisibleForTesting
    internal suspend fun enableFirebaseMessaging() {
        with(FirebaseMessaging.getInstance()) {
            if (!isAutoInitEnabled) {
                isAutoInitEnabled = true
            }
        }
        registerFirebaseToken()
    }

    private suspend fun registerFirebaseToken() {
        getFcmToken()?.let { fcmToken ->
            fxService.registerFcmTokenAsync(fcmToken)
        }
    }

    private suspend fun getFcmToken(): String? {
        val taskResult = getFcmTokenTaskResult()
        val fcmToken: String? = when {
            // result is read only on success because reading it from a failed Task throws.
            taskResult.isSuccessful -> taskResult.result
            else -> null
        }
        if (fcmToken == null) {
            platformLogger.log(LogLevel.WARNING, "Unable to get Firebase Token")
        }
        return fcmToken
    }

    private suspend fun getFcmTokenTaskResult() = suspendCancellableCoroutine<Task<String>> { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            // Resumes with the completed task whatever its outcome; getFcmToken checks whether it
            // succeeded.
            continuation.resume(it)
        }
    }
}
