package com.galvemex.mobileapps.userinterface.settings

import com.galvemex.mobilecore.standin.standInHearingDevices
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class NoConnectionFromStartTest {

    // On a device setting page (the left device's double-tap action) the device dropping the link and staying away
    // pushes the "no connection" page over it, with the page's own toolbar title
    @Test
    fun aDroppedLinkBringsTheNoConnectionPage() {
        val activity = openScreen(R.id.navigation_tap_control)
        val root = activity.window.decorView
        // the device's link comes up in real time
        repeat(60) { if ("Off" !in texts(root)) { idle(250); Thread.sleep(100) } }
        click(root, "Off")
        for (i in 1..40) { if ("Voice assistant" in texts(root)) break; idle(250) }
        val device = standInHearingDevices.values.single()
        shadowOf(device.bluetoothDevice).setGattConnectionInterceptor { } // no answer to the app's reconnection
        device.dropLinkOnNextRequest = true
        click(root, "Voice assistant")
        val description = activity.getString(R.string.noconnection_description)
        for (i in 1..40) { if (description in texts(root)) break; idle(250) }
        val shown = texts(root)
        assertTrue(shown.toString(), description in shown && "Left side" in shown)
        assertFalse(shown.toString(), "Voice assistant" in shown)
    }
}
