/*
 * Tests HIStateViewModel against anonymous subclasses of its services. These keep the observers
 * the view model registers and record the sides it asks to capture. The test then pushes a
 * connection change and capture-permission states through the kept observers, clicks the query
 * button and delivers a snapshot. registerObservers must run first, because the kept observers
 * stay null until then. The main looper is idled after each push before the view model's fields
 * are read.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate

import android.os.Looper
import com.galvemex.mobileapps.application.AvailableSidesObserver
import com.galvemex.mobileapps.application.CanExecuteActionSideCollection
import com.galvemex.mobileapps.application.CanExecuteState
import com.galvemex.mobileapps.application.ConnectionService
import com.galvemex.mobileapps.application.ConnectionState
import com.galvemex.mobileapps.application.HIDataCaptureService
import com.galvemex.mobileapps.application.HIDataCaptureServiceObserver
import com.galvemex.mobileapps.application.HIStateCapture
import com.galvemex.mobileapps.application.HiConnectionObserver
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The HI state snapshot is captured for the connected side only and shown when it arrives
@RunWith(RobolectricTestRunner::class)
class HIStateViewModelTest {
    /**
     * Every side passed to captureHIStateAsync, in call order; null entries are allowed.
     */
    private val captured = mutableListOf<ActionSide?>()
    /**
     * Set when the view model registers with the service; null until registerObservers runs.
     */
    private var captureObserver: HIDataCaptureServiceObserver? = null
    private var connectionObserver: HiConnectionObserver? = null

    /**
     * Captures are only recorded, and unregistering does nothing, so the kept observer stays
     * usable.
     */
    private val captureService = object : HIDataCaptureService() {
        override fun captureHIStateAsync(actionSide: ActionSide?) { captured += actionSide }
        override fun registerObserverAsync(observer: HIDataCaptureServiceObserver) { captureObserver = observer }
        override fun unregisterObserverAsync(observer: HIDataCaptureServiceObserver) = Unit
    }
    /**
     * Only the HI connection observer is kept; every other call does nothing.
     */
    private val connectionService = object : ConnectionService() {
        override fun connectAsync() = Unit
        override fun registerHiConnectionObserverAsync(observer: HiConnectionObserver) { connectionObserver = observer }
        override fun unregisterHiConnectionObserverAsync(observer: HiConnectionObserver) = Unit
        override fun registerAvailableSidesObserverAsync(observer: AvailableSidesObserver) = Unit
        override fun unregisterAvailableSidesObserverAsync(observer: AvailableSidesObserver) = Unit
    }
    /**
     * Discards all log output.
     */
    private val logger = object : PlatformLogger() {
        override fun setExcludeFilter(filter: ArrayList<LogLevel>) = Unit
        override fun getExcludeFilter() = ArrayList<LogLevel>()
        override fun log(level: LogLevel, message: String) = Unit
    }

    @Test
    fun capturesTheConnectedSideAndShowsTheSnapshot() {
        val viewModel = HIStateViewModel(captureService, connectionService, logger)
        viewModel.registerObservers()
        // Reports a change to CONNECTED from DISCONNECTED.
        connectionObserver!!.onConnectionStateChanged(ConnectionState.CONNECTED, ConnectionState.DISCONNECTED, true)
        val allowed = CanExecuteState(true, true)
        // Capture states in which only the middle entry differs. The query must still become
        // allowed.
        captureObserver!!.onStateChanged(null, null, CanExecuteActionSideCollection(allowed, CanExecuteState(true, false), allowed))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.queryCanExecute)

        // The handler takes a View; a bare one built on the application context is enough.
        viewModel.onQueryButtonClicked(android.view.View(org.robolectric.RuntimeEnvironment.getApplication()))
        // Exactly one capture request is expected, for LEFT.
        assertEquals(listOf<ActionSide?>(ActionSide.LEFT), captured)
        assertTrue(viewModel.isQueryActive)

        val left = HIStateCapture(null, null, null, null, null, 2, 0.5, false, 3, arrayListOf(1, 2))
        // Delivered in the first slot, with null in the second. assertSame below requires the view
        // model to keep this very instance as its left state.
        captureObserver!!.onStateChanged(left, null, CanExecuteActionSideCollection(allowed, allowed, allowed))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(left, viewModel.hiStateLeft)
        // The arriving snapshot ends the active query.
        assertFalse(viewModel.isQueryActive)
    }
}
