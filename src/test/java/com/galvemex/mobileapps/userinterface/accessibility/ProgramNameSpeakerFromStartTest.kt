/*
 * Opens the app's screen through the shared openScreen helper, creates the stay-connected service
 * with Robolectric and then drives its text-to-speech engine by hand through ShadowTextToSpeech.
 * The test waits for the engine instance, gives it a voice, reports a successful init and checks
 * that exactly one text was spoken.
 */
package com.galvemex.mobileapps.userinterface.accessibility

import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.StayConnectedService
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.remotecontrol.HomeScreen
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class ProgramNameSpeakerFromStartTest {

    // With program names switched on, the stay-connected service speaks the device's active program
    @Test
    fun theStayConnectedServiceSpeaksTheActiveProgramName() {
        // The screen is opened first; HomeScreen below wraps this activity only for its waitFor.
        val activity = openScreen()
        // Only onCreate runs; the service is neither started nor bound.
        val service = Robolectric.buildService(StayConnectedService::class.java).create().get()
        // the developer menu's switch
        service.programNameSpeaker.setShouldSpeakProgramNames(true)
        val screen = HomeScreen(activity)
        // The engine appears only after the switch is set, so the test polls until the shadow
        // records an instance.
        screen.waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }

        // the engine starts with a voice of the phone's language and reports itself ready
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()!!
        tts.setVoice(Voice("default", Locale.getDefault(), Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet()))
        // The init listener is kept on the shadow; calling it with SUCCESS after the voice is set
        // runs the engine's ready path.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        screen.waitFor { shadowOf(tts).spokenTextList.isNotEmpty() }
        // Lets any further queued work run, so a second utterance would reach the list before the
        // check.
        idle()

        // Equality with a one-element list fails on any extra or repeated speech.
        assertEquals(listOf("Music"), shadowOf(tts).spokenTextList)
    }
}
