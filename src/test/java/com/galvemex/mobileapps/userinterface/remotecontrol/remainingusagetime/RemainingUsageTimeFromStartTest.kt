package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import com.galvemex.communicationtypes.generated.BatteryRemainingUsageTime
import com.galvemex.communicationtypes.generated.BatteryRemainingUsageTimeDeviceObject
import com.galvemex.communicationtypes.generated.BatteryRemainingUsageTimeQuality
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.StayConnectedService
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.onboardingworkflow.hiltSingleton
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.HomeScreen
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState
import com.galvemex.mobileapps.userinterface.settings.isOn
import com.galvemex.mobileapps.userinterface.settings.switches
import com.galvemex.mobileapps.userinterface.settings.tap
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobilecore.standin.standInHearingDevices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class RemainingUsageTimeFromStartTest {

    // The home header shows the device's remaining usage time (the stand-in's 600 min); with the low-battery
    // notification switched on, the stay-connected service posts it once the device's time falls below one hour
    @Test
    fun lowRemainingUsageTimeIsNotified() {
        val app = RuntimeEnvironment.getApplication()
        val activity = openScreen(R.id.navigation_notification_center)
        val root = activity.window.decorView
        val screen = HomeScreen(activity)
        // Waiting for exactly one switch lets single() below act on the Low battery switch without
        // picking among several.
        screen.waitFor { "Low battery" in texts(root) && switches(root).size == 1 }
        switches(root).single().tap()
        assertTrue(switches(root).single().isOn)
        // the user stays connected: the system runs the stay-connected service the app starts
        hiltSingleton(RealStayConnectedState::class.java).setStayConnectedEnabled(true)
        idle(2000)
        // Robolectric records started services instead of running them. nextStartedService takes
        // the next one and gives null when none remain, which ends the sequence. first walks the
        // recorded intents until the stay-connected one and throws if it was never started.
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == StayConnectedService::class.java.name }
        // Creates the service and delivers its start command by hand, with flags 0 and start id 1,
        // using the intent the app sent.
        Robolectric.buildService(StayConnectedService::class.java, intent).create().startCommand(0, 1)
        click(root, "Home")
        // Gives null while the battery view is not in the layout, so waitFor keeps polling instead
        // of failing.
        val header = { activity.findViewById<View>(R.id.battery_remaining_time_view)?.let(::texts) }
        screen.waitFor { header() == listOf("About 10 hours") }
        assertEquals(listOf("About 10 hours"), header())

        standInHearingDevices.getValue(HomeScreen.ADDRESS).deviceObjects[DeviceObjectId.BATTERY_REMAINING_USAGE_TIME] =
            BatteryRemainingUsageTimeDeviceObject(BatteryRemainingUsageTime(45, BatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE))
        // getNotification gives null until a notification with id 111 is posted, so the wait below
        // can poll it.
        val notification = { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(111) }
        screen.waitFor { header() == listOf("Less than 1 hour") && notification() != null }
        assertEquals(listOf("Less than 1 hour"), header())
        assertEquals("Battery low", notification()!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(RUT_CHANNEL_ID, notification()!!.channelId)
    }
}
