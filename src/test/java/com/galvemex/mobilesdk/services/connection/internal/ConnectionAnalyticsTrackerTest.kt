/*
 * Runs a real connection through the SDK and checks what the connection analytics tracker writes
 * to the database. The tracker is assembled from the database's DAOs and a fixed app state, then
 * handed to NativeConnectionManager. NativeConnectionService then connects to the session's paired
 * device. The test polls the connection event table until a row appears. The scope, the
 * main-looper handler and the preferences are shared by all these parts, and tearDown cancels the
 * scope before closing the session.
 */
package com.galvemex.mobilesdk.services.connection.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidatorImpl
import com.galvemex.mobilesdk.common.internal.data.SDKDatabase
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.AppStateProvider
import com.galvemex.mobilesdk.requiredinterface.ConnectionAnalyticsSettings
import com.galvemex.mobilesdk.requiredinterface.analytics.events.AppAnalyticsEvent
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.services.common.Device
import com.galvemex.mobilesdk.services.common.internal.connection.ClientIdProvider
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionService
import com.galvemex.mobilesdk.services.connection.internal.storage.AnalyticsEventsCleanerImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DatabaseTransactionExecutorImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorageImpl
import com.galvemex.mobilesdk.services.mobilecore.extensions.toPairedDevice
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Connection analytics: a connection the SDK opens is stored as a connect event with the app's ids and state. */
@RunWith(RobolectricTestRunner::class)
class ConnectionAnalyticsTrackerTest {
    /**
     * Setting the privacy logger while the session is built puts it in place before any SDK object
     * of the test is made.
     */
    private val session = MobileCoreSession().also { PrivacyLoggerImpl.setLogger(DefaultLogger()) }
    /**
     * With a SupervisorJob, a failed child coroutine does not cancel its siblings on the shared
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Posts to this handler run only when the test idles the Robolectric main looper.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The client id and the events cleaner both use these preferences.
     */
    private val prefs = session.context.getSharedPreferences("sdk-test", Context.MODE_PRIVATE)
    private val pairingId = UUID.randomUUID()
    private val sessionId = UUID.randomUUID()
    private val appState = object : AppStateProvider {
        override val connectionAnalyticsSettings = object : ConnectionAnalyticsSettings {
            // The qualified this is needed because the inner object's own pairingId would
            // otherwise refer to itself; the stored event must carry this id.
            override val pairingId = this@ConnectionAnalyticsTrackerTest.pairingId
            override val appSessionId = sessionId
            override val keepConnectionForInactiveApp: Boolean? = true
            override val isDeviceSupportedByApp: (Device) -> Boolean = { true }
        }
        // The stored app state must report the app in the foreground, as the last assert checks.
        override val isAppInForeground = true
        override val analyticsEventFlow: Flow<AppAnalyticsEvent> = emptyFlow()
    }

    @After
    fun tearDown() {
        scope.cancel()
        session.close()
    }

    @Test
    fun openedConnectionIsStoredAsSuccessfulConnectEvent() {
        val db = SDKDatabase.getInstance(session.context)
        // The same database backs the writer, both storages and the cleaner, so every part sees
        // one set of tables.
        val tracker = ConnectionAnalyticsTrackerImpl(
            scope, ConnectionEventWriter(db), ConnectionAnalyticsEventBuilderImpl(session.context, appState),
            DiscoveryAnalyticsStorageImpl(db.discoveryAnalyticsEventDao()), PairingAnalyticsStorageImpl(db.pairingAnalyticsEventDao()),
            appState,
            AnalyticsEventsCleanerImpl(
                prefs, DatabaseTransactionExecutorImpl(db), db.analyticsAppStateDao(), db.connectionAnalyticsEventDao(),
                db.pairingAnalyticsEventDao(), db.discoveryAnalyticsEventDao()
            ),
        )
        val paired = session.pairedDevice().toPairedDevice(handler)
        // Passing the tracker to the manager is what lets connections it opens reach the database.
        val manager = NativeConnectionManager(ClientIdProvider(prefs).clientId, scope, tracker)
        // The start callbacks are no-ops; the outcome is read from the database instead.
        NativeConnectionService(session.context, setOf(paired), "Test", manager, handler, DeviceCombinationValidatorImpl(), null, scope)
            .apply { start({}, {}) }

        val deadline = System.currentTimeMillis() + 20_000
        var events = emptyList<com.galvemex.mobilesdk.common.internal.data.selects.ConnectionAnalyticsEventSelect>()
        // Each pass runs 20 ms of queued main-looper work, then reads all events on IO; the loop
        // ends at the first row or after 20 seconds of wall time.
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            events = runBlocking(Dispatchers.IO) { db.connectionAnalyticsEventDao().getAllEvents() }
        }
        // single fails both when nothing arrived before the deadline and when more than one event
        // was written.
        val event = events.single()
        assertEquals(EventType.CONNECT, event.connectionEvent.type)
        assertEquals(EventStatus.SUCCESS, event.connectionEvent.status)
        assertEquals(EventOrigin.APP, event.connectionEvent.origin)
        assertEquals(pairingId, event.connectionEvent.appPairingId)
        assertEquals(AppCustomAttributes(true), event.connectionEvent.customAttributes)
        assertTrue(event.appState.isAppInForeground && event.appState.isBluetoothTurnedOn)
    }
}
