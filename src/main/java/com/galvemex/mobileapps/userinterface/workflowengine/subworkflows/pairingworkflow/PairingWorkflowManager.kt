/*
 * Runs the pairing sub-workflow by feeding events into a PairingWorkflowState machine and carrying
 * out the commands it returns. Events come from the UI button handlers, the discovery and pairing
 * service callbacks, a coroutine that collects Bluetooth state, and app foreground/background
 * changes. All of these pass through executeEvent, which applies each returned command in order:
 * it shows screens, starts or stops discovery, pairs devices, notifies the registered observers,
 * or hands control to another workflow. start must run first, because executeEvent drops every
 * event until workflowState is set. Observers are registered once per start and removed again on
 * reset or finish.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow

import com.galvemex.mobileapps.application.ConnectionState
import com.galvemex.mobileapps.application.bluetooth.BluetoothStatus
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.audiologicalcore.Side
import com.galvemex.mobileapps.audiologicalcore.SideCollection
import com.galvemex.mobileapps.audiologicalcore.Sides
import com.galvemex.mobileapps.audiologicalcore.isNotSet
import com.galvemex.mobileapps.audiologicalcore.or
import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo
import com.galvemex.mobileapps.platformabstraction.ApplicationState
import com.galvemex.mobileapps.platformabstraction.ApplicationStateObserver
import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.requiredinterface.DiscoveryWorkflowServiceAsync
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.ReusableCoroutineScopeProvider
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.NavigationDirection
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreen
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.discovery.DiscoveryEventObserver
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.discovery.DiscoveryService
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.DevicePairingState
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingEventObserver
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingService
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A singleton, so the observer lists and the discovery service outlive each run of the workflow,
 * while start replaces workflowState every time.
 */
