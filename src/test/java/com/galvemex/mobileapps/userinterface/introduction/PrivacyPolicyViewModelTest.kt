/*
 * Tests IntroductionWorkflowManager and PrivacyPolicyViewModel without starting the app. A real
 * key-value store over the default shared preferences is built in a fresh Container. The screen
 * controller appends each requested screen to a list, and UserConsent, the logger, analytics and
 * the activity manager are hand-made stubs or no-op proxies. What start shows first depends on
 * what is already stored: one test begins at the privacy policy, the other, with the policy stored
 * as shown, at the region step.
 */
package com.galvemex.mobileapps.userinterface.introduction

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.applicationstaterepository.UserConsentObserver
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager
import java.lang.reflect.Proxy
import java.util.ArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore as KeyValueStoreImpl
import com.galvemex.platformabstraction.storage.KeyValueStore as KeyValueStoreSdk

// The onboarding privacy-policy step stores the acceptance of this policy version and moves on
@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyViewModelTest {

    @Test
    fun acceptingThePolicyStoresItAndShowsTheRegionStep() {
        val store = keyValueStore()
        // Stateless consent stub: opt-out is unknown (null) and every setter is ignored, as this
        // test follows only the privacy step.
        val consent = object : UserConsent() {
            override fun setOptOutEnabled(optOutEnabled: Boolean) {}
            override fun isOptOutEnabled(): Boolean? = null
            override fun resetOptOutState() {}
            override fun registerObserver(observer: UserConsentObserver) {}
            override fun unregisterObserver(observer: UserConsentObserver) {}
        }
        val logger = object : PlatformLogger() {
            override fun setExcludeFilter(filter: ArrayList<LogLevel>) {}
            override fun getExcludeFilter() = ArrayList<LogLevel>()
            override fun log(level: LogLevel, message: String) {}
        }
        val screens = mutableListOf<WorkflowScreen>()
        // A dynamic proxy implementing ActivityManager whose every call returns null.
        val activities = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActivityManager::class.java)) { _, _, _ -> null } as ActivityManager
        val workflow = IntroductionWorkflowManager(screenController(screens), consent, store, analytics())
        // The callbacks are no-ops; only the screen it requests, appended to screens, is observed.
        workflow.start(true, {}, {}, { _, _, _ -> }, NavigationDirection.FORWARD)
        assertEquals(listOf(WorkflowScreen.PRIVACY_POLICY), screens)

        val viewModel = PrivacyPolicyViewModel(activities, TranslationManager(ApplicationProvider.getApplicationContext()), logger, workflow)
        // The click handler takes a View, so a bare View on the application context is passed for
        // the button.
        viewModel.onAcceptButtonClicked(android.view.View(ApplicationProvider.getApplicationContext()))
        assertTrue(workflow.isPrivacyPolicyAccepted())
        assertTrue(store.retrieveBool(IntroductionWorkflowManager.privacyPolicyShownKey, false))
        // After acceptance the workflow asks for the region step, which is the last screen
        // recorded.
        assertEquals(WorkflowScreen.LOCATION_FDA_WARNING, screens.last())
    }

    @Test
    fun choosingTheRegionKeepsAStoredDataSharingRejection() {
        val store = keyValueStore()
        // With the policy and the opt-in reset already stored, start goes straight to the region
        // step, as asserted below.
        store.storeBool(IntroductionWorkflowManager.privacyPolicyShownKey, true)
        store.storeBool(IntroductionWorkflowManager.hasResetOptInKey, true)
        // A stored rejection: opt-out starts true, and resetOptOutState would turn it to null.
        var optOut: Boolean? = true
        val consent = object : UserConsent() {
            override fun setOptOutEnabled(optOutEnabled: Boolean) { optOut = optOutEnabled }
            override fun isOptOutEnabled(): Boolean? = optOut
            override fun resetOptOutState() { optOut = null }
            override fun registerObserver(observer: UserConsentObserver) {}
            override fun unregisterObserver(observer: UserConsentObserver) {}
        }
        val screens = mutableListOf<WorkflowScreen>()
        val workflow = IntroductionWorkflowManager(screenController(screens), consent, store, analytics())
        workflow.start(true, {}, {}, { _, _, _ -> }, NavigationDirection.FORWARD)
        assertEquals(listOf(WorkflowScreen.LOCATION_FDA_WARNING), screens)

        workflow.onLocationIsNotUS()
        // Still true after answering the region, so the stored rejection was neither reset nor
        // overwritten.
        assertEquals(true, optOut)
        assertTrue(workflow.isRegionLocationProvided())
    }

    /**
     * Wires the store as the app's container would: the default preferences are registered as the
     * SharedPreferences instance, the SDK store as a singleton, and the implementation as the
     * singleton behind KeyValueStore. resolve then builds it from those registrations. Each call
     * uses a new Container.
     */
    private fun keyValueStore(): KeyValueStore {
        val container = Container()
        @Suppress("DEPRECATION")
        val preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        container.registerSingletonInstance(preferences, SharedPreferences::class.java)
        container.registerSingleton(KeyValueStoreSdk::class.java)
        container.registerSingleton(KeyValueStoreImpl::class.java, KeyValueStore::class.java)
        return container.resolve<KeyValueStore>()
    }

    /**
     * Records every requested screen in order, ignoring delay, direction and fromScratch; back and
     * finish do nothing.
     */
    private fun screenController(screens: MutableList<WorkflowScreen>) = object : WorkflowScreenControllable {
        override fun showScreen(screen: WorkflowScreen, delayInSeconds: Int, navigationDirection: NavigationDirection, fromScratch: Boolean) {
            screens += screen
        }
        override fun navigateBack() {}
        override fun finishStandaloneWorkflow() {}
    }

    /**
     * No-op AnalyticsLogger: every call on the proxy returns null.
     */
    private fun analytics() =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLogger::class.java)) { _, _, _ -> null } as AnalyticsLogger
}
