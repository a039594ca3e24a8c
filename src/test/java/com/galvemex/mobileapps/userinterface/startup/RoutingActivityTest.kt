package com.galvemex.mobileapps.userinterface.startup

import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.nextStartedActivity
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class RoutingActivityTest {
    // J02: a first start plays the splash and goes on to onboarding
    @Test
    fun firstStartGoesToOnboarding() {
        Robolectric.buildActivity(RoutingActivity::class.java).setup()
        assertEquals(OnboardingNavigationActivity::class.java.name, nextStartedActivity().component?.className)
    }
}
