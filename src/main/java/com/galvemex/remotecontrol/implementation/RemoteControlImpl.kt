/*
 * Turns callbacks from a remote-control service into a model of side-related properties, each
 * either left/right or combined, that clients read and track. Each service callback is moved onto
 * a coroutine on the provided handler and converted from glue types into interface-model types.
 * The result is written into delegated properties. Model-state transitions decide whether to clear
 * features, drop device info, reset internal state, or build and refresh features. Device info and
 * charging state feed two nullable flags, and together these flags decide whether the preset kit
 * allows adjustment. initialize and clearData first configure the data store from paired-device
 * serials. Observers are registered during construction and unregistered in close.
 */
package com.galvemex.remotecontrol.implementation

import com.galvemex.remotecontrol.BatteryStateObserver
import com.galvemex.remotecontrol.BinauralDeviceModelState
import com.galvemex.remotecontrol.BinauralError
import com.galvemex.remotecontrol.BinauralOptionalBatteryState
import com.galvemex.remotecontrol.BinauralOptionalDeviceInfo
import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import com.galvemex.remotecontrol.BinauralOptionalPairedDevice
import com.galvemex.remotecontrol.BinauralWarning
import com.galvemex.remotecontrol.CrosSide
import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.DeviceModelState
import com.galvemex.remotecontrol.DeviceModelStateObserver
import com.galvemex.remotecontrol.ErrorObserver
import com.galvemex.remotecontrol.PairedDevice
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.RemoteControlService
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.SupportedFeatures
import com.galvemex.remotecontrol.WarningObserver
import com.galvemex.remotecontrol.glue.helper.deglued
import com.galvemex.remotecontrol.glue.remotecontrol.DeviceGlue
import com.galvemex.remotecontrol.glue.remotecontrol.callbacks.PresetPurposeLocalizationCallbackGlue
import com.galvemex.remotecontrol.implementation.common.doOnNotEqual
import com.galvemex.remotecontrol.implementation.common.notifyOnNotEqual
import com.galvemex.remotecontrol.implementation.features.accumulatedwirelessstatistics.AccumulatedWirelessStatisticsFeatureImpl
import com.galvemex.remotecontrol.implementation.features.batterystate.BatteryStateFeatureImpl
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetFactory
import com.galvemex.remotecontrol.implementation.features.remotecontrol.PresetKitFeatureImpl
import com.galvemex.remotecontrol.implementation.migration.MigrationHandler
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty.BATTERY_STATE
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty.LAST_ERROR
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty.LAST_WARNING
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty.MODEL_STATE
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty.PRESET_KIT
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty.WEARING_TIME
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty.WIRELESS_STATISTICS
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarning
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.Handleable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.wearingtime.WearingTimeFeature
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.HandlerProvider
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity.DEBUG
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity.ERROR
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity.WARNING
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.SerialNumber
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.PresetPurposeLocalizationCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import com.galvemex.remotecontrol.interfacemodel.versioning.SemanticVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.io.Closeable
import kotlin.reflect.KMutableProperty0

/**
 * Passes itself to the service for all four observer arguments, so callbacks can start as soon as
 * construction finishes. close() is the only place that detaches them again.
 */
