package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import androidx.navigation.findNavController
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.patientinsights.ProblemType
import com.galvemex.mobileapps.patientinsights.Situation
import com.galvemex.mobileapps.patientinsights.facade.impl.InsightsImpl
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.insightsactivation.activateInsights
import com.galvemex.mobileapps.userinterface.insightsactivation.insightsBackend
import com.galvemex.mobileapps.userinterface.insightsactivation.online
import com.galvemex.mobileapps.userinterface.onboardingworkflow.hiltSingleton
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class PatientRatingFromStartTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() { insightsBackend }
    }

    // A bad rating of the current situation, screen by screen, reaches the backend with its answers
    @Test
    fun ratingOfTheCurrentSituationReachesTheBackend() {
        // Both calls come before openScreen, so the app starts already online and with insights
        // activated.
        online()
        activateInsights()
        val activity = openScreen()
        val root = activity.window.decorView
        // the features the backend enables for the patient (ratings among them), as the app's own activation fetches them:
        // Submit is enabled only then
        runBlocking { hiltSingleton(InsightsImpl::class.java).checkEnabledInsightsFeatures() }
        // Home's "Rate" (VolumeControlViewModel.onRatingsClicked) navigates here
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_rating_selection)
        // Every following tap looks up its target by text, so pending work runs first and the
        // selection screen's texts are present.
        idle()
        val translations = TranslationManager(activity)
        click(root, "I have problems hearing")
        click(root, "Sound quality")
        click(root, "Yes")
        click(root, "2 to 3")
        // Situation and problem are tapped by their translated names, so these taps follow the
        // app's own wording of the enum values rather than fixed strings.
        click(root, translations.translate(Situation.QUIET_CONVERSATION))
        click(root, translations.translate(ProblemType.GENERAL_TINNY))
        click(root, "Submit")
        // Gives the submission time to reach the backend; single() below throws if no rating or
        // more than one arrived.
        idle(2000)
        assertTrue(texts(root).contains("Thank you"))
        val rating = insightsBackend.ratings.single()
        // with the HI state captured from the connected left device
        assertEquals(listOf("BAD", "SOUND_QUALITY", "true", "TWO_TO_THREE", "QUIET_CONVERSATION", "GENERAL_TINNY", "patient-fitting-", "true", "false"),
            listOf("rating", "feedbackCategory", "isCurrentlyInEnvironment", "numberOfPeople", "situation", "problem", "endUserId",
                "hiStateCaptureLeft", "hiStateCaptureRight").map { rating.getString(it) })
    }
}
