/*
 * Builds the low battery notification preference the way the app combines it: a SwitchingService
 * over the stored implementation and a demo one. A stub DemoService takes the place of demo mode.
 * The flag should start false, turn true after enableRutNotifications(true) and be written to the
 * key value store under "rut_notification_key". Disabling it should store false again.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.DemoServiceObserver
import com.galvemex.mobileapps.application.services.SwitchingService
import com.galvemex.mobileapps.application.util.ObservableBooleanState_Factory
import com.galvemex.mobileapps.application.util.ObservableBooleanState_Factory_Impl
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore as KeyValueStoreImpl
import com.galvemex.platformabstraction.storage.KeyValueStore as KeyValueStoreSdk

// The low-battery (remaining usage time) notification switch, as the app binds it (switching, real while demo is off)
@RunWith(RobolectricTestRunner::class)
class RemainingUsageTimePreferencesTest {

    /**
     * A StateFlow emits its current value first, so first returns at once when the flow already
     * holds value; otherwise it waits up to 5,000 ms and then throws.
     */
    private fun <T> StateFlow<T>.settlesAt(value: T) = runBlocking { withTimeout(5_000) { first { it == value } } }

    @Test
    fun notificationSwitchIsOffUntilEnabledAndIsStored() {
        val container = Container()
        @Suppress("DEPRECATION")
        val preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        container.registerSingletonInstance(preferences, SharedPreferences::class.java)
        container.registerSingleton(KeyValueStoreSdk::class.java)
        container.registerSingleton(KeyValueStoreImpl::class.java, KeyValueStore::class.java)
        val store = container.resolve<KeyValueStore>()
        // The generated factories are built by hand with a provider returning store, so the state
        // reads and writes the very store the asserts below read.
        val stateFactory = ObservableBooleanState_Factory_Impl.create(ObservableBooleanState_Factory.create { store }).get()
        // Every method of the stub does nothing, so no observer is ever told of a demo mode
        // change.
        val demoService = object : DemoService() {
            override fun setIsEnabledAsync(isEnabled: Boolean) {}
            override fun registerObserverAsync(observer: DemoServiceObserver) {}
            override fun unregisterObserverAsync(observer: DemoServiceObserver) {}
        }
        val preferencesSwitch = SwitchingRemainingUsageTimePreferences(
            SwitchingService(demoService, RemainingUsageTimePreferencesImpl(stateFactory), DemoRemainingUsageTimePreferences())
        )

        // With nothing stored under the key yet, the flag settles at false.
        preferencesSwitch.isRemainingUsageTimeNotificationEnabled.settlesAt(false)
        preferencesSwitch.enableRutNotifications(true)
        preferencesSwitch.isRemainingUsageTimeNotificationEnabled.settlesAt(true)
        // The read defaults to false, so the assert passes only if true was actually stored.
        assertTrue(store.retrieveBool("rut_notification_key", false))
        preferencesSwitch.enableRutNotifications(false)
        // The read defaults to true, and there is no wait before it, so false must be stored by
        // the time enableRutNotifications(false) returns.
        assertFalse(store.retrieveBool("rut_notification_key", true))
    }
}
