/*
 * Starts the app on More, opens About the app by its string resource, and checks the rendered
 * texts against the exact strings that AboutScreenTest reads from the binding.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.about

import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class AboutFromStartTest {

    // More → About the app shows the version and the medical-device UDI label
    @Test
    fun moreAboutShowsVersionAndUdiLabel() {
        val activity = openScreen(R.id.navigation_more)
        click(activity.window.decorView, activity.getString(R.string.appsettings_aboutapp))
        val shown = texts(activity.window.decorView)
        // The shown texts are passed as the assertion message, so a failure prints everything on
        // screen.
        assertTrue(shown.toString(), "Version: 5.5.2" in shown)
        // The label is matched as one whole text, line breaks and trailing newline included.
        assertTrue(shown.toString(), "(01)00000000000000\n(10)5.5.2" in shown)
        assertTrue(shown.toString(), "(11)20240601\n(240)RCAPP55\n" in shown)
    }
}
