package com.galvemex.mobileapps.userinterface.bluetoothStreaming

import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingWalk
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class BluetoothStreamingFromStartTest {

    // After pairing, the streaming step offers the instructions for pairing in the phone's Bluetooth settings, then goes on
    @Test
    fun streamingStepShowsThePairingInstructions() {
        val walk = OnboardingWalk().start().throughIntroduction().throughBluetooth().throughPairing()
        assertTrue(walk.texts().containsAll(listOf("Streaming and phone calls", "See instructions", "Pair later")))
        walk.tap("See instructions")
        assertTrue(walk.texts().containsAll(listOf("Pair for streaming and calls", "Open app settings", "Continue")))
        assertTrue(walk.texts()[1].startsWith("1. Open the Bluetooth settings of your phone."))
        // done with the instructions: the streaming step is finished and the onboarding goes on (the notification
        // permission step, as the device reports its remaining usage time)
        walk.tap("Continue")
        assertTrue("Allow notifications" in walk.texts())
    }
}
