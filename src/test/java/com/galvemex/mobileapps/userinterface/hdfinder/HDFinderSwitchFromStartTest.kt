/*
 * Toggles the finder's Compose switch by invoking its OnClick semantics action directly, then
 * checks the HD_FINDER flag in KeyValueStore. Turning the finder on stores true at once. Turning
 * it off first shows a confirmation dialog, and only after its OK is the flag false and the off
 * notice visible again.
 */
package com.galvemex.mobileapps.userinterface.hdfinder

import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsActions
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.settings.switches
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class HDFinderSwitchFromStartTest {

    // The user turns the finder on (stored: location recording is allowed), then off: the app asks
    // first, and after OK the setting is stored off and the off notice is back
    @Test
    fun turningTheFinderOnAndOffIsStoredAndOffIsConfirmedFirst() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val store = BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java)
        val activity = openScreen(R.id.navigation_hd_finder)
        val root = activity.window.decorView
        // The switch is a Compose node, not a View, so its semantics click action is invoked; !!
        // fails the test if the node has no click action.
        switches(root).first().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The default is false, so this passes only if true was actually stored.
        assertTrue(store.retrieveBool("HD_FINDER", false))

        // The switch is looked up again after the first toggle rather than reusing the earlier
        // node.
        switches(root).first().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The confirmation is a dialog window, read through Robolectric's record of the latest
        // dialog.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(dialog).containsAll(listOf("Turn off Find my hearing aids?", "Locations of your hearing aids will no longer be saved.")))
        click(dialog, "OK")
        // The default is true, the opposite of the expected value, so this passes only if false
        // was actually written.
        assertFalse(store.retrieveBool("HD_FINDER", true))
        assertTrue(texts(root).contains("Location tracking is turned off."))
    }
}
