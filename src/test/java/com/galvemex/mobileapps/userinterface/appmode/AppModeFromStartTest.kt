/*
 * Drives the onboarding with OnboardingWalk from a state where onboarding counts as done but no
 * app mode is kept, so the walk lands on the app-mode choice. It opens the help page, returns with
 * OK, picks Classic and continues, then checks the stored mode and the activity started next.
 */
package com.galvemex.mobileapps.userinterface.appmode

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.completeOnboarding
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.nextStartedActivity
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingWalk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class AppModeFromStartTest {

    // The onboarding's last step: its help page's OK leads back to the choice; choosing Classic is kept and the tab shell follows
    @Test
    fun choosingClassicEndsTheOnboarding() {
        val walk = OnboardingWalk()
        completeOnboarding(walk.app)
        // Removing the stored "appMode" key after completeOnboarding leaves the app-mode choice
        // open when the walk starts.
        BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java).removeKey("appMode")
        // The walk is started only after the store is prepared.
        walk.start()
        assertTrue(walk.texts().containsAll(listOf("App mode", "Advanced", "Classic", "Continue")))
        walk.tap("Help")
        // The screen's texts are the failure message, so a failed check shows what was on screen.
        assertTrue(walk.texts().toString(), "Classic mode shows one large volume control and your programs in a list." in walk.texts())
        walk.tap("OK")
        assertTrue(walk.texts().containsAll(listOf("App mode", "Advanced", "Classic", "Continue")))
        // After OK the help text is gone, so the choice screen is shown again in its place.
        assertFalse("Classic mode shows one large volume control and your programs in a list." in walk.texts())
        // tap returns the walk, so the two taps chain; Continue comes after the pick.
        walk.tap("Classic").tap("Continue")
        assertEquals(AppMode.CLASSIC, BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).getAppMode())
        // The tab shell is NavigationActivity, reported by nextStartedActivity as the activity
        // launched when the onboarding ends.
        assertEquals(NavigationActivity::class.java.name, nextStartedActivity().component?.className)
    }
}
