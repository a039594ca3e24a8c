/*
 * Tests InsightFeaturesLocalStore over the app's KeyValueStore, wired as the SDK store plus the
 * app store on the default shared preferences. Each call to store() builds a new container and a
 * new store, standing for a restart, while the preferences underneath stay for the whole test.
 * Flags read null until stored, keep their stored value across a restart, and read null again
 * after removeCachedInsightFeatures.
 */
package com.galvemex.mobileapps.patientinsights.impl

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore as AppKeyValueStore
import com.galvemex.platformabstraction.storage.KeyValueStore as KeyValueStoreSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A feature's enabled flag is unknown until stored, survives a restart, and removing the
// cached flags forgets them on the next start
@RunWith(RobolectricTestRunner::class)
class InsightFeaturesLocalStoreTest {
    /** The app's store as a new start builds it over the app preferences. */
    private fun store(): KeyValueStore {
        val container = Container()
        @Suppress("DEPRECATION")
        container.registerSingletonInstance(PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()), SharedPreferences::class.java)
        container.registerSingleton(KeyValueStoreSdk::class.java)
        // The app implementation is registered under the common KeyValueStore interface, which
        // InsightFeaturesLocalStore takes.
        container.registerSingleton(AppKeyValueStore::class.java, KeyValueStore::class.java)
        return container.resolve(KeyValueStore::class.java)
    }

    @Test
    fun flagsAreUnknownUntilStoredAndForgottenAfterRemoval() {
        val features = InsightFeaturesLocalStore(store())
        // null means unknown; the flag is not defaulted to false.
        assertNull(features.isCoachEnabled.value)

        features.storeInsightsFeatureStatus(Insights.InsightsFeature.Coach, false)
        features.storeInsightsFeatureStatus(Insights.InsightsFeature.Ratings, true)
        assertEquals(false, features.isCoachEnabled.value)

        val restarted = InsightFeaturesLocalStore(store())
        // A new instance over a new store reads Ratings back from the preferences.
        assertEquals(true, restarted.isRatingsEnabled.value)
        // SuccessCheck was never stored, so it stays null after the restart.
        assertNull(restarted.isSuccessCheckEnabled.value)

        restarted.removeCachedInsightFeatures()
        // Checked on yet another instance, so the removal is seen by a later start.
        assertNull(InsightFeaturesLocalStore(store()).isRatingsEnabled.value)
    }
}