@Singleton
class PairingWorkflowManager @Inject constructor(
    private val screenController: WorkflowScreenControllable,
    discoveryWorkflowServiceAsync: DiscoveryWorkflowServiceAsync,
    private val applicationStateProvider: ApplicationStateProvider,
    private val workflowService: WorkflowService,
    @ServiceType(ServiceTypeValue.Real) private val bluetoothStatus: BluetoothStatus,
    private val platformLogger: PlatformLogger,
    private val activityManager: ActivityManager,
    private val pairingService: PairingService
) : SubWorkflowManagerBase(screenController) {

    /**
     * Guards registerObservers and unregisterObservers, so a repeated start adds no second
     * application-state observer or second Bluetooth collector, and a repeated reset unregisters
     * nothing twice.
     */
    private var observersRegistered = false
    /**
     * Set only in start. executeEvent and isFinished check isInitialized, but updateScreen does
     * not, so calling it before start throws UninitializedPropertyAccessException.
     */
    private lateinit var workflowState: PairingWorkflowState
    /**
     * Built once per manager, so its discovered device list carries over between starts.
     */
    private val discoveryService = DiscoveryService(discoveryWorkflowServiceAsync)
    /**
     * Filled by addDiscoveryObserver, which skips an observer that is already in the list. Every
     * highlight and reload command is sent to each entry.
     */
    private val discoveryEventObservers = arrayListOf<DiscoveryEventObserver>()
    private val pairingEventObservers = arrayListOf<PairingEventObserver>()
    /**
     * The Bluetooth collector launched in registerObservers runs in this scope, and
     * unregisterObservers resets it.
     */
    private val coroutineScopeProvider = ReusableCoroutineScopeProvider()

    /**
     * Observers are registered before workflowState is built. If a Bluetooth emission is handled
     * first, executeEvent logs it and drops it rather than failing.
     */
    override fun start(
        reset: Boolean,
        onFinish: () -> Unit,
        onPreviousWorkflowRequested: () -> Unit,
        onSubWorkflowRequested: (SubWorkflowType, Boolean, NavigationDirection) -> Unit,
        initialNavigationDirection: NavigationDirection
    ) {
        registerObservers()

        setOnFinish(onFinish)
        setOnPreviousWorkflowRequested(onPreviousWorkflowRequested)
        setOnSubWorkflowRequested(onSubWorkflowRequested)

        // The resource holds whole seconds, so a value of 3 becomes a 3-second Duration, which is
        // passed to the new state machine.
        val delay = activityManager.currentActivity
            .resources
            .getInteger(R.integer.pairing_complete_screen_delay_seconds)
            .toDuration(DurationUnit.SECONDS)

        workflowState = PairingWorkflowState(delay)
        // This event is what moves the new state machine out of its initial state, so the first
        // screen comes from the commands it returns.
        executeEvent(PairingWorkflowState.Event.WorkflowStarted)
    }

    /**
     * Returns false whenever paired devices already exist. Otherwise it suspends until the
     * Bluetooth flow emits, then returns that first value.
     */
    override suspend fun canStart(): Boolean {
        return if (workflowService.hasPairedDevices) {
            return false
        } else {
            bluetoothStatus.isBluetoothEnabledFlow().first()
        }
    }

    /**
     * Only detaches the observers. workflowState stays as it is until the next start replaces it.
     */
    override fun resetWorkflow() {
        unregisterObservers()
    }

    /**
     * Maps the current state to a screen. Pairing is matched with is because it is a class rather
     * than a single object, and any other state shows nothing.
     */
    override fun updateScreen(delayInSeconds: Int, navigationDirection: NavigationDirection) {
        when (workflowState.state) {
            PairingWorkflowState.State.PairingInstructions -> screenController.showScreen(
                screen = WorkflowScreen.PAIRING_INTRODUCTION,
                delayInSeconds = delayInSeconds,
                navigationDirection = navigationDirection
            )
            PairingWorkflowState.State.DisplayDiscoveredDevices -> screenController.showScreen(
                screen = WorkflowScreen.DISCOVERED_DEVICES,
                delayInSeconds = delayInSeconds,
                navigationDirection = navigationDirection

            )
            is PairingWorkflowState.State.Pairing -> screenController.showScreen(
                screen = WorkflowScreen.PAIRING,
                delayInSeconds = delayInSeconds,
                navigationDirection = navigationDirection
            )
            PairingWorkflowState.State.Searching -> screenController.showScreen(
                screen = WorkflowScreen.SEARCHING,
                delayInSeconds = delayInSeconds,
                navigationDirection = navigationDirection
            )
            PairingWorkflowState.State.ConnectionLost -> screenController.showScreen(
                screen = WorkflowScreen.CONNECTION_LOST,
                delayInSeconds = delayInSeconds,
                navigationDirection = navigationDirection
            )
            PairingWorkflowState.State.PairingSuccessful -> screenController.showScreen(
                screen = WorkflowScreen.PAIRING_SUCCESSFUL,
                delayInSeconds = delayInSeconds,
                navigationDirection = navigationDirection
            )
            // Finalized reuses the pairing-successful screen, so reaching it changes no visible
            // content.
            PairingWorkflowState.State.Finalized -> screenController.showScreen(
                screen = WorkflowScreen.PAIRING_SUCCESSFUL,
                delayInSeconds = delayInSeconds,
                navigationDirection = navigationDirection
            )
            else -> {}
        }
    }

    private fun registerObservers() {
        if (observersRegistered) {
            return
        }
        applicationStateProvider.registerObserver(applicationStateObserver)
        observersRegistered = true

        // Every Bluetooth on/off value becomes a BluetoothStateChanged event. The state machine
        // decides whether it leads to the enable-Bluetooth workflow.
        coroutineScopeProvider.coroutineScope.launch {
            bluetoothStatus.isBluetoothEnabledFlow().collect {
                executeEvent(PairingWorkflowState.Event.BluetoothStateChanged(it))
            }
        }
    }

    private fun unregisterObservers() {
        if (!observersRegistered) {
            return
        }

        applicationStateProvider.unregisterObserver(applicationStateObserver)
        observersRegistered = false

        // Resetting the scope is what stops the Bluetooth collector, so no Bluetooth events reach
        // this manager after a reset or finish.
        coroutineScopeProvider.reset()
    }

    private fun finishWorkflow() {
        // Observers are detached before finish, so no app-state or Bluetooth event reaches the
        // state machine after control returns to the caller.
        unregisterObservers()

        finish()
    }

    /**
     * The single entry point for every event. handleEvent both advances the state and returns a
     * list of commands, and those commands run in the order given.
     */
    internal fun executeEvent(event: PairingWorkflowState.Event) {
        // Events arriving before start, such as an early Bluetooth emission, are logged and
        // ignored.
        if(!this::workflowState.isInitialized) {
            platformLogger.log(LogLevel.DEBUGGING, "PairingWorkflowManager: PairingWorkflowState" +
                    "is not initialized!!! Call of \"executeEvent\" function was interrupted!!!")
            return
        }

        platformLogger.log(LogLevel.DEBUGGING, "PairingWorkflowManager: executeEvent($event) at " +
                "state: ${workflowState.state}")

        val commands = workflowState.handleEvent(event)

        platformLogger.log(LogLevel.DEBUGGING, "PairingWorkflowManager: received commands: " +
                "$commands")

        // The order matters. For example, an UpdateScreen placed before FinishWorkflow shows its
        // screen before the observers are detached.
        commands.forEach { command ->
            when (command) {
                is PairingWorkflowState.Command.UpdateScreen -> {
                    updateScreen(
                        command.delaySeconds,
                        command.navigationDirection
                    )
                }
                is PairingWorkflowState.Command.StartDiscovery -> startDiscovery()
                is PairingWorkflowState.Command.StopDiscovery -> stopDiscovery()
                is PairingWorkflowState.Command.HighlightDevicesSet -> {
                    notifyHighlightDevicesObservers(command.deviceHandleId)
                }
                is PairingWorkflowState.Command.ReloadDiscoveredDevices -> {
                    // Sends the discovery service's list as it stands right now, not a copy saved
                    // when the event fired.
                    notifyReloadDevicesObservers(discoveryService.discoveredDevices)
                }
                is PairingWorkflowState.Command.PairDevicesSet -> {
                    pairingService.pair(command.devicesInfo)
                }
                is PairingWorkflowState.Command.UpdatePairingStatus -> {
                    notifyPairingObservers(command.pairingState)
                }
                is PairingWorkflowState.Command.FinalizePairing -> {
                    pairingService.finalizePairing()
                }
                is PairingWorkflowState.Command.ClearExistingPairings -> {
                    // The result of the removal is not used here, unlike the public
                    // removePreviousPairings, which passes it on to its caller.
                    pairingService.removePreviousPairings { }
                }
                is PairingWorkflowState.Command.StartEnableBluetoothWorkflow -> {
                    // Requests the enable-Bluetooth workflow with a reset and a backwards
                    // transition.
                    requestSubWorkflow(
                        SubWorkflowType.ENABLE_BLUETOOTH_WORKFLOW,
                        resetWorkflow = true,
                        navigationDirection = NavigationDirection.BACKWARDS
                    )
                }
                is PairingWorkflowState.Command.FinishWorkflow -> {
                    platformLogger.log(LogLevel.DEBUGGING, "PairingWorkflowManager: " +
                            "executeEvent at FinishWorkflow command ")
                    finishWorkflow()
                }
                is PairingWorkflowState.Command.ShowPreviousWorkflow -> {
                    showPreviousWorkflow()
                }
            }
        }
    }

    /**
     * True only after start has run and the state machine has reached Finalized. Before start it
     * returns false instead of throwing.
     */
    val isFinished: Boolean
        get() = ::workflowState.isInitialized &&
                workflowState.state == PairingWorkflowState.State.Finalized

    fun onNextButtonClick() {
        executeEvent(PairingWorkflowState.Event.NextButtonClicked)
    }

    fun onPreviousButtonClick() {
        executeEvent(PairingWorkflowState.Event.PreviousButtonClicked)
    }

    fun onRetryButtonClick() {
        executeEvent(PairingWorkflowState.Event.RetryButtonClicked)
    }

    // Returns null while no side is connected yet and a side is still connecting or unknown
    private fun toConnectedSides(
        leftConnectionState: ConnectionState?,
        rightConnectionState: ConnectionState?
    ): Sides? {
        // Example: left CONNECTED and right CONNECTING gives the left side alone, not null,
        // because one side is already connected. Left null and right anything not CONNECTED gives
        // null.
        var result = Sides.NOT_SET
        val collection = SideCollection(leftConnectionState, rightConnectionState)

        // ORs each side whose entry is CONNECTED into the result, so two connected sides give both
        // flags combined.
        for (side in Side.values()) {
            if (collection.getSideItem(side) == ConnectionState.CONNECTED) {
                result = result or side
            }
        }

        // Null only when nothing is connected and some side is still connecting or unknown. When
        // nothing is connected and neither side is pending, the result is NOT_SET.
        return if (result.isNotSet && (leftConnectionState == ConnectionState.CONNECTING ||
                    rightConnectionState == ConnectionState.CONNECTING ||
                    leftConnectionState == null || rightConnectionState == null)) {
            null
        } else {
            result
        }
    }

    /**
     * The current device list is sent to the observer even if it was already registered, so a
     * newly attached screen catches up at once.
     */
    fun addDiscoveryObserver(observer: DiscoveryEventObserver) {
        if (!discoveryEventObservers.contains(observer)) {
            discoveryEventObservers.add(observer)
        }
        notifyReloadDevicesObserver(observer, discoveryService.discoveredDevices)
    }

    fun removeDiscoveryObserver(observer: DiscoveryEventObserver): Boolean {
        // Removes every equal entry and reports whether any were found.
        return discoveryEventObservers.removeIf { it == observer }
    }

    fun getAllDiscoveredDevices() = discoveryService.discoveredDevices

    /**
     * The lambdas are reassigned on each startDiscovery, replacing any set before. Every callback
     * routes back into executeEvent.
     */
    private fun initializeDiscoveryServiceCallbacks() {
        discoveryService.onDeviceButtonPushedCallback = { deviceHandleId ->
            executeEvent(PairingWorkflowState.Event.DeviceButtonPushed(deviceHandleId))
        }

        // The event carries only the new count. Observers get the list itself through a
        // ReloadDiscoveredDevices command, if the state machine issues one.
        discoveryService.onDevicesChanged = {
            executeEvent(PairingWorkflowState.Event.DiscoveredDevicesListChanged(discoveryService
                .discoveredDevices.size))
        }

        discoveryService.onEmptyDevicesList = {
            executeEvent(PairingWorkflowState.Event.AllDiscoveredDevicesDisappeared)
        }

        // Discovery errors are only logged and produce no event, so the workflow state does not
        // change.
        discoveryService.onErrorReceived = { errorResult ->
            platformLogger.log(LogLevel.ERROR, errorResult.message)
        }
    }

    private fun startDiscovery() {
        initializeDiscoveryServiceCallbacks()
        discoveryService.startDiscovery()
    }

    private fun stopDiscovery() {
        discoveryService.stopDiscovery()
    }

    private fun notifyHighlightDevicesObservers(deviceHandleId: Int) {
        discoveryEventObservers.forEach { it.onHighlightDevicesSet(deviceHandleId) }
    }

    private fun notifyReloadDevicesObservers(
        devices: Collection<FittingDevicesInfo>
    ) {
        discoveryEventObservers.forEach { notifyReloadDevicesObserver(it, devices) }
    }

    private fun notifyReloadDevicesObserver(
        observer: DiscoveryEventObserver,
        devices: Collection<FittingDevicesInfo>
    ) {
        observer.onReloadDiscoveredDevices(devices)
    }

    fun pair(deviceInfo: FittingDevicesInfo) {
        // The result callback is installed before the event. The PairDevicesSet command it leads
        // to calls pairingService.pair, whose results must find a callback that feeds them back as
        // PairingStateReceived.
        initializePairingServiceCallbacks()
        executeEvent(PairingWorkflowState.Event.DevicesSetSelected(deviceInfo))
    }

    fun addPairingObserver(observer: PairingEventObserver) {
        if (!pairingEventObservers.contains(observer)) {
            pairingEventObservers.add(observer)
        }
        // With no pairing state yet, the observer is only registered. It first hears from this
        // manager when an UpdatePairingStatus command runs.
        val pairingState = pairingService.currentPairingState ?: return
        notifyPairingObserver(observer, pairingState)
    }

    fun removePairingObserver(observer: PairingEventObserver) {
        // Unlike removeDiscoveryObserver, this does not report whether anything was removed.
        pairingEventObservers.removeIf { it == observer }
    }

    fun removePreviousPairings(onPairedDevicesRemoved: (Boolean) -> Unit) {
        pairingService.removePreviousPairings(onPairedDevicesRemoved)
    }

    fun getPairingDevices() = pairingService.currentPairingDevices

    /**
     * Ignored unless the app is in the foreground, so the workflow does not move past the
     * connected screen while the user cannot see it.
     */
    fun onConnectedScreenFinished() {
        if (applicationStateProvider.applicationState == ApplicationState.FOREGROUND) {
            executeEvent(PairingWorkflowState.Event.ConnectedScreenFinished)
        }
    }

    private fun initializePairingServiceCallbacks() {
        pairingService.onPairingResult = { pairingResult ->
            executeEvent(PairingWorkflowState.Event.PairingStateReceived(pairingResult))
        }
    }

    private fun notifyPairingObservers(pairingState: SideCollection<DevicePairingState>) {
        pairingEventObservers.forEach { notifyPairingObserver(it, pairingState) }
    }

    private fun notifyPairingObserver(
        observer: PairingEventObserver,
        pairingState: SideCollection<DevicePairingState>
    ) {
        observer.onPairingResult(pairingState)
    }

    /**
     * Application-state changes are posted to the main thread before they reach executeEvent. A
     * null state is ignored, and INACTIVE and BACKGROUND are treated the same.
     */
    private val applicationStateObserver = object : ApplicationStateObserver() {
        override fun onApplicationStateChanged(applicationState: ApplicationState?) {
            ThreadHelper.postOnMainThread {
                applicationState?.let {
                    when (it) {
                        ApplicationState.FOREGROUND -> {
                            executeEvent(PairingWorkflowState.Event.AppInForeground)
                        }
                        ApplicationState.INACTIVE, ApplicationState.BACKGROUND -> {
                            executeEvent(PairingWorkflowState.Event.AppInBackground)
                        }
                    }
                }
            }
        }
    }
}
