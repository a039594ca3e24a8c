/*
 * Checks that Done and a back press on RatingSubmittedViewModel each queue the same pop back to
 * Home, and that the back press reports itself as handled.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.impl.ActivityManager
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// After a rating is sent, Done and Back both leave the rating flow back to Home
@RunWith(RobolectricTestRunner::class)
class RatingSubmittedViewModelTest {

    @Test
    fun doneAndBackPopToHome() {
        // An empty Container is all ActivityManager gets here.
        val viewModel = RatingSubmittedViewModel(ActivityManager(Container()))
        viewModel.onDoneClicked()
        assertTrue(viewModel.backPressed())
        val home = NavigationEvent.PopBackStack(R.id.navigation_home)
        // One event is read for each of the two calls; tryReceive takes them in the order they
        // were queued, and both must equal home.
        assertEquals(home, viewModel.navigationEvents.tryReceive().getOrNull())
        assertEquals(home, viewModel.navigationEvents.tryReceive().getOrNull())
    }
}
