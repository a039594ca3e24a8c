/*
 * Checks the path of a professional's reply to a patient rating, from submission through push to
 * the Fx dialog. Insights are set online and activated before the screen opens, and a rating is
 * submitted through PatientRatingService. The shared insightsBackend then builds a reply push for
 * its newest stored rating, and that push reaches FirebaseService as a RemoteMessage. Finally the
 * test reads the dialog tagged FxFragment and the actions the backend recorded.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.patientinsights.FeedbackCategory
import com.galvemex.mobileapps.patientinsights.NumberOfPeople
import com.galvemex.mobileapps.patientinsights.PatientRating
import com.galvemex.mobileapps.patientinsights.PatientRatingService
import com.galvemex.mobileapps.patientinsights.ProblemType
import com.galvemex.mobileapps.patientinsights.Rating
import com.galvemex.mobileapps.patientinsights.Situation
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.firebase.FirebaseService
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.insightsactivation.activateInsights
import com.galvemex.mobileapps.userinterface.insightsactivation.insightsBackend
import com.galvemex.mobileapps.userinterface.insightsactivation.online
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class RatingReplyFromStartTest {
    companion object {
        /**
         * Reading insightsBackend once before the tests runs its initialization before any app
         * starts; that access is the whole body.
         */
        @JvmStatic @BeforeClass
        fun startBackend() { insightsBackend }
    }

    // The professional's reply to a stored rating arrives as a push, shows in the Fx dialog, and its opening is reported
    @Test
    fun replyToARatingIsShownAndItsOpeningReported() {
        // These calls run before openScreen, so the screen opens with insights already online and
        // activated.
        online()
        activateInsights()
        val activity = openScreen()
        // The cast throws ClassCastException if resolveWithLog returns something other than a
        // PatientRatingService.
        val service = BridgeModuleMediator.resolveWithLog(PatientRatingService::class.java) as PatientRatingService
        service.submitPatientRatingAsync(PatientRating(Rating.BAD, FeedbackCategory.SOUND_QUALITY, true, NumberOfPeople.ONE,
            Situation.WATCHING_TV, ProblemType.TV_UNDERSTANDING_VOICES_ON_TV, null, null, null, Date(), 0))
        // Idles for two seconds so the asynchronous submit has stored the rating before the reply
        // below refers to it.
        idle(2000)
        // lastIndex picks the newest stored rating, the one just submitted. The push returned is a
        // map of string fields.
        val push = insightsBackend.replyTo(insightsBackend.ratings.lastIndex, "Your TV program", "Try the TV program in the evening.")
        // Each push entry becomes a string extra of the Bundle, and onMessageReceived is called
        // directly on a service that Robolectric builds.
        Robolectric.setupService(FirebaseService::class.java).onMessageReceived(RemoteMessage(Bundle().apply { push.forEach { (k, v) -> putString(k, v) } }))
        idle(3000)
        // The cast throws if the FxFragment tag is missing or names a fragment that is not a
        // DialogFragment.
        val dialog = activity.supportFragmentManager.findFragmentByTag("FxFragment") as DialogFragment
        assertTrue(texts(dialog.requireDialog().window!!.decorView).containsAll(listOf("Your TV program", "Try the TV program in the evening.")))
        // Exactly one action must be recorded, and it must carry the push's responseId; a second
        // report would make the list longer and fail.
        assertEquals(listOf(push["responseId"]), insightsBackend.actions.map { it.first })
    }
}
