package com.galvemex.mobileapps.userinterface.usage.lifestyle

import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class LifestyleFromStartTest {
    // The Lifestyle tab reads the paired device's data logging (10 days, 8 h 30 min 30 s a day) and its
    // automat's hours by sound class, and shows the average daily wearing time and the share of each sound
    // environment; tapping one opens its details.
    @Test
    fun showsWearingTimeAndSoundEnvironments() {
        val activity = openScreen(R.id.navigation_lifestyle)
        // the device's logs come over its link, on threads that run in real time
        repeat(60) { if (texts(activity.window.decorView).none { it.endsWith("8 hours 30 minutes") }) { Thread.sleep(150); idle(250) } }
        idle(1000)
        val shown = texts(activity.window.decorView)
        assertTrue(shown.any { it.endsWith("8 hours 30 minutes") })
        assertEquals(listOf("In quiet", "20%", "In a small group", "10%", "In a crowd", "5%", "In noise", "5%"),
            shown.subList(shown.indexOf("In quiet"), shown.indexOf("In quiet") + 8))
        assertEquals(listOf("Quiet", "40%", "Noise", "10%"), shown.subList(shown.indexOf("Quiet"), shown.indexOf("Quiet") + 4))
        click(activity.window.decorView, "In quiet")
        idle(2000)
        assertTrue(texts(activity.window.decorView).containsAll(listOf("20% In quiet", "Time spent talking in quiet places.")))
    }
}