internal class RemoteControlImpl(
    private val remoteControlService: RemoteControlService,
    private val presetKitService: PresetKitService,
    private val presetFactory: PresetFactory,
    handlerProvider: HandlerProvider,
    private val appLogger: PrivacyAppLoggerAccess,
    private val dataStore: DataStore,
    private val migrationHandler: MigrationHandler
) : RemoteControl,
    ErrorObserver,
    WarningObserver,
    DeviceModelStateObserver,
    BatteryStateObserver,
    Closeable {
    private val handler = handlerProvider.handler
    /**
     * Every callback launches here, so all property writes run through the handler's dispatcher
     * rather than on the caller's thread. SupervisorJob keeps one failing coroutine from
     * cancelling the scope, so later callbacks still run.
     */
    private val scope = CoroutineScope(handler.asCoroutineDispatcher() + SupervisorJob())
    /**
     * Used only in log messages and toString.
     */
    private val remoteControlVersion = SemanticVersion.from("45.5.4")
    /**
     * Makes registerObservers and unregisterObservers no-ops, apart from a debug log, when they
     * are called twice in a row.
     */
    private var observersRegistered: Boolean = false

    init {
        // Runs before the property declarations below are initialized. registerObservers reads
        // only handler-independent fields declared above this block.
        registerObservers()
    }

    /**
     * A single PresetKitFeatureImpl covers both sides. updateFeatures creates it and clearFeatures
     * tears it down and nulls it, with PRESET_KIT as the tracked key.
     */
    override var presetKit by notifyOnNotEqual(null as SideRelated.Combined<PresetKitFeatureImpl>?, PRESET_KIT)
    /**
     * Per side, a side holds an instance only when that side's supported features report
     * accumulated wireless statistics.
     */
    override var accumulatedWirelessStatistics by notifyOnNotEqual(
        null as SideRelated.Individual<AccumulatedWirelessStatisticsFeatureImpl?>?,
        WIRELESS_STATISTICS
    )
    /**
     * Written only through updateIndividualFeature, which either updates the existing per-side
     * instances or replaces the whole value.
     */
    override var batteryState by notifyOnNotEqual(
        null as SideRelated.Individual<BatteryStateFeatureImpl>?,
        BATTERY_STATE
    )
    @Deprecated("Use handleableError", ReplaceWith("handleableError"))
    override var lastError: SideRelated<RemoteControlError>? by notifyOnNotEqual(null, LAST_ERROR) {
        handleableError = it?.map { error -> Handleable(error) }
    }
    override var handleableError: SideRelated<Handleable<RemoteControlError>>? = null
    @Deprecated("Use handleableWarning", ReplaceWith("handleableWarning"))
    override var lastWarning: SideRelated<RemoteControlWarning>? by notifyOnNotEqual(null, LAST_WARNING) {
        handleableWarning = it?.map { warning -> Handleable(warning) }
    }
    override var handleableWarning: SideRelated<Handleable<RemoteControlWarning>>? = null
    /**
     * Both sides start as NOT_READY, so isInNotReady() already holds after construction and
     * clearData is allowed before any model-state callback arrives.
     */
    override var modelState by notifyOnNotEqual(
        SideRelated.Individual<RemoteControlModelState?>(
            lvalue = RemoteControlModelState.NOT_READY,
            rvalue = RemoteControlModelState.NOT_READY
        ),
        MODEL_STATE
    )
    /**
     * Within this class it is only assigned null, in clearFeatures.
     */
    override var wearingTime: SideRelated<WearingTimeFeature>? by notifyOnNotEqual(null, WEARING_TIME)
    /**
     * A change here recomputes deviceConfigSupportsAdjustment, which in turn re-evaluates
     * adjustment enablement on the preset kit, and is announced as DEVICE_INFO.
     */
    override var deviceInfo: SideRelated.Individual<HearingDeviceInfo>? by doOnNotEqual(null) {
        // Runs before the notify. updateDeviceConfig sets deviceConfigSupportsAdjustment, whose
        // own block updates the preset kit, so listeners of DEVICE_INFO see the kit already
        // adjusted.
        updateDeviceConfig()
        propertyChanged.notify(RemoteControlTrackableProperty.DEVICE_INFO)
    }
    /**
     * Three states: null means not yet computed, and it counts as not supported in
     * enableAdjustment. resetInternalStates puts it back to null.
     */
    private var deviceConfigSupportsAdjustment: Boolean? by doOnNotEqual(null) {
        updateAdjustmentEnablement()
    }
    // only a single charging HI will force the presetKit to stopAdjustment and disallow adjusting
    /** If any HIs are charging, this should be true and adjusting should not be allowed */
    private var isAnyHICharging: Boolean? by doOnNotEqual(null) {
        updateAdjustmentEnablement()
    }
    /**
     * Example: supports true and charging false gives true. Supports true and charging null gives
     * false. Supports null and charging false gives false.
     */
    private val enableAdjustment: Boolean
        get() = deviceConfigSupportsAdjustment == true && isAnyHICharging == false
    /**
     * Filled in initialize from the connected devices' CROS sides and read only by
     * updateDeviceConfig.
     */
    private var crosStates: SideRelated.Individual<CrosSide?> = SideRelated.Individual(null, null)
    override var propertyChanged: RecurringEvent<RemoteControlTrackableProperty> = RecurringEvent()
    /**
     * Sides with a connected device as of the last accepted initialize; empty after construction
     * and after a teardown reset. initialize compares against it to reject a repeat call for the
     * same sides.
     */
    private var applicableSides = setOf<Side>()

    companion object {
        // require throws IllegalArgumentException when both a side-independent and a side error
        // are present, or when none is. A combined error yields Combined, otherwise the left/right
        // pair yields Individual.
        private val BinauralError.deglued: SideRelated<RemoteControlError>
            get() {
                val combinedError = sideIndependentError
                val left = leftError
                val right = rightError
                // Either the side independent error or the side errors must be set, never both
                require((left != null || right != null) xor (combinedError != null))
                return combinedError?.let {
                    SideRelated.Combined(it.deglued)
                } ?: SideRelated.Individual(left, right).map { it.deglued }
            }

        // Same rule and shape as the error conversion: exactly one of the combined warning or the
        // side warnings must be present, or require throws.
        private val BinauralWarning.deglued: SideRelated<RemoteControlWarning>
            get() {
                val combinedWarning = sideIndependentWarning
                val left = leftWarning
                val right = rightWarning
                // Either the side independent warning or the side warnings must be set, never both
                require((left != null || right != null) xor (combinedWarning != null))
                return combinedWarning?.let {
                    SideRelated.Combined(it.deglued)
                } ?: SideRelated.Individual(left, right).map { it.deglued }
            }

        // Converts the code and each log message through their own deglued converters; messages
        // keep their order.
        private val com.galvemex.remotecontrol.RemoteControlError.deglued: RemoteControlError
            get() {
                return RemoteControlError(
                    code = errorCode.deglued,
                    messages = logMessages.map { it!!.deglued }
                )
            }

        // Like the error conversion, but also carries info across unchanged.
        private val com.galvemex.remotecontrol.RemoteControlWarning.deglued: RemoteControlWarning
            get() {
                return RemoteControlWarning(
                    code = warningCode.deglued,
                    messages = logMessages.map { it!!.deglued },
                    info = info
                )
            }

        // An exhaustive when used as an expression, so adding a DeviceModelState constant fails
        // compilation until a branch is added here.
        private val DeviceModelState.deglued: RemoteControlModelState
            get() {
                return when (this) {
                    DeviceModelState.NOT_READY -> RemoteControlModelState.NOT_READY
                    DeviceModelState.INITIALIZING -> RemoteControlModelState.INITIALIZING
                    DeviceModelState.TEARING_DOWN -> RemoteControlModelState.TEARING_DOWN
                    DeviceModelState.READY -> RemoteControlModelState.READY
                    DeviceModelState.READY_AND_IN_SYNC_WITH_HD -> RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD
                }
            }
    }

    /**
     * Only detaches the observers. If they are already unregistered it just logs, so repeated
     * close() calls do nothing more.
     */
    override fun close() {
        unregisterObservers()
    }

    override fun onDeviceModelStateChanged(
        binauralResult: BinauralDeviceModelState,
        deviceInfos: BinauralOptionalDeviceInfo
    ) {
        scope.launch {
            // Written first so the predicates in the when below read the new states.
            modelState = binauralResult.deglued
            appLogger.logMessage(
                DEBUG,
                "RemoteControlImpl",
                Public(
                    """onDeviceModelStateChanged: ModelState Left: ${modelState.defactoLValue?.name} Right: ${modelState.defactoRValue?.name}
                   |DeviceInfo Left: ${deviceInfos.leftValue} Right: ${deviceInfos.rightValue}
                """.trimMargin()
                )
            )

            // Order matters: an all-null state counts as NOT_READY, while the other two predicates
            // exclude all-null. Example: left NOT_READY, right null clears features. Left
            // INITIALIZING, right null clears device info. Left INITIALIZING, right READY matches
            // none and takes the else branch.
            when {
                isInNotReady() -> clearFeatures()
                // Clearing device info makes updateDeviceConfig compute false for adjustment
                // support, because no side reads as paired, so the preset kit is disabled while
                // initializing.
                isInitializing() -> deviceInfo = null
                isTearDown() -> resetInternalStates()
                else -> {
                    // Assigned before updateFeatures so enableAdjustment is already recomputed
                    // when a new preset kit is constructed with it.
                    deviceInfo = deviceInfos.deglued
                    val supportedFeatures = SideRelated.Individual(
                        lvalue = deviceInfos.leftValue?.supportedFeatures,
                        rvalue = deviceInfos.rightValue?.supportedFeatures,
                    )
                    updateFeatures(supportedFeatures = supportedFeatures)
                }
            }
        }
    }

    private val BinauralDeviceModelState.deglued: SideRelated.Individual<RemoteControlModelState?>
        get() = SideRelated.Individual(leftState, rightState).map { it.unboxed.deglued }

    private val BinauralOptionalDeviceInfo.deglued: SideRelated.Individual<HearingDeviceInfo>
        get() = SideRelated.Individual(leftValue, rightValue).map { it.deglued }

    /**
     * This method is used to reset internal states after tearing down the remote control.
     * It sets the properties and variables back to their default states.
     */
    private fun resetInternalStates() {
        appLogger.logMessage(
            DEBUG,
            "RemoteControlImpl",
            Public("resetInternalStates: Entering with modelStates: [${modelState.lvalue?.name}, ${modelState.rvalue?.name}].")
        )
        // Emptying this lets a later initialize with the same sides get past the still-running
        // check.
        applicableSides = emptySet()
        // This assignment recomputes deviceConfigSupportsAdjustment to false. The next line then
        // explicitly puts it back to null.
        deviceInfo = null
        deviceConfigSupportsAdjustment = null
        batteryState = null
        // Setting null triggers updateAdjustmentEnablement, which issues no stopAdjustment because
        // charging is not true.
        isAnyHICharging = null
        crosStates = SideRelated.Individual(null, null)
        // Points the data store at no device, with both serials null.
        dataStore.configureFor(BinauralOptionalDeviceSerial(null, null))
    }

    /**
     * True when every side is null or NOT_READY, including the all-null case. Example: left
     * NOT_READY, right READY gives false.
     */
    private fun isInNotReady(): Boolean = modelState.all { it == null || it == RemoteControlModelState.NOT_READY }

    /**
     * Example: left TEARING_DOWN, right null gives true. Both null gives false.
     */
    private fun isTearDown(): Boolean = !modelState.all { it == null } &&
        modelState.all { it == null || it == RemoteControlModelState.TEARING_DOWN }

    /**
     * Same shape as isTearDown but for INITIALIZING: at least one side must be non-null and every
     * non-null side must be INITIALIZING.
     */
    private fun isInitializing(): Boolean = !modelState.all { it == null } &&
        modelState.all { it == null || it == RemoteControlModelState.INITIALIZING }

    override fun initialize(
        pairedDevices: SideRelated.Individual<RCDevice?>,
        presetLocalizationCallback: PresetPurposeLocalizationCallback?,
        initializeWithFitting: Boolean
    ) {
        // Devices that are missing or not connected become null here, so they add no applicable
        // side, no CROS state and no serial to the log.
        val connectedDevices = pairedDevices.mapNullable { device ->
            device?.let { DeviceGlue(it) }?.takeIf {
                it.isConnected
            }?.let { PairedDevice(it, it.deviceDescriptor.crosSide) }
        }

        crosStates = connectedDevices.mapNullable { it?.crosSide?.unboxed }
        val connectedSides = connectedDevices.map { it?.device?.deviceDescriptor?.side }
        val newApplicableSides = setOfNotNull(connectedSides.lvalue, connectedSides.rvalue)

        // Nothing connected on either side: log an error and return, leaving applicableSides
        // unchanged.
        if (newApplicableSides.isEmpty()) {
            appLogger.logMessage(
                ERROR,
                "RemoteControlImpl",
                Public("initialize: RemoteControl (v$remoteControlVersion) requires at least one device to be initialized.")
            )
            return
        }
        // Rejects only an identical, non-empty set. Example: {LEFT} already running and {LEFT,
        // RIGHT} requested passes this check and reinitializes.
        if (applicableSides.isNotEmpty() &&
            applicableSides.containsAll(newApplicableSides) &&
            newApplicableSides.containsAll(applicableSides)
        ) {
            appLogger.logMessage(
                WARNING,
                "RemoteControlImpl",
                Public("initialize: RemoteControl (v$remoteControlVersion) is still running, call tearDown() first.")
            )
            return
        }
        // Uses all paired devices, connected or not, to configure the data store and run
        // migration. On failure it returns before applicableSides changes.
        if (!setupDataStore(pairedDevices, "initialize")) {
            return
        }
        // Updated only after the data store is configured, so a failed setup leaves the previous
        // sides in place.
        applicableSides = newApplicableSides

        val (leftDevice, rightDevice) = connectedDevices
        val device = BinauralOptionalPairedDevice(leftDevice, rightDevice)
        // Wrapped only when a callback was given, otherwise null is passed on.
        val callbackGlue = presetLocalizationCallback?.let { PresetPurposeLocalizationCallbackGlue(it) }
        val serialNumbers = connectedDevices.map { it?.device?.deviceDescriptor?.serialNr }

        // Serial numbers are wrapped in SerialNumber rather than Public and spread between the two
        // Public fragments of one log call.
        appLogger.logMessage(
            DEBUG,
            "RemoteControlImpl",
            Public("initialize: Initializing RemoteControl (v$remoteControlVersion) for devices ["),
            *setOfNotNull(serialNumbers.lvalue, serialNumbers.rvalue).map { SerialNumber(it) }.toTypedArray(),
            Public("].")
        )

        // Returns right away. The resulting state arrives later through onDeviceModelStateChanged.
        remoteControlService.initializeRemoteControlComponentAsync(device, callbackGlue, initializeWithFitting)
    }

    /**
     * Changes no state here. Features and internal state are reset when the service reports
     * TEARING_DOWN or NOT_READY through onDeviceModelStateChanged.
     */
    override fun tearDown() {
        appLogger.logMessage(
            DEBUG,
            "RemoteControlImpl",
            Public("teardown: RemoteControl (v$remoteControlVersion) with applicableSides: ${applicableSides.map { it.name }} and modelStates: [${modelState.lvalue?.name}, ${modelState.rvalue?.name}].")
        )
        remoteControlService.teardownRemoteControlComponentAsync()
    }

    override fun clearData(pairedDevices: SideRelated.Individual<RCDevice?>) {
        // Allowed only while every side is NOT_READY or null, for example right after
        // construction.
        if (!isInNotReady()) {
            appLogger.logMessage(
                ERROR,
                "RemoteControlImpl",
                Public("clearData: RemoteControl (v$remoteControlVersion) must not be initialized for this operation.")
            )
            return
        }
        if (!setupDataStore(pairedDevices, "clearData")) {
            return
        }
        dataStore.clearAll()
    }

    /**
     * Returns false, after logging with the caller's name, when both devices are null or neither
     * has a serial. Otherwise the data store is configured first, so migrationHandler.handle sees
     * the store already set to these serials.
     */
    private fun setupDataStore(pairedDevices: SideRelated.Individual<RCDevice?>, callingFunctionName: String): Boolean {
        if (pairedDevices.all(null)) {
            appLogger.logMessage(
                ERROR,
                "RemoteControlImpl",
                Public("$callingFunctionName: No devices provided to RemoteControl (v$remoteControlVersion).")
            )
            return false
        }
        val serialNumbers = pairedDeviceSerials(pairedDevices)
        if (serialNumbers != null && StorageHandler.atLeastOneSideSet(serialNumbers)) {
            dataStore.configureFor(serialNumbers)
            migrationHandler.handle(dataStore, pairedDevices)
            return true
        }
        appLogger.logMessage(
            ERROR,
            "RemoteControlImpl",
            Public("$callingFunctionName: Failed to find all required device serials for RemoteControl (v$remoteControlVersion)")
        )
        return false
    }

    /**
     * Returns null when neither side has a serial. Example: left serial present and right device
     * null gives a value with only the left serial set.
     */
    private fun pairedDeviceSerials(pairedDevices: SideRelated.Individual<RCDevice?>): BinauralOptionalDeviceSerial? {
        val (leftSerial, rightSerial) = pairedDevices.map { it?.deviceDescriptor?.serialNr }
        val serialNumbers = BinauralOptionalDeviceSerial(leftSerial, rightSerial)
        return if (StorageHandler.atLeastOneSideSet(serialNumbers)) serialNumbers else null
    }

    override fun deviceErrorChanged(error: BinauralError?) {
        scope.launch {
            // A null error sets lastError, and through its block handleableError, to null.
            lastError = error?.deglued
            appLogger.logMessage(
                DEBUG,
                "RemoteControlImpl",
                Public("deviceErrorChange: RemoteControl (v$remoteControlVersion) lastError has changed to $lastError")
            )
        }
    }

    override fun deviceWarningChanged(warning: BinauralWarning?) {
        scope.launch {
            // A null warning clears lastWarning and handleableWarning together.
            lastWarning = warning?.deglued
            appLogger.logMessage(
                DEBUG,
                "RemoteControlImpl",
                Public("deviceWarningChange: RemoteControl (v$remoteControlVersion) lastWarning has changed to $lastWarning")
            )
        }
    }

    override fun batteryStateChanged(state: BinauralOptionalBatteryState) {
        scope.launch {
            // Both sources null clears batteryState. The same sides as before are updated in
            // place. A different set of sides rebuilds the value with new BatteryStateFeatureImpl
            // instances.
            updateIndividualFeature(
                feature = ::batteryState,
                leftSource = state.leftState,
                rightSource = state.rightState,
                mapper = ::BatteryStateFeatureImpl
            )
            // Flag charging if any HI is charging. If any HI is charging, we need to stopAdjustment() to reset PresetKit
            isAnyHICharging = batteryState?.any { it?.isCharging == true } == true
            appLogger.logMessage(
                DEBUG,
                "RemoteControlImpl",
                Public("batteryStateChanged: RemoteControl (v$remoteControlVersion) charging: ${batteryState?.map { it.isCharging }}")
            )
        }
    }

    /**
     * Works on any per-side feature property through a property reference. Keeping existing
     * instances when the present sides match lets holders of those objects keep receiving updates.
     */
    private fun <V, U> updateIndividualFeature(
        feature: KMutableProperty0<SideRelated.Individual<V>?>,
        leftSource: U?,
        rightSource: U?,
        mapper: (U) -> V
    ) where V : Cascadeable<*, out RecurringEvent<*>>, V : Updatable<U> {
        val oldFeatureValue = feature.get()
        if (leftSource == null && rightSource == null) {
            // Both are null, clear feature
            feature.set(null)
            return
        }
        // Sides match when each side is present in both the old value and the sources, or in
        // neither. That guarantees a non-null source whenever the corresponding old side exists.
        if (oldFeatureValue != null &&
            (oldFeatureValue.lvalue != null) == (leftSource != null) &&
            (oldFeatureValue.rvalue != null) == (rightSource != null)
        ) {
            // Already exists for the same sides, update it
            oldFeatureValue.lvalue?.update(leftSource!!)
            oldFeatureValue.rvalue?.update(rightSource!!)
            return
        }
        // Feature is not present or its sides have changed, so, create it
        feature.set(
            SideRelated.Individual(
                leftSource,
                rightSource
            ).map { mapper(it!!) }
        )
    }

    private fun registerObservers() {
        if (observersRegistered) {
            appLogger.logMessage(
                DEBUG,
                "RemoteControlImpl",
                Public("registerObservers: RC observers already registered.")
            )
            return
        }
        observersRegistered = true
        // The same instance is passed for each observer role, because the class implements all
        // four observer interfaces.
        remoteControlService.registerMainObservers(this, this, this, this)
        appLogger.logMessage(
            DEBUG,
            "RemoteControlImpl",
            Public("registerObservers: Registered RC observers.")
        )
    }

    private fun unregisterObservers() {
        if (!observersRegistered) {
            appLogger.logMessage(
                DEBUG,
                "RemoteControlImpl",
                Public("unregisterObservers: RC observers not yet registered.")
            )
            return
        }
        // The flag is cleared only after unregistering, mirroring registerObservers, which sets it
        // before registering.
        remoteControlService.unregisterMainObservers(this, this, this, this)
        observersRegistered = false
        appLogger.logMessage(
            DEBUG,
            "RemoteControlImpl",
            Public("unregisterObservers: Unregistered RC observers.")
        )
    }

    private fun updateAdjustmentEnablement() {
        appLogger.logMessage(
            DEBUG,
            "RemoteControlImpl",
            Public(
                "updateAdjustmentEnablement: RemoteControl (v$remoteControlVersion) - " +
                    "enableAdjustment: $enableAdjustment; " +
                    "isAnyHICharging: $isAnyHICharging; " +
                    "deviceConfigSupportsAdjustment: $deviceConfigSupportsAdjustment"
            )
        )
        // The stop is issued on every call while charging, before the enable flag is applied, so
        // an active adjustment ends before adjusting is disabled.
        if (isAnyHICharging == true) {
            presetKit?.value?.active?.stopAdjustment(AdjustmentState.STOPPED_HI_IS_CHARGING, null)
        }
        // Has no effect while presetKit is null. updateFeatures passes the current value when it
        // creates the kit.
        presetKit?.value?.enablePresetAdjustment = enableAdjustment
    }

    /**
     * Example: left paired and not binaurally fitted, right unpaired gives true. Both paired and
     * both fitted gives true. Left paired and fitted, right unpaired gives false unless the CROS
     * condition holds.
     */
    private fun updateDeviceConfig() {
        val isLeftPaired = deviceInfo?.lvalue?.isPaired == true
        val isRightPaired = deviceInfo?.rvalue?.isPaired == true
        val isLeftBinaurallyFitted = deviceInfo?.lvalue?.isBinaurallyFitted == true
        val isRightBinaurallyFitted = deviceInfo?.rvalue?.isBinaurallyFitted == true

        val is2Paired2BinauralFlowEnabled = isLeftPaired && isLeftBinaurallyFitted && isRightPaired && isRightBinaurallyFitted
        val is1Paired1BinauralFlowEnabled = isLeftPaired && !isRightPaired && !isLeftBinaurallyFitted
        val isRight1Paired1BinauralFlowEnabled = !isLeftPaired && isRightPaired && !isRightBinaurallyFitted
        // CROS-Support: In CROS we have either an RX or TX device with an associated HI
        val isCrosWithAssociatedDevice = crosStates.all { it == CrosSide.RX || it == CrosSide.TX } && (isLeftPaired || isRightPaired)

        // Assigning this triggers updateAdjustmentEnablement through its delegate block.
        deviceConfigSupportsAdjustment = is2Paired2BinauralFlowEnabled
            || is1Paired1BinauralFlowEnabled
            || isRight1Paired1BinauralFlowEnabled
            || isCrosWithAssociatedDevice
    }

    //
    // Features
    //

    private fun updateFeatures(supportedFeatures: SideRelated.Individual<SupportedFeatures?>) {
        // The first ready callback creates the kit with the current enableAdjustment and
        // applicableSides. Later calls keep the same kit and only refresh its sides and
        // enablement.
        if (presetKit == null) {
            appLogger.logMessage(
                DEBUG,
                "RemoteControlImpl",
                Public(
                    "updateFeatures: New PresetKit. EnableAdjustment: $enableAdjustment;" +
                        " Charging: $isAnyHICharging;" +
                        " DeviceConfigSupportsAdjustment: $deviceConfigSupportsAdjustment" +
                        " applicableSides: ${applicableSides.map { it.name }}."
                )
            )
            presetKit = SideRelated.Combined<PresetKitFeatureImpl>(
                PresetKitFeatureImpl(
                    appLogger,
                    presetKitService,
                    presetFactory,
                    enableAdjustment,
                    handler,
                    applicableSides
                )
            )
        } else {
            presetKit?.value?.setApplicableSides(applicableSides.toSet())
            updateAdjustmentEnablement()
        }

        // Rebuilt with new instances on every call. Example: the left side supports it and the
        // right does not, giving a left instance and a null right.
        accumulatedWirelessStatistics = if (supportedFeatures.any { it?.accumulatedWirelessStatistics == true }) {
            supportedFeatures.mapNullable { individualDS ->
                if (individualDS?.accumulatedWirelessStatistics == true) AccumulatedWirelessStatisticsFeatureImpl() else null
            }
        } else {
            null
        }
    }

    private fun clearFeatures() {
        appLogger.logMessage(
            DEBUG,
            "RemoteControlImpl",
            Public("clearFeatures: presetKit=$presetKit starting.")
        )
        // Torn down before the reference is dropped.
        presetKit?.value?.tearDown()
        presetKit = null
        accumulatedWirelessStatistics = null
        wearingTime = null
        // Also clears handleableError and, on the next line, handleableWarning through their
        // mirroring blocks.
        lastError = null
        lastWarning = null
        appLogger.logMessage(
            DEBUG,
            "RemoteControlImpl",
            Public("clearFeatures: presetKit=$presetKit done.")
        )
    }

    /**
     * Includes the version and the current presetKit value.
     */
    override fun toString(): String = "RemoteControlImpl (v$remoteControlVersion) presetKit=$presetKit"
}
