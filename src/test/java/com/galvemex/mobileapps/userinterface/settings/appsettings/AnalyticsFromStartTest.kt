/*
 * Opens More, then Analytics, and checks that the share-usage switch mirrors the UserConsent
 * opt-out flag. A checked switch means opt-out is off. Each tap on the "Share usage data" text
 * flips both the switch and the flag.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings

import android.widget.CompoundButton
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.openScreen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class AnalyticsFromStartTest {

    // More → Analytics shows the consent given in the onboarding (sharing accepted); a tap withdraws it and one more gives it again
    @Test
    fun analyticsSwitchShowsAndChangesTheConsent() {
        val activity = openScreen(R.id.navigation_more)
        val root = activity.window.decorView
        click(root, activity.getString(R.string.appsettings_analytics))
        val switch = activity.findViewById<CompoundButton>(R.id.analytics_share_usage_data_switch)
        // This is the consent object resolved from the app's container, which the screen also
        // writes to.
        val consent = BridgeModuleMediator.resolveWithLog(UserConsent::class.java)
        assertTrue(switch.isChecked)
        click(root, "Share usage data")
        // After one tap, opt-out is on and the switch is unchecked: the switch always shows the
        // inverse of isOptOutEnabled.
        assertTrue(consent.isOptOutEnabled())
        assertFalse(switch.isChecked)
        click(root, "Share usage data")
        assertFalse(consent.isOptOutEnabled())
        assertTrue(switch.isChecked)
    }
}
