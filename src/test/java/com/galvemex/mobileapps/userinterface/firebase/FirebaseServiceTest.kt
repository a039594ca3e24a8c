/*
 * Starts FirebaseService under Robolectric and collects its foreground notification flow on an
 * unconfined coroutine started undispatched. This way the collector is already inside collect
 * before the first message is delivered. Two messages are sent: one carrying a responseType, and
 * one carrying only a responseId. Only the first is expected to come out of the flow.
 */
package com.galvemex.mobileapps.userinterface.firebase

import android.os.Bundle
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.notification.ForegroundNotificationSource
import com.galvemex.mobileapps.userinterface.notification.Notification
import com.galvemex.mobileapps.userinterface.notification.ResponseType
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A push message that arrives in the foreground reaches the app's foreground notification flow
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class FirebaseServiceTest {

    @Test
    fun foregroundMessageIsForwardedAndOneWithoutResponseTypeDropped() {
        val service = Robolectric.setupService(FirebaseService::class.java)
        val received = mutableListOf<Notification>()
        // The service's sink is read back as a ForegroundNotificationSource, so the test collects
        // from the same object the service emits into.
        val collecting = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            (service.foregroundNotificationSink as ForegroundNotificationSource).foregroundNotifications.collect { received += it }
        }
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("responseType", "AsyncDS") }))
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("responseId", "7") }))
        // Cancelling the job stops the GlobalScope collector so it does not outlive the test.
        collecting.cancel()
        // Only responseType is compared, so other Notification fields do not affect the check.
        assertEquals(listOf(ResponseType.AsyncDS), received.map { it.responseType })
    }
}
