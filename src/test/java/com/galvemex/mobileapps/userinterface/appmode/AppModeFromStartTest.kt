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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class AppModeFromStartTest {

    // J11: the onboarding's last step: choosing Classic is kept and the tab shell follows
    @Test
    fun choosingClassicEndsTheOnboarding() {
        val walk = OnboardingWalk()
        completeOnboarding(walk.app)
        BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java).removeKey("appMode")
        walk.start()
        assertTrue(walk.texts().containsAll(listOf("App mode", "Advanced", "Classic", "Continue")))
        walk.tap("Classic").tap("Continue")
        assertEquals(AppMode.CLASSIC, BridgeModuleMediator.resolveWithLog(AppModeManager::class.java).getAppMode())
        assertEquals(NavigationActivity::class.java.name, nextStartedActivity().component?.className)
    }
}
