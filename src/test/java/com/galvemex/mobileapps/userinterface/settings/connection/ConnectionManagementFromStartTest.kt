/*
 * Drives the Connection management screen end to end under Robolectric and checks that switching
 * stay connected off is kept and stops the service. The test opens the screen, sets the
 * stay-connected flag on through the singleton that hiltSingleton resolves, and checks the labels
 * and the single switch. It then fires the switch's click action and checks two things: the same
 * singleton's flag reads false, and the application's next stopped service is
 * StayConnectedService. The private toggles helper descends through ViewGroups to each Compose
 * root. It walks that root's unmerged semantics tree one level at a time and keeps every node that
 * carries a toggleable state. Any other view adds nothing.
 */
package com.galvemex.mobileapps.userinterface.settings.connection

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.StayConnectedService
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.onboardingworkflow.hiltSingleton
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs under the app's own Application class with ShadowHostedApplication as its shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class ConnectionManagementFromStartTest {

    // Devices → Connection management: switching stay connected off is kept and stops the stay-connected service
    @Test
    fun switchingStayConnectedOffStopsTheService() {
        // The flag is set after the screen opens, and the idle lets that change reach the screen
        // before anything is read from it.
        val activity = openScreen(R.id.navigation_connection_management)
        hiltSingleton(RealStayConnectedState::class.java).setStayConnectedEnabled(true)
        idle(2000)
        // containsAll ignores order and extra texts, so only the presence of these three strings
        // is checked.
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Connection management", "Stay connected", "A notification shows while the app stays connected.")))
        // single() fails the test if the screen shows no switch or more than one, so adding a
        // switch here means changing this lookup.
        val toggle = toggles(activity.window.decorView).single()
        assertEquals(ToggleableState.On, toggle.config[SemanticsProperties.ToggleableState])
        // Invokes the semantics click action directly instead of a touch; the action must exist,
        // or the !! throws.
        toggle.config[SemanticsActions.OnClick].action!!.invoke()
        idle(2000)
        // Reads the flag back from the singleton rather than from the screen, so the check proves
        // the off state is stored and not only drawn.
        assertEquals(false, hiltSingleton(RealStayConnectedState::class.java).isStayConnectedEnabled.value)
        // nextStoppedService takes the next recorded stop request; a null component makes the
        // comparison fail rather than throw.
        assertEquals(StayConnectedService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService.component?.className)
    }

    /** The screen's Compose switches (nodes with a toggleable state). */
    private fun toggles(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
            .flatten().filter { SemanticsProperties.ToggleableState in it.config }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { toggles(view.getChildAt(it)) }
        else -> emptyList()
    }
}
