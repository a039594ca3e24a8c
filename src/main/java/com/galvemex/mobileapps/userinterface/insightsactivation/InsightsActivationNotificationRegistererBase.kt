/*
 * Fetches the current Firebase Cloud Messaging token and hands it to FxService for registration.
 * Subclasses may override either step.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import com.google.firebase.messaging.FirebaseMessaging
import com.galvemex.mobileapps.patientinsights.fx.FxService
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger

/**
 * The base class for handling insights activation FCM token registration
 */
abstract class InsightsActivationNotificationRegistererBase internal constructor(
    private val fxService: FxService,
    private val platformLogger: PlatformLogger
)
{
    open fun registerFirebaseToken() {
        // The listener runs only once the token task finishes, so this method returns before
        // registration happens.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                platformLogger.log(LogLevel.WARNING, "Unable to get Firebase Token")
                // On failure nothing is registered, and no retry is made here.
                return@addOnCompleteListener
            }

            val token = task.result
            registerFcmToken(token)
        }
    }

    protected open fun registerFcmToken(token: String?) {
        fxService.registerFcmTokenAsync(token)
    }
}
