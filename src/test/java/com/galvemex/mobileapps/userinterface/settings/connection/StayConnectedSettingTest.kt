/*
 * Wires the stay-connected setting by hand in a DI Container, without the running app, and checks
 * it from onboarding through to settings. Default SharedPreferences back the SDK key-value store,
 * and the app's KeyValueStore is registered on top of it. A generated factory builds the
 * observable state over that store, RealStayConnectedState wraps it, and StayConnectedStateImpl
 * combines it with a demo state and a demo service that never reports. A reflective proxy records
 * analytics events and an object records the screens shown, and the test checks both. It also
 * checks the STAY_CONNECTED key in the store after each change. settlesAt waits up to five seconds
 * for a flow to reach a value and throws on timeout.
 */
package com.galvemex.mobileapps.userinterface.settings.connection

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.DemoServiceObserver
import com.galvemex.mobileapps.application.util.ObservableNullableBooleanState_Factory
import com.galvemex.mobileapps.application.util.ObservableNullableBooleanState_Factory_Impl
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.userinterface.connection.ConnectionManagementOnboardingViewModel
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection.ConnectionManagementWorkflowManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore as KeyValueStoreImpl
import com.galvemex.platformabstraction.storage.KeyValueStore as KeyValueStoreSdk

// The onboarding step switches "stay connected" on, and Devices -> Connection management switches it off
@RunWith(RobolectricTestRunner::class)
class StayConnectedSettingTest {

    // The state follows the real or demo state on a background scope, so a change shows up shortly after
    private fun <T> StateFlow<T>.settlesAt(value: T) = runBlocking { withTimeout(5_000) { first { it == value } } }

    /**
     * Both halves share one state and one store, so the settings step starts from whatever
     * onboarding stored.
     */
    @Test
    fun onboardingStepEnablesStayConnectedAndTheSettingsScreenDisablesIt() {
        val container = Container()
        @Suppress("DEPRECATION")
        val preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        // The Robolectric application's default preferences are registered as a ready instance, so
        // the store built below reads and writes those preferences.
        container.registerSingletonInstance(preferences, SharedPreferences::class.java)
        container.registerSingleton(KeyValueStoreSdk::class.java)
        // The app's KeyValueStore interface is mapped to the implementation class; with singleton
        // registration, the store resolved next is the one every later read checks.
        container.registerSingleton(KeyValueStoreImpl::class.java, KeyValueStore::class.java)
        val store = container.resolve<KeyValueStore>()
        val events = mutableListOf<DefinedAnalyticsEvent>()
        // Only single-argument logEvent calls are recorded; every other call on the logger returns
        // null and leaves no trace in events.
        val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLogger::class.java)) { _, method, args ->
            if (method.name == "logEvent" && args.size == 1) events += args[0] as DefinedAnalyticsEvent
            null
        } as AnalyticsLogger
        // Collects each screen the workflow asks for; delay, direction and fromScratch are
        // ignored, and back and finish do nothing.
        val screens = mutableListOf<WorkflowScreen>()
        val screenController = object : WorkflowScreenControllable {
            override fun showScreen(screen: WorkflowScreen, delayInSeconds: Int, navigationDirection: NavigationDirection, fromScratch: Boolean) {
                screens += screen
            }
            override fun navigateBack() {}
            override fun finishStandaloneWorkflow() {}
        }
        // The provider lambda always returns the store above, so the state built by get() persists
        // through that same store.
        val stateFactory = ObservableNullableBooleanState_Factory_Impl.create(ObservableNullableBooleanState_Factory.create { store }).get()
        // Demo mode stays off (the demo service never reports a change), so the real state is in use
        val demoService = object : DemoService() {
            override fun setIsEnabledAsync(isEnabled: Boolean) {}
            override fun registerObserverAsync(observer: DemoServiceObserver) {}
            override fun unregisterObserverAsync(observer: DemoServiceObserver) {}
        }
        // The workflow and the view model both use this one combined state, so the change made by
        // one is what the other reads.
        val state = StayConnectedStateImpl(RealStayConnectedState(stateFactory, logger), DemoStayConnectedState(), demoService)
        // Every FilterHDFeatures call returns null.
        val filter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FilterHDFeatures::class.java)) { _, _, _ -> null } as FilterHDFeatures
        val workflow = ConnectionManagementWorkflowManager(screenController, state, filter)
        // Before onboarding nothing has been stored, and the state must settle at null rather than
        // false.
        state.isStayConnectedEnabled.settlesAt(null)

        var finished = false
        // The finished callback is the only one that records anything; the other callbacks are
        // no-ops.
        workflow.start(true, { finished = true }, {}, { _, _, _ -> }, NavigationDirection.FORWARD)
        // Starting shows exactly one screen, connection management, before any user action.
        assertEquals(listOf(WorkflowScreen.CONNECTION_MANAGEMENT), screens)
        // Starting the workflow alone switches the setting on; no click is involved.
        state.isStayConnectedEnabled.settlesAt(true)
        // The default of false makes the check fail if the key was never written.
        assertTrue(store.retrieveBool("STAY_CONNECTED", false))
        // Continue on the onboarding view model over the same workflow must reach the finished
        // callback given to start.
        ConnectionManagementOnboardingViewModel(workflow).onClickContinue()
        assertTrue(finished)

        // A fresh settings view model over the same state and logger, as the settings screen would
        // get.
        val viewModel = ConnectionManagementViewModel(state, logger)
        viewModel.setStayConnectedEnabled(false)
        // Waits on the view model's own flow, which follows the shared state.
        viewModel.isStayConnectedEnabled.settlesAt(false)
        // The default of true makes the check fail if the key was never written.
        assertFalse(store.retrieveBool("STAY_CONNECTED", true))
        // Over the whole test exactly one event is logged, from the settings change; switching on
        // during onboarding logs none.
        assertEquals(listOf("stay_connected_change"), events.map { it.name })
    }
}
