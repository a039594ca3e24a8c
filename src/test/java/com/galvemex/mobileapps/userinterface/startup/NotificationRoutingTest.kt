/*
 * Checks that RoutingActivity, when started with responseType and responseId extras, starts
 * NavigationActivity and passes the payload on. The payload travels inside a bundle extra named
 * NotificationProperties. nextStartedActivity returns the intent that was started, and the test
 * reads it.
 */
package com.galvemex.mobileapps.userinterface.startup

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.nextStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class NotificationRoutingTest {

    // A launch intent that carries a push payload opens the notification in NavigationActivity
    @Test
    fun pushPayloadOpensTheNotificationInNavigationActivity() {
        val launch = Intent(ApplicationProvider.getApplicationContext(), RoutingActivity::class.java)
            .putExtra("responseType", "RatingResponse").putExtra("responseId", "42")
        // setup() moves the activity through create, start and resume, so its routing runs before
        // the started intent is read.
        Robolectric.buildActivity(RoutingActivity::class.java, launch).setup()
        val next = nextStartedActivity()
        assertEquals(NavigationActivity::class.java.name, next.component?.className)
        // responseId must arrive inside the NotificationProperties bundle and not as a top-level
        // extra; if the bundle is missing, the comparison fails against null.
        assertEquals("42", next.getBundleExtra("NotificationProperties")?.getString("responseId"))
    }
}
