/*
 * Tests SharedSyncSettingsManager against an encrypted health database that is opened in setUp and
 * disposed and closed in tearDown. Writes go through suspend calls run by io(). The manager is
 * given a main-looper Handler, and tests idle that looper with idleUntil until isSyncEnabled shows
 * the new state. history() reads the stored switch changes within a minute either side of now, so
 * tests can count how many writes happened.
 */
package com.galvemex.health.component.service.sync.state

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.HealthDatabaseHelper
import com.galvemex.health.db.transaction.TransactionExecutorImpl
import com.galvemex.health.storage.DataStorageImpl
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The user's sync switch: kept in the health database, seen by observers of the manager, and
 * written only when it changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.galvemex.health.db"])
class SyncSettingsManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var database: HealthDatabase
    private lateinit var storage: DataStorageImpl

    @Before
    fun setUp() {
        database = HealthDatabaseHelper.getHealthDatabase(context, useEncryption = true)
        // Storage keeps its preference data in the file health_test, next to this database.
        storage = DataStorageImpl(context.getSharedPreferences("health_test", Context.MODE_PRIVATE), database, TransactionExecutorImpl(database))
    }

    @After
    fun tearDown() {
        // Both the helper and this database handle are released before the next setUp opens them
        // again.
        HealthDatabaseHelper.dispose()
        database.close()
    }

    /**
     * Runs a suspend call to completion on the IO dispatcher, blocking the test thread meanwhile.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Runs the main looper until [condition] holds or five seconds pass. */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Stored switch changes from 60 s ago to 60 s ahead, which covers every write a test makes.
     */
    private fun history() =
        io { storage.getSyncEnabledStatesWithin(Interval.of(Instant.now().minusSeconds(60), Instant.now().plusSeconds(60))) }

    @Test
    fun switchingSyncOnIsStoredAndReachesObservers() {
        val manager = SharedSyncSettingsManager.newInstance(Handler(Looper.getMainLooper()), storage)
        // The database has no stored state yet, so the manager starts with sync off.
        assertFalse(manager.isSyncEnabled())
        val seen = mutableListOf<SyncEnabledState>()
        // With notifyOnRegistration = false, seen only collects changes made after this point.
        manager.syncEnabledState.register({ seen += it }, notifyOnRegistration = false)

        io { manager.enableSync() }
        idleUntil { manager.isSyncEnabled() }

        assertTrue(manager.isSyncEnabled())
        assertEquals(SyncEnabledState.ENABLED, io { storage.getSyncEnabledState() })
        assertEquals(SyncEnabledState.ENABLED, seen.last())
        // A second manager on the same database starts from the stored state.
        assertTrue(SharedSyncSettingsManager.newInstance(Handler(Looper.getMainLooper()), storage).isSyncEnabled())
    }

    @Test
    fun settingTheCurrentStateAgainWritesNothing() {
        val manager = SharedSyncSettingsManager.newInstance(Handler(Looper.getMainLooper()), storage)

        // Disabling while already off must leave the history empty.
        io { manager.disableSync() }
        assertTrue(history().isEmpty())

        io { manager.enableSync() }
        idleUntil { manager.isSyncEnabled() }
        // Enabling while already ENABLED adds nothing, so the history holds a single entry.
        io { manager.enableSync() }
        assertEquals(listOf(SyncEnabledState.ENABLED), history().values.toList())

        io { manager.disableSync() }
        idleUntil { !manager.isSyncEnabled() }
        assertEquals(SyncEnabledState.DISABLED, io { storage.getSyncEnabledState() })
        // Two entries in all: ENABLED, then DISABLED.
        assertEquals(2, history().size)
    }

    @Test
    fun switchingOffRightAfterSwitchingOnIsStored() {
        val manager = SharedSyncSettingsManager.newInstance(Handler(Looper.getMainLooper()), storage)

        // The observers have not heard of the switch-on yet when the switch-off comes.
        io { manager.enableSync() }
        // The looper is not idled between the two calls, yet the stored state must still end as
        // DISABLED.
        io { manager.disableSync() }

        assertEquals(SyncEnabledState.DISABLED, io { storage.getSyncEnabledState() })
    }
}
