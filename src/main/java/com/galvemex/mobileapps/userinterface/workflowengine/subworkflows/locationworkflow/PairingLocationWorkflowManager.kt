/*
 * Runs the location step of pairing by feeding events into a PairingLocationWorkflowState and
 * carrying out the commands it returns. The location-services observer, start and the UI handler
 * methods all go through executeEvent. executeEvent asks the state object for commands and turns
 * each one into a screen change, a request to enable location services, a stored permission flag,
 * or leaving this workflow. The observer is registered in start and removed before leaving
 * backwards or finishing, with a flag so neither happens twice. Until start seeds the first event,
 * a fresh state ignores every handler call.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.locationworkflow

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.galvemex.mobileapps.platformabstraction.LocationServicesManager
import com.galvemex.mobileapps.platformabstraction.LocationServicesObserver
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService
import javax.inject.Inject
import javax.inject.Singleton
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.locationworkflow.PairingLocationWorkflowState.Command
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.locationworkflow.PairingLocationWorkflowState.Event

@Singleton
class PairingLocationWorkflowManager
@Inject
constructor(private val screenController: WorkflowScreenControllable,
            private val workflowService: WorkflowService,
            private val locationServicesManager: LocationServicesManager,
            private val context: Context,
            private val permissionStateProvider: PermissionStateProvider) : SubWorkflowManagerBase(screenController) {

    private var workflowState: PairingLocationWorkflowState =
        PairingLocationWorkflowState()

    // Reports location services being switched on or off. Each change becomes a
    // LocationServicesTurnedOnResult, which the state machine only acts on in INIT or
    // TURNING_ON_LOCATION_SERVICES.
    private val locationServicesObserver = object : LocationServicesObserver {
        override fun onEnabledStateChanged(isEnabled: Boolean) {
            val handleResult = { enabled: Boolean -> executeEvent(Event.LocationServicesTurnedOnResult(enabled)) }
            // The observer may be called from any thread; events are handled on the main thread
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // handleEvent changes its state with no locking, so off-main-thread callbacks are
                // reposted to keep every state read and write on the main thread.
                Handler(Looper.getMainLooper()).post { handleResult(isEnabled) }
                return
            }
            handleResult(isEnabled)
        }
    }

    // True while locationServicesObserver is registered. This stops a second registration when
    // start runs again and a second unregister after leaving.
    private var isLocationServiceObserverRegistered: Boolean = false

    override fun start(
        reset: Boolean,
        onFinish: () -> Unit,
        onPreviousWorkflowRequested: () -> Unit,
        onSubWorkflowRequested: (subWorkflow: SubWorkflowType, reset: Boolean, direction: NavigationDirection) -> Unit,
        initialNavigationDirection: NavigationDirection
    ) {

        setOnFinish(onFinish)
        setOnPreviousWorkflowRequested(onPreviousWorkflowRequested)

        // start can run more than once on this singleton, so the flag keeps the observer
        // registered only once.
        if (!isLocationServiceObserverRegistered) {
            locationServicesManager.registerObserver(locationServicesObserver)
            isLocationServiceObserverRegistered = true
        }

        // The reset must come before the seed event: a fresh state is in INIT, and INIT reacts
        // only to LocationServicesTurnedOnResult. With services on, the first screen is the
        // permission prompt; with services off, it is the turn-on prompt.
        resetWorkflow()
        executeEvent(Event.LocationServicesTurnedOnResult(locationServicesManager.isEnabled))
    }

    // Runs the step only when no device is paired and something location-related is missing.
    // Example: no paired devices, both permissions granted and services on gives false. The same
    // case with fine location denied gives true. Any paired device gives false whatever the
    // permissions are.
    override suspend fun canStart(): Boolean {
        return !workflowService.hasPairedDevices &&
                (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || !locationServicesManager.isEnabled)
    }

    // Commands run in list order. A granted permission returns Save then Finish, so the permission
    // flag is stored before finish is called.
    private fun executeEvent(event: Event) {
        val commands = workflowState.handleEvent(event)
        commands.forEach { command ->
            when (command) {
                is Command.UpdateScreen -> updateScreen(0, command.navigationDirection)
                is Command.TurnOnLocationServices -> locationServicesManager.enable()
                is Command.ShowPreviousWorkflow -> {
                    // The observer is removed before leaving, so later on/off changes no longer
                    // drive this state machine after the workflow exits.
                    unregisterObservers()
                    showPreviousWorkflow()
                }
                is Command.FinishWorkflow -> {
                    unregisterObservers()
                    finish()
                }
                is Command.SaveLocationPermissionGrantedState ->
                    permissionStateProvider.setPermissionState(PermissionUse.STANDARD_LOCATION, true)
            }
        }
    }

    override fun resetWorkflow() {
        workflowState =
            PairingLocationWorkflowState()
    }

    // Picks the screen from the state that handleEvent has just set. executeEvent always passes a
    // delay of 0. INIT, TURNING_ON_LOCATION_SERVICES and FINALIZED fall to else, which leaves the
    // current screen showing.
    override fun updateScreen(delayInSeconds: Int, navigationDirection: NavigationDirection) {
        when (workflowState.state) {
            PairingLocationWorkflowState.State.LOCATION_PERMISSION_PROMPT ->
                screenController.showScreen(
                    screen = WorkflowScreen.PAIRING_LOCATION_PERMISSION,
                    delayInSeconds = delayInSeconds,
                    navigationDirection = navigationDirection)
            PairingLocationWorkflowState.State.TURN_LOCATION_SERVICES_ON_PROMPT ->
                screenController.showScreen(
                    screen = WorkflowScreen.TURN_ON_LOCATION,
                    delayInSeconds = delayInSeconds,
                    navigationDirection = navigationDirection)
            // Both error states share one screen; what Try again and Previous do is decided by the
            // state, not the screen.
            PairingLocationWorkflowState.State.PERMISSION_DENIED_ERROR,
            PairingLocationWorkflowState.State.LOCATION_TURNED_OFF_ERROR ->
                screenController.showScreen(
                    screen = WorkflowScreen.LOCATION_ERROR,
                    delayInSeconds = delayInSeconds,
                    navigationDirection = navigationDirection)
            else -> {}
        }
    }

    // Can be called any number of times; it does nothing once the observer is already removed.
    fun unregisterObservers() {
        if (isLocationServiceObserverRegistered) {
            locationServicesManager.unregisterObserver(locationServicesObserver)
            isLocationServiceObserverRegistered = false
        }
    }

    // Each UI handler just forwards an event. An event the current state does not expect returns
    // no commands and has no effect.
    fun onTurnOnLocationServicesButtonClick() = executeEvent(Event.TurnOnLocationServicesButtonClick)

    fun onPermissionRequestResult(isGranted: Boolean) = executeEvent(Event.PermissionRequestResult(isGranted))

    fun onTryAgain() = executeEvent(Event.TryAgainButtonClick)

    fun onPreviousButtonClick() = executeEvent(Event.PreviousButtonClicked)
}
