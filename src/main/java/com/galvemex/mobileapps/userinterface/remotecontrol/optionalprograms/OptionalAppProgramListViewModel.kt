/*
 * Runs a screen that lists the optional app programs from the remote control manager and lets the
 * user add, remove, preview or activate them. The manager's program flow is filtered to
 * OptionalApp types and paired with display names into a view state, which a connection-aware
 * producer then wraps for the UI. Each click handler logs an analytics event and launches
 * remote-control calls in the view model scope, and adding also records a flag with the rating
 * manager. Back navigation stores a saved-state flag before going back.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms

import com.galvemex.mobileapps.analytics.EventParametersBuilder
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.Parameter
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.common.AppRatingManager
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.remotecontrol.common.helpers.revertToAutomaticIfRemovingActive
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.preview.OptionalAppProgramPreviewState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getProgramNameWithInstanceNumber
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class OptionalAppProgramListViewModel @Inject constructor(
    private val programNameTranslationManager: ProgramNameTranslationManager,
    private val appRatingManager: AppRatingManager,
    private val remoteControlManager: RemoteControlManager,
    optionalAppPreviewStateFactory: OptionalAppProgramPreviewState.Factory,
    connectionAwareStateProducerFactory: ConnectionAwareStateProducer.Factory,
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Created with the view model scope, so its coroutines are tied to this view model's lifetime.
     */
    val optionalAppPreviewState = optionalAppPreviewStateFactory.create(viewModelScope)

    /**
     * The filter runs before names are built, so programListNames lines up index for index with
     * programs; for example, three programs of which two are OptionalApp give two entries in each
     * list. Until the first emission, subscribers see the empty default state.
     */
    private val state: StateFlow<OptionalAppProgramListViewState> = remoteControlManager.programs
        .map { programs ->
            programs.filter { it.programType is ProgramType.OptionalApp }
        }
        .map { programs ->
            OptionalAppProgramListViewState(
                programs = programs,
                programListNames = programs.map { getOapDisplayName(it) }
            )
        }.stateInWhileSubscribed(viewModelScope, OptionalAppProgramListViewState())

    /**
     * The UI observes this flow, not state directly; the producer is built in the same scope and
     * fed state.
     */
    val connectionAwareState: StateFlow<ConnectionAwareState<OptionalAppProgramListViewState>> =
        connectionAwareStateProducerFactory.create(viewModelScope).produce(state)

    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    fun onQuickAddRemoveProfileClicked(
        optionalProgram: Program
    ) {
        // The cast throws if the program is not an OptionalApp; programs taken from state always
        // pass because of the filter. isAdded chooses between removing and adding.
        when ((optionalProgram.programType as ProgramType.OptionalApp).isAdded) {
            true -> {
                logAnalytics(Event.oapRemove, optionalProgram)
                // Both calls run in order inside one coroutine, so the revert helper finishes
                // before the removal starts.
                viewModelScope.launchCatching {
                    remoteControlManager.revertToAutomaticIfRemovingActive(optionalProgram)
                    remoteControlManager.whileStarted {
                        removeOptionalProgram(optionalProgram)
                    }
                }
            }

            false -> {
                logAnalytics(Event.oapAdd, optionalProgram)
                viewModelScope.launchCatching {
                    remoteControlManager.whileStarted {
                        addOptionalProgram(optionalProgram)
                    }
                }
                // This runs as soon as the coroutine is launched, not after the add finishes, so
                // the flag is saved even if the add later fails.
                appRatingManager.saveOptionalProgramWasJustAdded()
            }
        }
    }

    fun onProfilePreviewClicked(
        optionalProgram: Program
    ) {
        // Added programs become active and the screen closes; programs not yet added open in the
        // preview instead.
        val isAdded = (optionalProgram.programType as ProgramType.OptionalApp).isAdded

        if (isAdded) {
            markAsActiveAndOpenVolumeControl(optionalProgram)
        } else {
            logAnalytics(Event.oapPreviewProgram, optionalProgram)
            optionalAppPreviewState.onProgramSelected(optionalProgram)
        }
    }

    override fun backPressed(): Boolean {
        // The flag goes into the saved state before GoBack so the previous screen can read it;
        // returning true marks the back press as handled.
        emitEvent(NavigationEvent.SaveStateHandle("isManagePrograms", true))
        emitEvent(NavigationEvent.GoBack)
        return true
    }

    private fun markAsActiveAndOpenVolumeControl(optionalProgram: Program) {
        viewModelScope.launchCatching {
            remoteControlManager.whileStarted { setActiveProgram(optionalProgram) }
            // GoBack is emitted only after whileStarted returns, so an exception inside it skips
            // navigation.
            emitEvent(NavigationEvent.GoBack)
        }
    }

    private fun logAnalytics(eventToLog: Event, optionalProgram: Program) {
        val eventDetailBuilder: EventParametersBuilder =
            ViewModelResolver.analyticsLogger.makeEventBuilder()
        // The program type's description is sent as the program parameter.
        eventDetailBuilder.withString(Parameter.program, optionalProgram.programType.description)

        ViewModelResolver.analyticsLogger.logEvent(eventToLog, eventDetailBuilder)
    }

    private fun getOapDisplayName(oap: Program): String {
        return oap.getProgramNameWithInstanceNumber(programNameTranslationManager)
    }
}
