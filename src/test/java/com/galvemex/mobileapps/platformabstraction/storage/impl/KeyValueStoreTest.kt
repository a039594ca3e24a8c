/*
 * Checks the app KeyValueStore, registered under the common interface over the SDK store and the
 * default shared preferences. It writes a Boolean, a String, a Date and a Double, reads them back,
 * and confirms one value directly in SharedPreferences. It then checks the key list and removal;
 * missing keys return the default passed in.
 */
package com.galvemex.mobileapps.platformabstraction.storage.impl

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.ditutility.Container
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import com.galvemex.mobileapps.platformabstraction.KeyValueStore as CommonKeyValueStore
import com.galvemex.platformabstraction.storage.KeyValueStore as KeyValueStoreSdk

// The key-value store the native core and the app read their state from, wired as
// PlatformAbstractionContainerConfigurator and AppProjectConfiguratorBase register it
@RunWith(RobolectricTestRunner::class)
class KeyValueStoreTest {

    @Test
    fun valuesAreKeptInTheAppPreferencesAndDefaultsFillTheGaps() {
        val container = Container()
        @Suppress("DEPRECATION")
        val preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        container.registerSingletonInstance(preferences, SharedPreferences::class.java)
        container.registerSingleton(KeyValueStoreSdk::class.java)
        container.registerSingleton(KeyValueStore::class.java, CommonKeyValueStore::class.java)
        val store = container.resolve<CommonKeyValueStore>()

        // Nothing is stored yet, so each retrieve returns its default.
        assertFalse(store.retrieveBool("onboardingCompleted", false))
        assertEquals(2.5, store.retrieveDouble("volume", 2.5), 0.0)
        // Each store call reports success as true.
        assertTrue(store.storeBool("onboardingCompleted", true))
        assertTrue(store.storeString("userId", "u-17"))
        // 86,400,000 ms is one day after the epoch; the date comes back equal, so it round-trips
        // to the millisecond.
        assertTrue(store.storeDate("lastRating", Date(86_400_000L)))
        assertTrue(store.storeDouble("volume", 0.75))

        // Read straight from SharedPreferences under the same key, so this boolean is stored under
        // its plain key name.
        assertTrue(preferences.getBoolean("onboardingCompleted", false))
        assertEquals("u-17", store.retrieveString("userId", ""))
        assertEquals(Date(86_400_000L), store.retrieveDate("lastRating", Date(0)))
        assertEquals(0.75, store.retrieveDouble("volume", 0.0), 0.0)
        // allKeys holds exactly the four keys written here.
        assertEquals(setOf("onboardingCompleted", "userId", "lastRating", "volume"), store.allKeys.toSet())

        store.removeKey("userId")
        assertFalse(store.hasKey("userId"))
        // After removal the default comes back instead of the old value.
        assertEquals("none", store.retrieveString("userId", "none"))
    }
}
