package com.galvemex.mobileapps.userinterface.more

import android.content.Intent
import android.net.Uri
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.nextStartedActivity
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import android.content.pm.PackageInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class FeedbackFromStartTest {

    // After an optional program was added the home screen asks Google Play for the review flow;
    // More -> App feedback and Join the testing pool open their pages in the browser
    @Test
    fun asksForAReviewAndOpensTheFeedbackPages() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending"; versionCode = 82_000_000; longVersionCode = 82_000_000 })
        BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java).storeBool("optionalProgramWasJustAdded", true)
        val activity = openScreen(R.id.navigation_more)
        // the home screen's resume asked Google Play's review service; the stand-in Play Store is not the
        // official one, so the request fails and the prompt is not marked shown (it is asked again next time)
        assertTrue(ShadowLog.getLogs().any { it.msg.endsWith("requestInAppReview (${app.packageName})") })
        assertTrue(ShadowLog.getLogs().any { "Play Store Rating failed" in it.msg })
        assertFalse(BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java).retrieveBool("playStoreRatingShown", false))
        val root = activity.window.decorView
        assertTrue(texts(root).containsAll(listOf("Share your feedback", "Join the testing pool", "App feedback")))
        click(root, "App feedback")
        assertEquals(Uri.parse(activity.getString(R.string.app_feedback_url)), nextStartedActivity().data)
        click(root, "Join the testing pool")
        assertEquals(Uri.parse(activity.getString(R.string.join_testing_pool_url)), nextStartedActivity().data)
    }
}
