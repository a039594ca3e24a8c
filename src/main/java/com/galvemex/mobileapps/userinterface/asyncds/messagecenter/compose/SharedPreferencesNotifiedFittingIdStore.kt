/*
 * Persists the notified fitting ids as a string set in a shared preferences file obtained from the
 * factory.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.core.content.edit
import com.galvemex.mobileapps.userinterface.common.SharedPreferencesFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferencesNotifiedFittingIdStore @Inject constructor(
    private val sharedPreferencesFactory: SharedPreferencesFactory,
) : NotifiedFittingIdStore {

    /**
     * Lazy, so the preferences file is opened on the first read or write rather than when the
     * singleton is created.
     */
    private val sharedPreferences by lazy {
        sharedPreferencesFactory.getSharedPreferences(PREFERENCES_FILE_NAME)
    }

    override var persistedNotifiedFittingIds: Set<String>
        get() = sharedPreferences.getStringSet(PREFERENCES_KEY_ADS_UNREAD_MESSAGE_IDS, emptySet())
            ?: emptySet()
        set(value) = sharedPreferences.edit {
            putStringSet(PREFERENCES_KEY_ADS_UNREAD_MESSAGE_IDS, value)
        }

    companion object {
        private const val PREFERENCES_FILE_NAME = "asyncDsPreferencesFileName"
        private const val PREFERENCES_KEY_ADS_UNREAD_MESSAGE_IDS = "preferencesKeyAdsUnreadMessageIds"
    }
}
