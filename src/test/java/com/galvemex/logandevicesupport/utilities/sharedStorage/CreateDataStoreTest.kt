/*
 * Checks that createDataStore gives each preference name its own store under the app context.
 * Values written under two names stay apart, and a store created again with an existing name reads
 * what was written before.
 */
package com.galvemex.logandevicesupport.utilities.sharedStorage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The preference stores of the app's files folder, one to a preference name. */
@RunWith(RobolectricTestRunner::class)
class CreateDataStoreTest {

    @Test
    fun `two preference names keep their values in two stores`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val key = stringPreferencesKey("name")

        val first = createDataStore(context, "first-test")
        val second = createDataStore(context, "second-test")
        runBlocking {
            first.edit { it[key] = "first" }
            second.edit { it[key] = "second" }

            assertEquals("first", first.data.first()[key])
            // A new store is created here for the read, so the value has to come from what was
            // stored under that name, not from the instance that wrote it.
            assertEquals("second", createDataStore(context, "second-test").data.first()[key])
        }
    }
}
