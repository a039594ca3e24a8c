/*
 * Takes Firebase Cloud Messaging callbacks in a Hilt-injected service. It converts each incoming
 * message into the app's Notification and passes it to the injected foreground sink.
 */
package com.galvemex.mobileapps.userinterface.firebase

import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import com.galvemex.mobileapps.userinterface.notification.ForegroundNotificationSink
import com.galvemex.mobileapps.userinterface.notification.Notification
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FirebaseService : Hilt_FirebaseService() {
    companion object {
        private const val TAG = "FirebaseService"
    }

    /**
     * Hilt sets this field when the service is created, before the messaging callbacks run.
     */
    @Inject
    lateinit var foregroundNotificationSink: ForegroundNotificationSink

    /**
     * The token is neither stored nor sent here. The call only defers to the superclass.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    /**
     * When fromRemoteMessage returns null, the elvis return drops the message quietly after the
     * debug log, and the sink is not called.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Log.d(TAG, "onMessageReceived: Received firebase message")

        // Get the notification from the remote message and forward it to the application
        foregroundNotificationSink.acceptForegroundNotification(
            notification =
                Notification.fromRemoteMessage(message)
                    ?: return,
        )
    }
}
