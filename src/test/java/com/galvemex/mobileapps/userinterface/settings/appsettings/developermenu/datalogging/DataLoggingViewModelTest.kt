/*
 * Builds DataLoggingViewModel on the store, repository and logger of a DataLakeUploadRig and runs
 * its payload cycle. The cycle lists what is queued, sends it and reloads, then queues one payload
 * again and clears it. The health and monitoring collaborators are proxies that throw on any call,
 * so the cycle must never touch them. The view model works on Dispatchers.IO, so every wait goes
 * through settle, which advances the main looper until a condition holds.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

import android.os.Looper
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.userinterface.analytics.DataLakeUploadRig
import com.galvemex.mobileapps.userinterface.analytics.MonitoringAnalyticsRepository
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The developer menu lists the pending data-lake payloads, sends them to the backend and
// clears the queue
@RunWith(RobolectricTestRunner::class)
class DataLoggingViewModelTest {
    /**
     * A new rig for each test instance, closed after each test.
     */
    private val rig = DataLakeUploadRig()

    @After
    fun close() = rig.close()

    /**
     * java.lang.reflect.Proxy can only implement interfaces, so T must be one. Any method called
     * on the result throws UnsupportedOperationException naming that method.
     */
    private inline fun <reified T> notCollected(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException("no collection triggered here: ${method.name}")
        } as T

    /**
     * Polls done(), advancing the main looper's clock 20 ms per round, for at most 10 s of real
     * time. The final assert fails the test if done() never became true.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertTrue(done())
    }

    @Test
    fun pendingPayloadsAreListedSentAndCleared() {
        val payloads = listOf("""{"schema":"health"}""", """{"schema":"monitoring"}""")
        // Queued before the view model exists, so the view model must load them itself.
        payloads.forEach { rig.store.savePayload(it) }
        val viewModel = DataLoggingViewModel(Dispatchers.IO, notCollected<HealthManagerWrapper>(),
            MonitoringAnalyticsRepository(notCollected<MonitoringManager>()), rig.store, rig.repository, rig.analyticsLogger)

        settle { viewModel.logEntriesToDisplay.size == 2 }
        // Compared as sets, so listing order is not checked.
        assertEquals(payloads.toSet(), viewModel.logEntriesToDisplay.map { it.preview }.toSet())

        viewModel.sendPayloads()
        settle { viewModel.sendPayloadsState.value.total == 2 }
        assertEquals(PayloadsSendState(2, 2, 0), viewModel.sendPayloadsState.value)
        assertEquals(payloads.toSet(), rig.backend.payloads.toSet())
        // The list is reloaded explicitly before it is expected to be empty.
        viewModel.reloadEntries()
        settle { viewModel.logEntriesToDisplay.isEmpty() }

        rig.store.savePayload(payloads[0])
        viewModel.reloadEntries()
        settle { viewModel.logEntriesToDisplay.size == 1 }
        viewModel.clearLogs()
        settle { viewModel.logEntriesToDisplay.isEmpty() }
        // Clearing must empty the store's pending list, not only the displayed one.
        assertTrue(rig.store.getPendingList().isEmpty())
    }
}
