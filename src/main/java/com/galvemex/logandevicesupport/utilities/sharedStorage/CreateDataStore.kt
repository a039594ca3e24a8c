package com.galvemex.logandevicesupport.utilities.sharedStorage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import android.content.Context
import okio.Path.Companion.toPath

/**
 * Creates a DataStore instance
 */
fun createDataStore(producePath: () -> String): DataStore<Preferences> {
    // Ensure initialization is thread-safe
    synchronized(lock) {
        // Only the first call creates the store. Later calls return that same instance, and their
        // producePath is never invoked.
        if (!::dataStore.isInitialized) {
            dataStore = PreferenceDataStoreFactory.createWithPath(produceFile = { producePath().toPath() })
        }
        return dataStore
    }
}

/** The DataStore in the app's files folder, in the file named after preferenceName. */
fun createDataStore(context: Context, preferenceName: String): DataStore<Preferences> =
    createDataStore { context.filesDir.resolve("$preferenceName.preferences_pb").absolutePath }

const val DATA_STORE_FILE_NAME = "prefs.preferences_pb"

// A single, shared instance of the DataStore
lateinit var dataStore: DataStore<Preferences>
private val lock = Any()
