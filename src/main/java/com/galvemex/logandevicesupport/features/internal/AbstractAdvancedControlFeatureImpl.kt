/*
 * Manages one device-side strength value per program for a family of advanced controls, with
 * subclasses supplying the object ids, table parsing and object construction. Connection callbacks
 * set the feature state, and program changes copy any cached strength into the observable `value`
 * before availability is recomputed. `preview` and `set` pass through one 100 ms debounce before
 * `writeVolatile` or `writePersistent` posts a composite write to `taggedDispatchQueue`. Results
 * from writes, reads and table parsing all land in `cachedStrengthValues`, a copy-on-write map
 * keyed by program identifier that holds a current and a persistent value per program.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.advancedControls.SignalProcessingControlAvailabilityFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.services.model.SliderValuesObject
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.round
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.coroutines.ioDispatchers
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateManager
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Abstract base class for advanced controls with a single strength value.
 *
 * Provides shared functionality:
 * - Active program observer with cached strength values
 * - Observable value and min/max
 * - Volatile preview and persistent set write operations
 * - Cached strength values parsed from the strength table
 */
internal abstract class AbstractAdvancedControlFeatureImpl(
    devices: Set<LDSDevice>
) : SideIndependentFeatureImpl<LDSResult<Double>>(devices),
    SamWriteable<LDSResult<Double>> {

    // MARK: - Abstract Members (implemented by feature subclasses)

    abstract val readControlObjectId: DeviceObjectId
    /**
     * Written for both preview and set, so the new value takes effect on the device right away.
     */
    abstract val writeActionObjectId: DeviceObjectId
    /**
     * Written only by `set`, in the same transaction as the action object, so the value is stored
     * for the active scenario.
     */
    abstract val tableObjectId: DeviceObjectId
    /**
     * Tag passed to every log call in this class.
     */
    abstract val featureLogTag: String

    /**
     * Extract the strength value for the given scenario key from a table read response.
     */
    abstract fun extractStrengthFromTableResponse(
        readResult: ReadSamObjectResult,
        scenarioKey: ForeignKey
    ): Double?

    /**
     * Create the volatile action object for preview writes (temporarily change settings).
     */
    abstract fun createVolatileActionObject(value: Double): LDSDeviceObject

    /**
     * Create the persistent table object for set writes (persistently store command in committed parameters).
     */
    abstract fun createPersistentTableObject(
        value: Double,
        scenarioKey: ForeignKey
    ): LDSDeviceObject

    /**
     * Evaluate availability after a program change, feature-specific logic.
     */
    abstract fun evaluateAvailability(program: ProgramInstance?)

    // MARK: - Shared State

    protected val programStateManager: ProgramStateManager =
        ProgramStateProvider.getProgramStateManager(devices)

    /**
     * Keyed by program identifier and replaced as a whole map on each update rather than changed
     * in place. Each entry keeps a current value (which may come from a preview) and a persistent
     * value (the last stored one).
     */
    protected var cachedStrengthValues: Map<ForeignKey, SliderValuesObject<Double>> = emptyMap()
    /**
     * Holds the observer registration from `registerActiveProgramToken` so that
     * `unregisterActiveProgramToken` can remove it.
     */
    private var activeProgramToken: ObserverToken? = null
    /**
     * The scheduled write most recently launched by `executeDebouncedWrite`; it is cancelled when
     * a newer value arrives.
     */
    private var debounceWriteJob: Job? = null

    /** Monotonic generation counter used to detect superseded debounced requests. */
    @Volatile
    private var debounceGeneration = 0

    /** Optional reference to SignalProcessingControlAvailabilityFeatureImpl for cross-feature evaluation. */
    internal var spcFeature: SignalProcessingControlAvailabilityFeatureImpl? = null

    // MARK: - Observable Interface

    override val featureStates = Observable<FeatureState>(FeatureState.NOT_SUPPORTED)
    /**
     * The feature's values depend on the active program, as the per-program cache shows.
     */
    override val dependentOnActiveProgram: Boolean = true

    // MARK: - Value State

    var minimum: Double = 0.0
        /**
         * Writes with a rounded value outside `minimum..maximum` fail with `ValueOutOfBounds`.
         */
        private set

    /**
     * Upper bound of the range checked in `isWritePermitted`.
     */
    val maximum: Double = 1.0

    /**
     * Updated from the cache on program change, from reads, from successful writes and from
     * `setResult`. Null until one of these supplies a value.
     */
    val value: Observable<Double?> = Observable(null)

    // MARK: - Overrides

    override var activeProgramInstance: ProgramInstance? =
        programStateManager.activeProgramInstance.value

    // MARK: - SamObjectIdProvider

    open val baseReadObjectIds: Set<DeviceObjectId> get() = setOf(readControlObjectId)

    /**
     * A new map is built on every access. Reads need only `baseReadObjectIds`, while writes need
     * the action and table ids together as one set. `supportsFeature` checks devices against this
     * map.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>>
        get() = mutableMapOf(
            SamObjectType.READ to setOf(baseReadObjectIds),
            SamObjectType.WRITE to setOf(setOf(writeActionObjectId, tableObjectId))
        )

    // MARK: - SamRequestProvider

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> =
        filterAndCreateReadSamRequests(this, device)

    /**
     * Builds plain (non-transactional) write requests, which `writeVolatile` uses for preview
     * writes.
     */
    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> =
        filterAndCreateWriteSamRequests(this, device, objectArray)

    // MARK: - Device Lifecycle

    override fun onDeviceConnected(device: LDSDevice) {
        // The scope is created on the first connection and reused afterwards, so later connections
        // do not replace running jobs.
        if (scope == null) {
            // With `SupervisorJob`, one failed child such as a debounced write does not cancel its
            // siblings. Uncaught errors are logged through the handler instead of being rethrown.
            scope = CoroutineScope(SupervisorJob() + ioDispatchers + CoroutineExceptionHandler { _, throwable ->
                deviceIoInstance.privacyLogger.error(featureLogTag, "Error while executing call: ${throwable.message}".toPublic())
            })
        }
        // Records the connection before the support check, so `getConnectedDevices` includes this
        // device even when the feature turns out to be unsupported.
        deviceConnectionState[device] = DeviceConnectionState.CONNECTED
        // Every device in `devices` must support the read and write object sets; one device that
        // lacks them makes the whole feature unsupported.
        val deviceIsSupported = devices.all { dev ->
            deviceIoInstance.supportsFeature(dev, samObjectIds)
        }
        if (!deviceIsSupported) {
            // NOT_SUPPORTED is final: `updateActiveProgram`, `onDeviceDisconnected` and all reads
            // and writes respect it.
            featureStates.value = FeatureState.NOT_SUPPORTED
            return
        }
        // Starts as not available; only the subclass's `evaluateAvailability`, reached through
        // `updateActiveProgram`, can raise it.
        featureStates.value = FeatureState.NOT_AVAILABLE
        // Without this call, a program that is already active when the device connects would not
        // update the feature until the next program-change callback.
        if (programStateManager.activeProgramInstance.value?.identifier != null && programStateManager.activeProgramInstance.value?.identifier != ForeignKey.undefined) {
            updateActiveProgram(programStateManager.activeProgramInstance.value)
        }
    }

    /**
     * Unless the feature is unsupported, disconnecting any device drops it back to NOT_AVAILABLE.
     */
    override fun onDeviceDisconnected(device: LDSDevice) {
        // The superclass handles the disconnect before the state is set here.
        super.onDeviceDisconnected(device)
        if (featureStates.value != FeatureState.NOT_SUPPORTED) {
            featureStates.value = FeatureState.NOT_AVAILABLE
        }
    }

    // MARK: - WriteData Interface

    /** Set write: persistently stores new value in program settings */
    fun set(value: Double, completion: (LDSResult<Double>) -> Unit) {
        // Debounced like preview. A set that arrives within 100 ms of a preview cancels that
        // preview, and the reverse also holds.
        executeDebouncedWrite(value, "Set", completion, ::writePersistent)
    }

    /** Preview write: temporarily changes value. For fast UI updates. */
    fun preview(value: Double, completion: (LDSResult<Double>) -> Unit) {
        // Uses the same debounce slot as `set`, so only the last of several quick calls reaches
        // the device.
        executeDebouncedWrite(value, "Preview", completion, ::writeVolatile)
    }

    // MARK: - Debounced Writes

    /**
     * Shared debounce logic for [preview] and [set].
     *
     * Cancels any active debounce timer and its associated in-flight write,
     * then schedules [writeFunction] after 100 ms. The write is cancellation-aware:
     * new values can stop an already active scheduled write immediately.
     */
    private fun executeDebouncedWrite(
        value: Double,
        operationName: String,
        completion: (LDSResult<Double>) -> Unit,
        writeFunction: (Double, (LDSResult<Double>) -> Unit) -> Unit
    ) {
        // The value is logged before rounding, exactly as received.
        deviceIoInstance.privacyLogger.debug(featureLogTag, "$operationName called from UI with value: $value".toPublic())
        val feature_scope = scope
        // The scope exists only after `onDeviceConnected`; before that, the call fails at once and
        // nothing is scheduled.
        if (feature_scope == null) {
            deviceIoInstance.privacyLogger.error(featureLogTag, "SCOPE IS NULL!".toPublic())
            completion(LDSResult.Failure(
                LDSError.GeneralError("$operationName failed: feature scope unavailable")
            ))
            return
        }

        // Cancelling the previous job makes its pending `delay` throw, so its caller gets a
        // "cancelled" failure.
        debounceWriteJob?.cancel()
        // The increment happens on the calling thread before launch. For example, if preview(0.3)
        // takes generation 4 and preview(0.4) takes generation 5 within 100 ms, the first job sees
        // 4 != 5 and reports "superseded" if it gets past its delay.
        val currentGeneration = ++debounceGeneration
        val job = feature_scope.launch {
            try {
                // The debounce window: a newer call within these 100 ms cancels this write.
                delay(100)
            } catch (error: CancellationException) {
                // Every scheduled call completes exactly once: a failure here, or the write's own
                // completion later.
                completion(LDSResult.Failure(
                    LDSError.GeneralError("$operationName request cancelled - $error")
                ))
                return@launch
            }

            try {
                // Catches a job that finished its delay even though a newer call had already
                // bumped the counter.
                if (currentGeneration != debounceGeneration) {
                    completion(LDSResult.Failure(
                        LDSError.GeneralError("$operationName request superseded by a newer value")
                    ))
                    return@launch
                }
                // `writeFunction` posts the operation and returns; `completion` runs later from
                // the operation's callback.
                writeFunction(value, completion)
            } catch (error: CancellationException) {
                completion(LDSResult.Failure(
                    LDSError.GeneralError("$operationName request cancelled - $error")
                ))
            }
        }
        // Stored so that the next call can cancel this job.
        debounceWriteJob = job
        job.invokeOnCompletion {
            // The identity check keeps an older job that finishes late from clearing a newer job's
            // reference.
            if (debounceWriteJob === job) {
                debounceWriteJob = null
            }
        }
    }

    // MARK: - Active Program Observer Management

    fun registerActiveProgramToken() {
        // Register observer with active program changes
        activeProgramToken = programStateManager.activeProgramInstance.register(true) { activeProgram ->
            deviceIoInstance.privacyLogger.debug(featureLogTag, "Received program change: ${activeProgram?.programType}".toPublic())

            // Program changes without a defined identifier are ignored, so the cache and
            // availability keep reflecting the last valid program.
            if (activeProgram?.identifier != null && activeProgram?.identifier != ForeignKey.undefined) {
                // With `register(true)`, this callback may also run for the current value at
                // registration time.
                updateActiveProgram(activeProgram)
            }
        }
    }

    /**
     * Safe to call twice; the second call finds no token and does nothing.
     */
    fun unregisterActiveProgramToken() {
        activeProgramToken?.unregister {
            deviceIoInstance.privacyLogger.debug(featureLogTag, "ACTIVE PROGRAM OBSERVER - TOKEN REMOVED".toPublic())
        }
        activeProgramToken = null
    }

    /** Wire up SPC feature for cross-feature availability evaluation. */
    fun updateSignalProcessingControlFeature(spcFeature: SignalProcessingControlAvailabilityFeatureImpl?) {
        // Stored for subclasses to use in `evaluateAvailability`; this class does not read it.
        this.spcFeature = spcFeature
    }

    /**
     * Called from the observer and from `onDeviceConnected`; it also works with a null program.
     */
    fun updateActiveProgram(program: ProgramInstance?) {
        // Skip processing if feature is not supported at all
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            // An unsupported feature keeps its previous active program as well.
            return
        }

        // Assigned before the cache lookup and availability check, so reads and writes that follow
        // use this program's identifier and scenario key.
        activeProgramInstance = program
        val key = program?.identifier ?: ForeignKey.undefined
        if (key != ForeignKey.undefined) {
            val values = cachedStrengthValues[key]
            // When no value is cached for the program, `value` keeps its previous content until a
            // read fills it in.
            if (values != null) {
                deviceIoInstance.privacyLogger.debug(featureLogTag, "Syncing observable to cached value ${values.current} for program $key".toPublic())
                value.value = values.current
            }
        }

        // Called for null or undefined programs too, so a subclass can mark the feature
        // unavailable.
        evaluateAvailability(program)
    }

    // MARK: - Read Operations

    /** Parse a single strength value response */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Double> {
        // A transport-level failure is passed on unchanged before any payload is inspected.
        if (response.failureReason != null) {
            return LDSResult.Failure(response.failureReason!!)
        }

        // Matches by raw object id value. Responses for other ids in the same result, such as the
        // table, are skipped.
        val objectResponse = response.responses.find { it.objectId == readControlObjectId.value }
        if (objectResponse == null) {
            return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        }

        // The payload is decoded as `AbsoluteStrength`, and only its strength value is returned,
        // without rounding; `setResult` rounds it.
        val parsedObject = AbsoluteStrength.deserializeFrom(objectResponse.payload.toTypedArray())
        return LDSResult.Success(parsedObject.strength.value)
    }

    /**
     * Parse the strength table response and cache values for each program.
     * Extracts strength from read result.
     */
    @OptIn(ExperimentalStdlibApi::class)
    internal fun parseStrengthTable(readResult: ReadSamObjectResult) {
        // A failed table read leaves the cache exactly as it was.
        if (readResult.failureReason != null) return

        // Starts from the existing cache, so programs the table does not mention keep their
        // earlier entries.
        val updatedCache = cachedStrengthValues.toMutableMap()

        for (program in programStateManager.supportedProgramInstances.value) {
            // The table is looked up by scenario key, but the result is stored under the program
            // identifier, which is the key every other method reads with.
            val scenarioKey = program.scenarioKey ?: ForeignKey.undefined
            if (scenarioKey != ForeignKey.undefined) {
                // Subclasses implement feature-specific strength extraction
                val strength = extractStrengthFromTableResponse(readResult, scenarioKey)
                if (strength != null) {
                    // Both current and persistent are set to the stored table value, which
                    // discards any preview value for that program.
                    updatedCache[program.identifier] = SliderValuesObject(strength, strength)
                }
            }
        }

        // Replacing the whole map at once means readers never see a half-built cache.
        cachedStrengthValues = updatedCache
    }

    /**
     * Read the value for the active program.
     * Uses the cached value if present, otherwise reads from the connected devices and updates the cache.
     */
    internal fun read(completion: (LDSResult<Unit>) -> Unit) {
        // The state checks come first, so an unavailable feature never uses a cached value.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(
                LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported))
            )
            return
        }
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(
                LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable))
            )
            return
        }
        val activeKey = (activeProgramInstance?.identifier ?: ForeignKey.undefined)
        // A cache hit finishes synchronously with no device I/O; only an undefined program or a
        // missing entry leads to a device read.
        if (activeKey != ForeignKey.undefined) {
            val cachedValues = cachedStrengthValues[activeKey]
            if (cachedValues != null) {
                value.value = cachedValues.current
                completion(LDSResult.Success(Unit))
                return
            }
        }
        // Only connected devices are read. With none connected, the request list is empty.
        val devices = deviceConnectionState.getConnectedDevices()
        // `distinct` keeps devices with identical requests from producing the same request twice.
        val requests = devices.flatMap { device ->
            filterAndCreateReadSamRequests(this, device)
        }.distinct()
        // Responses from each device go through `parseObjectResponse` (this class is passed as
        // `samFeature`), and `parsed` holds the result for each device.
        val operation = CompositeReadOperation(
            devices = devices,
            samFeature = this,
            samReadObjectRequests = requests
        ) { parsed, result ->
            when (result) {
                is OperationResult.SUCCESS -> {
                    // The first successful parsed value, rounded to two decimals (0.4567 becomes
                    // 0.46), is cached as both current and persistent; with no device connected
                    // nothing was read and the cache stays.
                    parsed.values.filterIsInstance<LDSResult.Success<Double>>().firstOrNull()
                        ?.let { updateCachedObject(it.result.round(2), true) }
                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    // Only the first device error is reported; any others are dropped.
                    completion(LDSResult.Failure(result.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    // A mismatch outcome becomes a `Mismatch` feature error, with no value cached.
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }
        // The read runs on the shared tagged queue. The posting method's name indicates it may
        // preempt work that is already queued.
        taggedDispatchQueue.postCompositeReadAfterPreempting(operation)
    }

    // MARK: - Write Operations

    private fun writeVolatile(
        value: Double,
        completion: (LDSResult<Double>) -> Unit
    ) {
        // Rounding happens before every check, so 0.504 is compared and written as 0.5.
        val roundedValue = value.round(2)

        // `isWritePermitted` calls `completion` itself whenever it returns false.
        if (!isWritePermitted(roundedValue, completion)) return

        // A preview sends only the action object, so the committed table stays untouched.
        val objects = listOf(createVolatileActionObject(roundedValue))
        val devices = deviceConnectionState.getConnectedDevices()
        // Requests are built for every connected device with duplicates removed, the same way as
        // in `read`.
        val requests = devices.flatMap { device ->
            filterAndCreateWriteSamRequests(this, device, objects)
        }.distinct()
        val operation = CompositeWriteOperation(
            devices = devices,
            samWriteObjectRequests = requests,
        ) { _, operationResult ->
            handleWriteResult(operationResult, roundedValue, false, completion)
        }
        taggedDispatchQueue.postCompositeWriteAfterPreempting(operation)
    }

    /**
     * The stored value is written for the active scenario only; other programs' table entries are
     * not written.
     */
    private fun writePersistent(
        value: Double,
        completion: (LDSResult<Double>) -> Unit
    ) {
        val roundedValue = value.round(2)

        // Check if write is permitted before proceeding
        if (!isWritePermitted(roundedValue, completion)) return

        // Checked after `isWritePermitted`, so an unchanged value still succeeds even when there
        // is no scenario key.
        val scenarioKey = (activeProgramInstance?.scenarioKey) ?: run {
            completion(LDSResult.Failure(LDSError.GeneralError("Active program ScenarioKey not found")))
            return
        }

        // The action object applies the value now, and the table object stores it. Both go out in
        // one transaction.
        val objects = listOf(
            createVolatileActionObject(roundedValue),
            createPersistentTableObject(roundedValue, scenarioKey)
        )
        val devices = deviceConnectionState.getConnectedDevices()
        val requests = devices.flatMap { device ->
            filterAndCreateTransactionalWriteSamRequests(this, device, objects)
        }.distinct()
        val operation = CompositeWriteOperation(
            devices = devices,
            samWriteObjectRequests = requests,
        ) { _, operationResult ->
            handleWriteResult(operationResult, roundedValue, true, completion)
        }
        // Posted on the same queue as previews and reads.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(operation)
    }

    // MARK: - Shared Helpers

    private fun isWritePermitted(
        roundedValue: Double,
        completion: (LDSResult<Double>) -> Unit
    ): Boolean {
        // The check order decides which reason is reported: not supported, then not available,
        // then unchanged, then out of range.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(
                LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported))
            )
            return false
        }

        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(
                LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable))
            )
            return false
        }

        // A value equal to both the current and the stored value completes as success without any
        // device write.
        val storedValue = cachedStrengthValues[activeProgramInstance?.identifier ?: ForeignKey.undefined]?.persistent
        // Example: `value` is 0.5, the cache holds persistent 0.5, and set(0.504) rounds to 0.5,
        // so it succeeds without a write. With persistent 0.4 instead, the set is written so the
        // stored value changes. With no cache entry, only `value` is compared.
        if (roundedValue == value.value && roundedValue == (storedValue ?: roundedValue)) {
            completion(LDSResult.Success(roundedValue))
            return false
        }

        // The no-op success above comes first, so an unchanged value is never rejected for its
        // range.
        if (roundedValue !in minimum..maximum) {
            completion(
                LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds))
            )
            return false
        }

        // Only at this point has the caller not yet been notified; the write path calls
        // `completion`.
        return true
    }

    /** Shared write result handler for both [writeVolatile] and [writePersistent]. */
    private fun handleWriteResult(
        operationResult: OperationResult,
        roundedValue: Double,
        isPersistent: Boolean,
        completion: (LDSResult<Double>) -> Unit
    ) {
        // Handles the three composite outcomes; only SUCCESS updates the cache.
        when (operationResult) {
            is OperationResult.SUCCESS -> {
                // The cache is updated before the caller is notified, so a `read` started from
                // `completion` finds the new value.
                updateCachedObject(roundedValue, isPersistent)
                // The caller receives the rounded value that was written, not the raw input.
                completion(LDSResult.Success(roundedValue))
            }
            is OperationResult.FAILURE -> completion(LDSResult.Failure(operationResult.errors.values.first()))
            is OperationResult.MISMATCH -> completion(LDSResult.Failure(
                LDSError.FeatureError(FeatureErrorReason.Mismatch)
            ))
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun setResult(
        device: LDSDevice,
        result: LDSResult<Double>
    ) {
        // The superclass stores the per-device result before the shared observable is updated.
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            // Each successful device result overwrites `value`, so with several devices the last
            // one to report wins. 0.123 becomes 0.12.
            value.value = result.result.round(2)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateCachedObject(newValue: Double, isPersistent: Boolean) {
        val activeKey = (activeProgramInstance?.identifier ?: ForeignKey.undefined)
        if (activeKey == ForeignKey.undefined) return

        val updatedCache = cachedStrengthValues.toMutableMap()
        val existing = updatedCache[activeKey]
        // A volatile write keeps the stored value. For example, {current 0.4, persistent 0.4}
        // becomes {0.6, 0.4} after preview(0.6) and {0.6, 0.6} after set(0.6). With no existing
        // entry, both fields take the new value.
        val persistent = if (isPersistent) newValue else existing?.persistent ?: newValue
        updatedCache[activeKey] = SliderValuesObject(newValue, persistent)
        cachedStrengthValues = updatedCache

        // Keeps the observable in step with the cache's current value.
        value.value = newValue
    }
}
