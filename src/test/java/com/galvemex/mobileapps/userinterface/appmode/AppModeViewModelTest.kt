/*
 * Drives AppModeViewModel against a real AppModeManager and AppModeWorkflowManager, with a screen
 * controller that only records the screens it is asked to show. One test runs the onboarding path:
 * the workflow starts and shows one screen, then the view model selects and confirms a mode, and
 * both the same manager and a newly built one must read that mode back. The other test starts in
 * the More screen and follows the confirm button's visibility as the selection moves away from the
 * stored mode and back to it.
 */
package com.galvemex.mobileapps.userinterface.appmode

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.appmode.AppModeWorkflowManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore as KeyValueStoreImpl
import com.galvemex.platformabstraction.storage.KeyValueStore as KeyValueStoreSdk

// The app-mode step of onboarding stores the chosen mode and hands on to the next step
@RunWith(RobolectricTestRunner::class)
class AppModeViewModelTest {

    /**
     * Filled by showScreen in call order; the first test expects exactly one entry once the
     * workflow has started.
     */
    private val screens = mutableListOf<WorkflowScreen>()
    private val screenController = object : WorkflowScreenControllable {
        override fun showScreen(screen: WorkflowScreen, delayInSeconds: Int, navigationDirection: NavigationDirection, fromScratch: Boolean) {
            screens += screen
        }
        override fun navigateBack() {}
        override fun finishStandaloneWorkflow() {}
    }

    /**
     * Each call builds a new container, but every container uses the same default
     * SharedPreferences, so a second manager sees what the first one wrote.
     */
    private fun appModeManager(): AppModeManager {
        val container = Container()
        @Suppress("DEPRECATION")
        val preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        container.registerSingletonInstance(preferences, SharedPreferences::class.java)
        container.registerSingleton(KeyValueStoreSdk::class.java)
        // Makes the app's own store implementation the type that is resolved for the KeyValueStore
        // interface.
        container.registerSingleton(KeyValueStoreImpl::class.java, KeyValueStore::class.java)
        // Every method on this logger does nothing and returns null, so analytics calls made by
        // the manager have no effect.
        val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLogger::class.java)) { _, _, _ -> null }
        return AppModeManager(container.resolve<KeyValueStore>(), logger as AnalyticsLogger)
    }

    @Test
    fun classicChosenDuringOnboardingIsStoredAndTheStepFinishes() = runBlocking {
        val manager = appModeManager()
        val workflow = AppModeWorkflowManager(screenController, manager)
        var finished = false
        assertTrue(workflow.canStart())
        // Only the first callback is observed: it sets finished, which the test expects to be true
        // once the mode is confirmed.
        workflow.start(true, { finished = true }, {}, { _, _, _ -> }, NavigationDirection.FORWARD)
        assertEquals(listOf(WorkflowScreen.APP_MODE), screens)

        val viewModel = AppModeViewModel(manager, workflow)
        viewModel.initViews(isInMoreScreen = false)
        val view = View(ApplicationProvider.getApplicationContext())
        viewModel.classicModeSelected(view)
        viewModel.onConfirmButtonClicked(view)

        assertEquals(AppMode.CLASSIC, manager.getAppMode())
        // A freshly built manager reads the mode from the shared preferences, so this shows the
        // choice was stored there.
        assertEquals(AppMode.CLASSIC, appModeManager().getAppMode())
        assertTrue(finished)
        // Once the step has finished, the workflow must not offer to start again.
        assertFalse(workflow.canStart())
    }

    @Test
    fun inMoreScreenConfirmShowsOnlyForAChangedMode() {
        // Advanced is stored first, so selecting classic is a change and selecting advanced again
        // returns to the stored mode.
        val manager = appModeManager().apply { saveIsAdvancedAppMode(true) }
        val viewModel = AppModeViewModel(manager, AppModeWorkflowManager(screenController, manager))
        viewModel.initViews(isInMoreScreen = true)
        val view = View(ApplicationProvider.getApplicationContext())
        assertEquals(View.GONE, viewModel.confirmButtonVisibility)
        viewModel.classicModeSelected(view)
        assertEquals(View.VISIBLE, viewModel.confirmButtonVisibility)
        viewModel.advancedModeSelected(view)
        assertEquals(View.GONE, viewModel.confirmButtonVisibility)
    }
}
