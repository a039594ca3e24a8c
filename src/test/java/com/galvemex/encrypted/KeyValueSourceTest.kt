/*
 * Tests a store that encrypts each value before it reaches a DataStore preferences file. A value
 * set through one store is read back by a fresh store over the same file, and the plaintext never
 * appears in the raw file bytes. Each store runs on its own SupervisorJob scope on
 * Dispatchers.Default. That scope is cancelled and joined before another store opens the file, so
 * only one store is active on it at a time. Deleting the keystore entry between two stores turns
 * the later read into null plus a logged message, which the logger collects into errors.
 */
package com.galvemex.encrypted

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galvemex.stubs.AndroidKeyStoreStandIn
import java.io.File
import java.security.KeyStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The encrypted key-value store (KeyValueSource over an encrypted DataStore file)
@RunWith(RobolectricTestRunner::class)
class KeyValueSourceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val errors = mutableListOf<String>()
    /**
     * Keeps only the message text and drops the second argument; the lost-key test asserts on this
     * list.
     */
    private val logger = Logger { message, _ -> errors.add(message) }

    /**
     * Runs before every test, so each test starts with the keystore that AndroidKeyStoreStandIn
     * installs.
     */
    @Before
    fun installKeyStore() = AndroidKeyStoreStandIn.install()

    /**
     * Every store is named "secrets", so all tests in this class read and write the one file
     * returned by storeFile.
     */
    private fun open(scope: CoroutineScope, vararg migrations: Migration) =
        KeyValueSource.Builder(context, "secrets", scope).logger(logger).migrations(migrations.toList()).build()

    /**
     * The file the tests expect the store named "secrets" to write; closeWhenWritten polls it and
     * the first test scans its raw bytes.
     */
    private fun storeFile() = File(context.filesDir, "datastore/secrets_datastore.preferences_pb")

    /** The store writes in the background: waits until the file holds the key, then closes the store. */
    private suspend fun closeWhenWritten(scope: CoroutineScope, key: String) {
        val deadline = System.currentTimeMillis() + 10_000
        // ISO_8859_1 maps every byte to exactly one char, so any file content decodes without
        // error and an ASCII key name can be found with contains.
        while (!(storeFile().exists() && String(storeFile().readBytes(), Charsets.ISO_8859_1).contains(key))) {
            // Gives up after the 10 s deadline with "nothing written" instead of looping forever.
            check(System.currentTimeMillis() < deadline) { "nothing written" }
            Thread.sleep(20)
        }
        // Cancelling and joining the job stops the store's coroutines before the next store opens
        // the same file.
        scope.coroutineContext.job.cancelAndJoin()
    }

    @Test
    fun valueIsKeptEncryptedAndReadBackByANewStore() = runBlocking {
        val first = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        assertTrue(open(first).getStringKeyValueAccessor("token").set("secret-token-42").isSuccess)
        closeWhenWritten(first, "token")
        // The key name "token" is found in the file by closeWhenWritten, but the value must not
        // appear there.
        assertFalse(String(storeFile().readBytes(), Charsets.ISO_8859_1).contains("secret-token-42"))

        val second = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val source = open(second)
        assertEquals("secret-token-42", source.getStringKeyValueAccessor("token").get())
        // A key that was never set reads as null.
        assertNull(source.getStringKeyValueAccessor("other").get())
        second.coroutineContext.job.cancelAndJoin()
    }

    @Test
    fun sharedPreferencesAreMigratedWithTheirTypesAndThenCleanedUp() = runBlocking {
        val old = context.getSharedPreferences("old", Context.MODE_PRIVATE)
        // commit writes synchronously, so the preferences are stored before the store and its
        // migration are built.
        old.edit().putString("name", "Ada").putInt("count", 3).putStringSet("tags", setOf("a", "b")).commit()
        var cleanedUp = false
        // The clean-up lambda only flips cleanedUp, which is asserted once the migrated values
        // have been read.
        val migration = Migration.FromSharedPreferences(old).setCleanUpAfterMigration { cleanedUp = true }.build()

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val source = open(scope, migration)
        assertEquals("Ada", source.getStringKeyValueAccessor("name").get())
        // Each value comes back through the accessor of its own type: the Int 3 and the set {a,
        // b}, not strings.
        assertEquals(3, source.getIntKeyValueAccessor("count").get())
        assertEquals(setOf("a", "b"), source.getStringSetKeyValueAccessor("tags").get())
        assertTrue(cleanedUp)
        scope.coroutineContext.job.cancelAndJoin()
    }

    @Test
    fun valueWrittenWithALostKeyIsNotReadAndTheFailureIsLogged() = runBlocking {
        val first = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // The result of set is not checked here; closeWhenWritten waits until the write has
        // reached the file.
        open(first).getStringKeyValueAccessor("token").set("secret")
        closeWhenWritten(first, "token")
        // the keystore loses the key, as after a restore onto another device: a new key is made
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry("encrypted_data_alias")

        val second = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // The value was encrypted under the deleted key, so the read yields null rather than
        // throwing.
        assertNull(open(second).getStringKeyValueAccessor("token").get())
        // contains on the list compares whole elements, so one logged message must equal
        // "Authentication tag mismatch" exactly; the list is passed as the failure message so it
        // shows when the assertion fails.
        assertTrue(errors.toString(), errors.contains("Authentication tag mismatch"))
        second.coroutineContext.job.cancelAndJoin()
    }
}
