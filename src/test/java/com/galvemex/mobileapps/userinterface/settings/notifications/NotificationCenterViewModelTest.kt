/*
 * Checks that the notification centre's view model shows the coach-notification flag it reads from
 * the coach service and passes the user's toggle change back to that service. The coach service is
 * a hand-written object that answers true and records each value written to it. The other
 * collaborators are reflection proxies that return fixed values, and Robolectric shadows make
 * connectivity look online. The toggle's flow is collected in the view model's scope, and the main
 * looper is drained before its value is read and again after the change.
 */
package com.galvemex.mobileapps.userinterface.settings.notifications

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.application.util.ConnectionManager
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionCheckHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimePreferences
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachFeedback
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageListItem
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

// The notification centre shows the coach-push setting the backend holds and writes the user's change back
@RunWith(RobolectricTestRunner::class)
class NotificationCenterViewModelTest {

    /**
     * Builds a dynamic proxy of interface T whose every method returns the same value, whatever
     * the method or arguments, so each proxy can answer for only one return type.
     */
    private inline fun <reified T> proxy(value: Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> value } as T

    @Test
    fun coachNotificationSettingIsLoadedAndWrittenBack() {
        // Holds every argument passed to setCoachNotificationsEnabled, in call order, so the test
        // can check that exactly one false was written.
        val written = mutableListOf<Boolean>()
        val coach = object : CoachMessagesService {
            override val anyUnseenMessagesStateFlow = MutableStateFlow(false)
            override suspend fun setCoachMessageAsRead(coachMessageId: String) {}
            override suspend fun getCoachHistory() = emptyList<CoachMessageListItem>()
            override suspend fun setCoachMessagesAsSeen() {}
            override suspend fun deleteCoachMessage(coachMessageId: String) {}
            // This true is the value the toggle must show once loading has run.
            override suspend fun getCoachNotificationsEnabled() = true
            override suspend fun setCoachNotificationsEnabled(enabled: Boolean) { written += enabled }
            override suspend fun setUserFeedback(coachMessageId: String, userFeedback: CoachFeedback) {}
            override fun onNotificationReceivedInForeground() {}
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Gives Robolectric's active network the internet capability, so the ConnectionManager
        // built from this ConnectivityManager sees an online connection.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // The Insights proxy answers every call with a flow holding Enabled, the two usage-time
        // proxies with flows holding false, and the permission helper with true.
        val viewModel = NotificationCenterViewModel(
            proxy<Insights>(MutableStateFlow(Insights.FeatureState.Enabled)),
            coach,
            proxy<RemainingUsageTimePreferences>(MutableStateFlow(false)),
            proxy<RemainingUsageTimeManager>(MutableStateFlow(false)),
            ConnectionManager(connectivity),
            proxy<PermissionCheckHelper>(true),
        )
        val toggle = viewModel.state.value.coachNotificationsToggleState
        // Starts a collector so the toggle's flow has a subscriber, then drains the main looper so
        // the launched coroutines run before the value is read.
        viewModel.viewModelScope.launch { toggle.checked.collect {} }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(toggle.checked.value)

        // After this change, written must hold exactly one false and the toggle must show false as
        // well.
        toggle.onCheckedChanged(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), written)
        assertEquals(false, toggle.checked.value)
    }
}
