/*
 * Backs the screen shown when hearing devices are not all connected, and lets the user reconnect
 * or cancel. While started, three service observers track which sides are available, which are
 * connected and whether demo mode is on. A reconnect tap shows a spinner and then either fakes
 * success after one second or asks the connection service to connect. The workflow advances once
 * all available sides report connected, and hasContinued limits this to one advance per start.
 * initializeViews must run before start.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.steps

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.databinding.ObservableBoolean

import com.galvemex.audiologicalcore.SideCollection
import com.galvemex.audiologicalcore.Sides
import com.galvemex.mobileapps.application.ConnectionService
import com.galvemex.mobileapps.application.ConnectionState
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.AvailabilityErrorResolutionWorkflow
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.common.serviceobservers.AvailableSidesObserver
import com.galvemex.mobileapps.userinterface.common.serviceobservers.DemoServiceObserver
import com.galvemex.mobileapps.userinterface.common.serviceobservers.HiConnectionObserver
import com.galvemex.mobileapps.userinterface.common.serviceobservers.toConnectedSides
import com.galvemex.mobileapps.userinterface.common.serviceobservers.toDisconnectedSides
import com.galvemex.mobileapps.userinterface.databinding.AdsAvailabilityErrorDeviceDisconnectedFragmentBinding

class DeviceDisconnectedViewModel(
    private val availabilityErrorResolutionWorkflow: AvailabilityErrorResolutionWorkflow,
    private val connectionService: ConnectionService,
    private val demoService: DemoService
) : ViewModelBase() {

    /**
     * initializeViews sets this to true, and start throws while it is still false.
     */
    private var areViewsInitialized = false
    private var isDemoMode = false
    private var availableSides: Sides = Sides.NOT_SET
    private var connectedSides: Sides = Sides.NOT_SET
    /**
     * Cleared on each start and set by the first reconnection, so later reconnections are ignored.
     */
    private var hasContinued = false

    private val availableSidesObserver = AvailableSidesObserver { sides -> updateAvailableSides(sides) }
    private val hiConnectionObserver = HiConnectionObserver { connectionState -> updateConnectedSides(connectionState) }
    /**
     * Only the demo flag is kept; the second callback value is discarded.
     */
    private val demoServiceObserver = DemoServiceObserver { demoMode, _ -> isDemoMode = demoMode }

    /**
     * Bound to the layout. It is shown on a reconnect tap and hidden on start or when every
     * available side disconnects.
     */
    var isSpinnerVisible = ObservableBoolean(false)

    override fun start() {
        super.start()
        ensureInitialized()
        registerObservers()
        resetUI()
        // Cleared after the observers are registered, so each started screen can advance the
        // workflow once.
        hasContinued = false
    }

    override fun stop() {
        super.stop()
        unregisterObservers()
    }

    fun initializeViews(binding: AdsAvailabilityErrorDeviceDisconnectedFragmentBinding) {
        binding.adsDeviceDisconnectedDialogCancelButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        areViewsInitialized = true
    }

    fun onCancelButtonClicked(view: View) {
        availabilityErrorResolutionWorkflow.cancelWorkflow()
    }

    fun onReconnectButtonClicked(view: View) {
        isSpinnerVisible.set(true)

        // Example: in demo mode the spinner shows, and after 1000 ms onDevicesReconnected advances
        // the workflow even with no devices present.
        if (isDemoMode || areDevicesConnected()) {
            // no need to reconnect in demo mode or when already connected, just act like request was successful
            // after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                onDevicesReconnected()
            }, 1000)
        } else {
            // making explicit connect request
            connectionService.connectAsync()
        }
    }

    private fun ensureInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("Must initialize the viewModel before it is started")
        }
    }

    private fun registerObservers() {
        connectionService.registerAvailableSidesObserverAsync(availableSidesObserver)
        connectionService.registerHiConnectionObserverAsync(hiConnectionObserver)
        demoService.registerObserverAsync(demoServiceObserver)
    }

    private fun unregisterObservers() {
        connectionService.unregisterAvailableSidesObserverAsync(availableSidesObserver)
        connectionService.unregisterHiConnectionObserverAsync(hiConnectionObserver)
        demoService.unregisterObserverAsync(demoServiceObserver)
    }

    private fun resetUI() {
        isSpinnerVisible.set(false)
    }

    private fun onDevicesReconnected() {
        // Both the delayed post and repeated connection updates can reach this method. Without the
        // guard, continueWorkflow would be called again and would skip the next error screen.
        if (hasContinued) {
            return
        }
        hasContinued = true
        availabilityErrorResolutionWorkflow.continueWorkflow()
    }

    private fun updateAvailableSides(sides: Sides) {
        availableSides = sides
    }

    private fun areDevicesConnected(): Boolean {
        // A connected value of NOT_SET never counts as connected, even when the available sides
        // are also NOT_SET.
        return connectedSides != Sides.NOT_SET && availableSides == connectedSides
    }

    private fun updateConnectedSides(connectionStateSideCollection: SideCollection<ConnectionState>) {
        // Until the available sides are known, connection updates are dropped and connectedSides
        // stays NOT_SET, so a reconnect tap still issues a connect request.
        if (availableSides == Sides.NOT_SET) {
            // available sides not known yet
            return
        }
        connectedSides = connectionStateSideCollection.toConnectedSides()
        // If every available side is disconnected, the spinner is hidden. If instead all available
        // sides are connected, the continuation is posted to the main looper, the same thread the
        // delayed path uses.
        if (connectionStateSideCollection.toDisconnectedSides() == availableSides) {
            // all available sides are disconnected
            resetUI()
        } else if (areDevicesConnected()) {
            // all available sides are connected again
            Handler(Looper.getMainLooper()).post { onDevicesReconnected() }
        }
    }
}
