package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ClarityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.insightsactivation.activateInsights
import com.galvemex.mobileapps.userinterface.insightsactivation.insightsBackend
import com.galvemex.mobileapps.userinterface.insightsactivation.online
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.HomeScreen
import com.galvemex.mobileapps.userinterface.settings.layOutCompose
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobilecore.standin.standInHearingDevices
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class], qualifiers = "w360dp-h1000dp")
class RemoteFineTuningFromStartTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() { insightsBackend }
    }

    // Devices -> Adjustments lists the professional's fine-tunings of the hearing system (its id read from the device's
    // shared client data); opening it acknowledges it, applying it writes it to the device and flags it applied
    @Test
    fun appliesTheProfessionalsFineTuning() {
        online()
        activateInsights()
        val activity = openScreen(R.id.navigation_hearing_aids)
        val root = activity.window.decorView
        val screen = HomeScreen(activity)
        val device = standInHearingDevices.getValue(HomeScreen.ADDRESS)
        // speech clarity at half its strength in Music (program type 8, instance 1), at 0.75 in Speech in noise (6, 2) a day
        // later, and a fine-tuning of another hearing system
        val clarityIn = { program: String, strength: Double -> JSONArray("""[{"side":"Left","samObjectsData":[{"key":"ClarityConfigurationTable",
            "value":{"clarityConfigurations":[{"programInstanceKey":$program,"strength":$strength}]}}]}]""") }
        insightsBackend.fineTuning(device.hearingSystemId.toString(), "Clearer speech in music", clarityIn("""{"programType":8,"instanceNr":1}""", 0.5))
        insightsBackend.fineTuning(device.hearingSystemId.toString(), "Clearer speech in noise", clarityIn("""{"programType":6,"instanceNr":2}""", 0.75))
        insightsBackend.fittingSessions.last().put("createdOn", "2026-12-02T09:00:00Z")
        insightsBackend.fineTuning(java.util.UUID.randomUUID().toString(), "Another hearing system", clarityIn("""{"programType":8,"instanceNr":1}""", 0.0))
        val session = insightsBackend.fittingSessions.first()
        idle(2000)
        layOutCompose(root)
        click(root, "Adjustments")
        // the backend answers in real time; a condition is checked every 50 ms of the looper's clock, so a screen that
        // closes by itself is seen while it shows
        val until = { condition: () -> Boolean -> repeat(500) { if (!condition()) { idle(50); Thread.sleep(20) } } }
        until { layOutCompose(root); "Adjustment 0" in texts(root) }
        assertTrue(texts(root).containsAll(listOf("Adjustment 0", "Adjustment 1", "New")) && "Adjustment 2" !in texts(root))

        click(root, "Adjustment 0")
        until { layOutCompose(root); "Apply adjustment" in texts(root) && session.getString("state") == "Acknowledged" }
        assertTrue("Clearer speech in music" in texts(root))
        assertEquals("Acknowledged", session.getString("state"))

        click(root, "Apply adjustment")
        until { screen.windows().any { "Continue" in texts(it) } }
        click(screen.windows().last { "Continue" in texts(it) }, "Continue")
        val clarity = { (DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE.deserialize(device.deviceObjects.getValue(DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE).serialize()) as ClarityControlStrengthTableDeviceObject).content.first() }
        // Applying shows for two seconds while the looper runs on, as on a phone, then the battery check reads; the dialog
        // then tells that the adjustment has been applied until its animation has played; the device holds Music's new clarity
        var done = false
        until { done = done || screen.windows().any { layOutCompose(it); "The adjustment has been applied." in texts(it) }; done && session.getString("state") == "Applied" }
        assertTrue(done)
        assertEquals(AbsoluteStrength(Q0_7(0.5)), clarity())
        assertEquals("Applied", session.getString("state"))
    }
}
