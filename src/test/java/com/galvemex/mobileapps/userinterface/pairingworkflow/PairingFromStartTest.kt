package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.bluetooth.BluetoothDevice
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingWalk
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceSide
import com.galvemex.mobilecore.standin.StandInHearingDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class PairingFromStartTest {

    // The introduction's instruction buttons show how to restart each kind of hearing aid; the discovery lists
    // the stand-in device; tapping it pairs it (its name on the connecting page, bonded, kept in the pairing history)
    @Test
    fun pairsTheDiscoveredStandInDevice() {
        val walk = OnboardingWalk().start().throughIntroduction().throughBluetooth()
        assertTrue("Pair your hearing aids" in walk.texts())
        for ((button, description) in listOf("Rechargeable" to "Put your hearing aids in the charger, then take them out again.",
                "Non-rechargeable" to "Open and close the battery door of each hearing aid.")) {
            walk.tap(button)
            val instructions = ShadowDialog.getLatestDialog()
            assertTrue(button, instructions?.isShowing == true && description in texts(instructions.window!!.decorView))
            click(instructions.window!!.decorView, "Close")
            assertFalse(instructions.isShowing)
        }
        val device = walk.device
        walk.tap("Continue")
        assertEquals(listOf("Close", "Help", "Searching for hearing aids…"), walk.texts())
        // the device advertises until the discovery (the native stand-in's, on its own thread) lists it
        repeat(120) { if ("HD Left" !in walk.texts()) { device.advertise(); Thread.sleep(150); idle(500) } }
        assertTrue("HD Left" in walk.texts())
        click(walk.activity.window.decorView, "HD Left")
        // the connecting page shows the device's name until two seconds after the pairing, then gives way by itself:
        // it is looked for while the looper runs, in small steps
        var connecting = false
        repeat(100) { connecting = connecting || walk.texts() == listOf("Reconnecting…", "HD Left"); if (!connecting) idle(100) }
        assertTrue(walk.texts().toString(), connecting)
        // the bond comes first, the history once the native stand-in hears of the pairing on its own queue
        val store = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)
        repeat(50) { if ("2411A0042" !in store.retrieveString("PairingService.History", "")) { idle(1000); Thread.sleep(100) } }
        assertEquals(BluetoothDevice.BOND_BONDED, device.bluetoothDevice.bondState)
        val history = store.retrieveString("PairingService.History", "")
        assertTrue(history, "2411A0042" in history && "HD Left" in history)
        // pairing done: the onboarding goes on to Bluetooth streaming
        repeat(20) { if ("Streaming and phone calls" !in walk.texts()) { idle(1000); Thread.sleep(100) } }
        assertTrue("Streaming and phone calls" in walk.texts())
    }
}

/** Pairing with a left and a right hearing aid: a class of its own, as the app starts once a process (the SDK is process-wide). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class BinauralPairingFromStartTest {

    // the left and the right stand-in of one binaural group are listed as one card that shows both names; tapping it
    // pairs both (both bonded, both in the pairing history) and the onboarding goes on to Bluetooth streaming
    @Test
    fun pairsTheLeftAndRightOfOneBinauralGroup() {
        val walk = OnboardingWalk().start().throughIntroduction().throughBluetooth().tap("Continue")
        val devices = listOf(walk.device, StandInHearingDevice(walk.app, "C0:FF:EE:00:00:12", "HD Right", serialNumber = "2411A0043", side = DeviceSide.RIGHT))
        val names = listOf("HD Left", "HD Right")
        repeat(120) { if (!walk.texts().containsAll(names)) { devices.forEach { it.advertise() }; Thread.sleep(150); idle(500) } }
        assertTrue(walk.texts().toString(), walk.texts().containsAll(names))
        walk.tap("HD Left")
        val store = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)
        val serials = listOf("2411A0042", "2411A0043")
        repeat(50) { if (!serials.all { it in store.retrieveString("PairingService.History", "") }) { idle(1000); Thread.sleep(100) } }
        devices.forEach { assertEquals(it.name, BluetoothDevice.BOND_BONDED, it.bluetoothDevice.bondState) }
        val history = store.retrieveString("PairingService.History", "")
        assertTrue(history, serials.all { it in history })
        repeat(20) { if ("Streaming and phone calls" !in walk.texts()) { idle(1000); Thread.sleep(100) } }
        assertTrue(walk.texts().toString(), "Streaming and phone calls" in walk.texts())
    }
}
