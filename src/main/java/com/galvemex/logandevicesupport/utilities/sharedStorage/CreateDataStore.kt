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
        // One store per file: the first call for a path creates its store, later calls for that
        // path return the same instance. The first store created is also kept in dataStore.
        val path = producePath()
        val store = dataStores.getOrPut(path) { PreferenceDataStoreFactory.createWithPath(produceFile = { path.toPath() }) }
        if (!::dataStore.isInitialized) {
            dataStore = store
        }
        return store
    }
}

/** The DataStore in the app's files folder, in the file named after preferenceName. */
fun createDataStore(context: Context, preferenceName: String): DataStore<Preferences> =
    createDataStore { context.filesDir.resolve("$preferenceName.preferences_pb").absolutePath }

const val DATA_STORE_FILE_NAME = "prefs.preferences_pb"

// The first DataStore created, shared; dataStores holds the one store of each file
lateinit var dataStore: DataStore<Preferences>
private val dataStores = mutableMapOf<String, DataStore<Preferences>>()
private val lock = Any()
