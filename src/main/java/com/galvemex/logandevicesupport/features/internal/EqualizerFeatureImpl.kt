/*
 * Reads a device's equalizer band steps, per-band ranges and per-program step table, publishes
 * them through observables, and writes new band steps back either temporarily or into the active
 * program's table row. Reads go through read(). It first checks caches keyed by program identifier
 * (bandValuesMap and rangesMap). On a miss it posts a composite read whose responses
 * parseObjectResponse turns into an EqualizerSet. Writes build a SET_X_DOM_EQ_ACTION object, plus
 * XDomEqStepTableDeviceObject rows for persistent and reset writes, post a composite write, and on
 * success update bandSteps and the band cache. An observer on the program state manager keeps
 * activeProgramInstance current and, for programs with a defined identifier, refreshes presets and
 * re-reads; read, preview, set and reset check featureStates before any device I/O.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetXDomEqActionDeviceObject
import com.galvemex.communicationtypes.generated.VolumeRange
import com.galvemex.communicationtypes.generated.XDomEqAction
import com.galvemex.communicationtypes.generated.XDomEqStepTableDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqSteps
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.EqualizerFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.features.model.EqualizerSet
import com.galvemex.logandevicesupport.features.model.programService.Preset
import com.galvemex.logandevicesupport.features.model.programService.PresetType
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.createReadSamObjectRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterDeviceObjectIds
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Side-independent feature whose per-device result is LDSResult<EqualizerSet>. It acts both as the
 * parser of read responses (parseObjectResponse, setResult) and as the SamWriteable that supplies
 * the object ids used to build write requests.
 */
internal class EqualizerFeatureImpl(
    devices: Set<LDSDevice>
) : SideIndependentFeatureImpl<LDSResult<EqualizerSet>>(devices), EqualizerFeature,
    SamWriteable<LDSResult<EqualizerSet>> {
    /**
     * Set to false; this class still follows the active program itself, through the observer
     * installed by registerActiveProgramToken and through onDeviceConnected.
     */
    override val dependentOnActiveProgram: Boolean = false

    /**
     * Program state shared for these devices. It supplies the active program, both observed and
     * read directly, and the supported programs whose identifiers index the step table.
     */
    private val programStateManager = ProgramStateProvider.getProgramStateManager(devices)
    /**
     * Held so unregisterActiveProgramToken can remove the observer; null whenever no observer is
     * registered.
     */
    private var activeProgramToken: ObserverToken? = null

    /**
     * Starts as three zeros until a read, a cache hit or a successful write replaces it.
     */
    override val bandSteps: Observable<List<Int>> = Observable(listOf(0, 0, 0))
    /**
     * Stays empty until a read succeeds; reset takes its nominal values from here.
     */
    override val ranges: Observable<List<DiscreteRange<Int>>> = Observable(emptyList())
    override val availablePresets: Observable<List<PresetType>> = Observable(emptyList())

    /**
     * Presets for the current program type, filled by updateAvailablePresets. set(preset) searches
     * only this list, so every preset lookup fails until presets have been loaded.
     */
    private var presets: List<Preset> = emptyList()

    /**
     * Program the caches are keyed under. It is seeded from the manager at construction and then
     * reassigned only by the active-program observer; updateActiveProgramInstance does not assign
     * it. writePersistent refuses to write while it is null.
     */
    override var activeProgramInstance: ProgramInstance? = programStateManager.activeProgramInstance.value

    /**
     * Step table from the first read that returned it. parseObjectResponse parses it only while
     * this is null, and reset needs it for the number of table rows.
     */
    private var xDomEqStepTableDeviceObject: XDomEqStepTableDeviceObject? = null
    /**
     * Band steps per program identifier, filled from the step table, from reads and from
     * successful writes. reset overwrites every entry, and any entry at all makes read leave the
     * step table out of its request.
     */
    private var bandValuesMap: Map<ForeignKey, List<Int>> = emptyMap()
    /**
     * Ranges per program identifier, filled only by read and setResult. read skips the device only
     * when both maps hold the current program.
     */
    private var rangesMap: Map<ForeignKey, List<DiscreteRange<Int>>> = emptyMap()

    /**
     * Reads use one group of three objects: the bands, their ranges and the step table. Writes
     * register only the action object, yet reset and writePersistent also put step table rows into
     * their transactional requests.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.X_DOM_EQ, DeviceObjectId.X_DOM_EQ_RANGE, DeviceObjectId.X_DOM_EQ_STEP_TABLE)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.SET_X_DOM_EQ_ACTION))
    )

    /**
     * Passes this feature itself to the shared helper, which builds the requests for this device
     * from the given objects.
     */
    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> {
        return filterAndCreateWriteSamRequests(
            feature = this,
            device = device,
            objectArray = objectArray
        )
    }

    /**
     * Passes this feature to the shared helper, which builds this device's read requests.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(
            feature = this,
            device = device
        )
    }

    /**
     * After the base handling, drops the state to NOT_AVAILABLE. NOT_SUPPORTED is kept, so an
     * unsupported feature never looks merely unavailable.
     */
    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)
        if (featureStates.value != FeatureState.NOT_SUPPORTED) {
            featureStates.value = FeatureState.NOT_AVAILABLE
        }
    }

    /**
     * After the base handling, refreshes presets and re-reads for the manager's current program if
     * its identifier is defined. activeProgramInstance is not reassigned here, and read may be
     * answered from the cache if both maps already hold that program.
     */
    override fun onDeviceConnected(device: LDSDevice) {
        super.onDeviceConnected(device)
        if (programStateManager.activeProgramInstance.value?.identifier != null
            && programStateManager.activeProgramInstance.value?.identifier != ForeignKey.undefined
        ) {
            updateActiveProgramInstance(programStateManager.activeProgramInstance.value)
        }
    }

    /**
     * NOT_SUPPORTED set by the base class is final here. Otherwise the state is AVAILABLE when
     * there are no connection entries or every entry is CONNECTED. With two devices and one
     * disconnected, the result is NOT_AVAILABLE.
     */
    override fun updateFeatureState() {
        super.updateFeatureState()
        if (featureStates.value == FeatureState.NOT_SUPPORTED) return

        val connectionState = deviceConnectionState
        featureStates.value = if (connectionState.isEmpty() || connectionState.all { it.value == DeviceConnectionState.CONNECTED }) {
            FeatureState.AVAILABLE
        } else {
            FeatureState.NOT_AVAILABLE
        }
    }

    /**
     * Builds an EqualizerSet from one read result. The bands and ranges objects are required; the
     * step table is optional and only fills the cache.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<EqualizerSet> {
        // A failure reported by the read itself wins over anything found in the responses.
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }

        // A missing bands object or a missing ranges object fails the whole parse with
        // SamObjectNotFoundInReadResult.
        val eqObject = response.responses.firstOrNull { it.objectId == DeviceObjectId.X_DOM_EQ.value }
            ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))

        val eqRangeObject = response.responses.firstOrNull { it.objectId == DeviceObjectId.X_DOM_EQ_RANGE.value }
            ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))

        // The step table may be absent, because read strips it once bands are cached; every value
        // derived from it is then null.
        val eqStepTableObjectResult = response.responses.firstOrNull { it.objectId == DeviceObjectId.X_DOM_EQ_STEP_TABLE.value }
        val eqStepTableObject = eqStepTableObjectResult?.payload?.toTypedArray()
        // The element count from the response context is used to select elements when
        // deserializing the table.
        val elementSelector = eqStepTableObjectResult?.objectContext?.count?.let { ElementSelector(it) }
        val deviceObjectId = eqStepTableObjectResult?.let { DeviceObjectId.createFrom(it.objectId) }

        // Parsed only once. Later reads that still return the table leave the stored table and
        // bandValuesMap unchanged.
        if (xDomEqStepTableDeviceObject == null) {
            xDomEqStepTableDeviceObject = if (eqStepTableObject != null && deviceObjectId != null) {
                deviceObjectId.deserialize(
                    eqStepTableObject,
                    elementSelector
                ) as XDomEqStepTableDeviceObject
            } else null

            // Band values are filled only when the table was present and deserialized.
            if (xDomEqStepTableDeviceObject != null) {
                populateBandValuesMap()
            }
        }

        // Each payload byte is one band step, widened with its sign kept, so byte 0xFB becomes -5.
        val bandSteps = eqObject.payload.map { it.toInt() }


        // Every three payload bytes form one VolumeRange, so a 9-byte payload gives three ranges.
        // The step count is upper - lower + 1: a range from -6 to 6 has 13 steps, with the nominal
        // passed as the fourth value.
        val ranges = eqRangeObject.payload
            .chunked(3) { byteChunk -> VolumeRange.deserializeFrom(byteChunk.toTypedArray()) }
            .map { DiscreteRange(it.lowerLimit.toInt(), it.upperLimit.toInt(), it.upperLimit - it.lowerLimit + 1, it.nominal.toInt()) }

        return LDSResult.Success(EqualizerSet(bandSteps = bandSteps, ranges = ranges))
    }

    /**
     * Maps each supported program to the table row whose index is the program identifier's value.
     * With identifiers 0, 1 and 5 and a 4-row table, programs 0 and 1 get entries, while 5 is
     * logged and skipped.
     */
    private fun populateBandValuesMap() {
        val tempMap = mutableMapOf<ForeignKey, List<Int>>()

        xDomEqStepTableDeviceObject?.let { table ->
            programStateManager.supportedProgramInstances.value.forEach { instance ->
                val index = instance.identifier.value
                // Identifiers beyond the table's row count throw here and are skipped rather than
                // failing the parse.
                try {
                    val steps = table.content[index].steps.map { it.toInt() }
                    tempMap[instance.identifier] = steps
                } catch (e: IndexOutOfBoundsException) {
                    deviceIoInstance.privacyLogger.debug(
                        tag = TAG,
                        "Index out of bounds for ScenarioContextKey $index in EQ Table".toPublic()
                    )
                }
            }

            // Replaces the whole map, so entries cached by earlier reads or writes are discarded.
            bandValuesMap = tempMap
            deviceIoInstance.privacyLogger.debug(
                tag = TAG,
                "LDS EQ Values parsed:".toPublic()
            )
            bandValuesMap.forEach { (key, value) ->
                deviceIoInstance.privacyLogger.debug(
                    tag = TAG,
                    " - Program Identifier $key: Bands = $value".toPublic()
                )
            }
        }
    }

    /**
     * Band steps set by the caller are always written persistently into the active program's row.
     */
    override fun set(bandSteps: List<Int>, completion: (LDSResult<Unit>) -> Unit) {
        writePersistent(bandSteps, completion)
    }

    /**
     * Uses the first loaded preset of the requested type and writes its values through the
     * persistent path.
     */
    override fun set(preset: PresetType, completion: (LDSResult<Unit>) -> Unit) {
        val selectedPreset = presets.firstOrNull { it.type == preset }
        if (selectedPreset != null) {
            val steps = selectedPreset.values.map { it.toInt() }
            set(steps, completion)
        } else {
            // An unknown or not yet loaded preset type fails at once, without any device I/O.
            completion(
                LDSResult.Failure(
                    LDSError.GeneralError("Selected presetType - $preset - Cannot be found")
                )
            )
        }
    }

    /**
     * Previewing writes only the action object, leaving the program's step table untouched.
     */
    override fun preview(bandSteps: List<Int>, completion: (LDSResult<Unit>) -> Unit) {
        writeVolatile(bandSteps, completion)
    }

    /**
     * Restores every band to its range's nominal value, both live and in every step table row, as
     * one transactional write. It fails at once when the feature is unsupported or unavailable, or
     * when no step table has been cached.
     */
    override fun reset(completion: (LDSResult<Unit>) -> Unit) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        } else if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        val list = mutableListOf<LDSArrayDeviceObject>()

        // One nominal value per known range. Before any read, ranges is empty, so no action
        // entries are written and every table row becomes ten zeros.
        val resetValues = ranges.value.map { it.nominal }

        // Each value is narrowed to Byte, so values outside -128..127 wrap: 200 becomes -56.
        val samObjectsSecondary = resetValues.map { value ->
            XDomEqAction(true, value.toByte(), true)
        }.toTypedArray()

        val updateEqActionObject =
            SetXDomEqActionDeviceObject(samObjectsSecondary)

        // Covers elements 0 up to the number of bands.
        list.add(
            LDSArrayDeviceObject(
                updateEqActionObject,
                0,
                ranges.value.size
            )
        )

        // XDomEqStepTableDeviceObject
        val stepsArray = Array<Byte>(10) { idx ->
            if (idx < resetValues.size) resetValues[idx].toByte() else 0
        }
        // Every row gets the same ten bytes, padded with zeros: nominals [2, 0, -1] give [2, 0,
        // -1, 0, 0, 0, 0, 0, 0, 0]. The row count comes from the cached table; without one,
        // completion gets a failure and reset returns before any request is posted.
        val eqStepTableObject = XDomEqStepTableDeviceObject(
            Array(xDomEqStepTableDeviceObject?.content?.size ?: return completion(
                LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
            )) { XDomEqSteps(stepsArray)}
        )
        // Rewrites the table from row 0 across all of its rows.
        list.add(LDSArrayDeviceObject(eqStepTableObject,0, eqStepTableObject.content.size))

        // Requests are built for every device in the set, not only connected ones; duplicates are
        // removed after flattening.
        val samWriteRequests = devices.map { device ->
            filterAndCreateTransactionalWriteSamRequests(
                feature = this,
                device = device,
                objectArray = list
            )
        }.flatten().distinct()

        // The write waits on the whole device set, matching the requests built above.
        val compositeWriteOperation = CompositeWriteOperation(devices,samWriteRequests) { parsedResult, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER WRITE RESULT SUCCESS - $resetValues)".toPublic())
                    // rangesMap is left as it is, since the ranges themselves did not change.
                    bandSteps.value = resetValues
                    // Every program row now holds the nominal steps, so every cached program takes them too.
                    bandValuesMap = bandValuesMap.mapValues { resetValues }
                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER WRITE RESULT FAILURE".toPublic())
                    // Only the first error is reported, even when several devices failed.
                    completion(
                        LDSResult.Failure(operationResult.errors.values.first())
                    )
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER WRITE RESULT MISMATCH".toPublic())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER - POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic())
        // The completion is called only from the operation's callback, never from this method.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeWriteOperation)
    }


    /**
     * The observer assigns activeProgramInstance on every notification, including null or
     * undefined programs. Only programs with a defined identifier trigger a preset refresh and a
     * read.
     */
    fun registerActiveProgramToken() {
        activeProgramToken = programStateManager.activeProgramInstance.register(true) { programInstance ->
            deviceIoInstance.privacyLogger.debug(
                tag = "EqualizerFeature: ",
                "Received program change: ${programInstance?.programType}".toPublic()
            )
            // Assigned before the identifier check, so later cache keys follow this program even
            // when no read is started.
            activeProgramInstance = programInstance
            if (programInstance?.identifier != null
                && programInstance.identifier != ForeignKey.undefined
            ) {
                updateActiveProgramInstance(programInstance)
            }
        }
    }

    /**
     * Removes the observer if one is registered and clears the token, so calling this again does
     * nothing.
     */
    fun unregisterActiveProgramToken() {
        activeProgramToken?.unregister {
            deviceIoInstance.privacyLogger.debug(tag = TAG, "ACTIVE PROGRAM OBSERVER - TOKEN REMOVED".toPublic())

        }
        activeProgramToken = null
    }

    /**
     * Publishes bands and ranges for the current program, from the cache when possible and
     * otherwise by reading the connected devices. The completion receives only success or failure;
     * the values arrive through bandSteps and ranges.
     */
    internal fun read(completion: (LDSResult<Unit>) -> Unit){
        deviceIoInstance.privacyLogger.debug(
            tag = TAG,
            ("Reading Equalizer - currentActiveProgram = $activeProgramInstance" +
                    "programStateManager's activeProgram = ${programStateManager.activeProgramInstance.value}").toPublic()
        )

        // Check if feature supported
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }
        // Check if feature available
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Captured once; read results are cached under this program
        val programInstanceAtRead = activeProgramInstance
        // With no active program, the cache is not consulted and the device is always read.
        programInstanceAtRead?.let { currentActiveProgramInstance ->
            val cachedBands = bandValuesMap[currentActiveProgramInstance.identifier]
            val cachedRanges = rangesMap[currentActiveProgramInstance.identifier]

            // Both bands and ranges are cached for this program, so the device read is skipped.
            if (cachedBands != null && cachedRanges != null) {
                deviceIoInstance.privacyLogger.debug(
                    tag = TAG,
                    "HIT FULL EQ CACHE for Identifier $currentActiveProgramInstance! Bypassing Bluetooth read.".toPublic()
                )

                bandSteps.value = cachedBands
                ranges.value = cachedRanges

                completion(LDSResult.Success(Unit))
                return
            }
        }

        // Only connected devices are read.
        val connectedDevices = getConnectedDevices(deviceConnectionState)
        var filteredMap = samObjectIds[SamObjectType.READ] ?: emptySet()

        // Any cached band entry is taken to mean the table was already parsed. The step table is
        // then left out of the request, which parseObjectResponse accepts as optional.
        if (bandValuesMap.isNotEmpty()) {
            deviceIoInstance.privacyLogger.debug(
                tag = TAG,
                "EQ Table cached. Stripping it from the BLE read request...".toPublic()
            )
            // From {X_DOM_EQ, X_DOM_EQ_RANGE, X_DOM_EQ_STEP_TABLE} this leaves the first two;
            // groups that become empty are dropped.
            filteredMap = filteredMap.map { objectSet ->
                objectSet - DeviceObjectId.X_DOM_EQ_STEP_TABLE
            }.filter { it.isNotEmpty() }.toSet()
        }

        // Each device's ids are filtered against what that device offers; identical requests from
        // several devices are sent once.
        val samObjectRequests = connectedDevices.flatMap { device ->
            createReadSamObjectRequests(
                objectIds = filterDeviceObjectIds(device, filteredMap, deviceIoInstance.infoProvider),
                device = device,
                infoProvider = deviceIoInstance.infoProvider
            )
        }.distinct()

        // This feature is passed as the parser, so every device's response goes through
        // parseObjectResponse.
        val compositeReadOperation = CompositeReadOperation(connectedDevices, this, samObjectRequests) { parsedResult, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // Only the first device's parsed result is published and cached.
                    val result = parsedResult.values.firstOrNull()
                    if (result is LDSResult.Success) {
                        val eq = result.result
                        bandSteps.value = eq.bandSteps
                        ranges.value = eq.ranges

                        // Cached under the program captured before posting, so a program change
                        // during the read does not put these values under the new program.
                        programInstanceAtRead?.let { instance ->
                            bandValuesMap = bandValuesMap.toMutableMap().apply {
                                put(instance.identifier, eq.bandSteps)
                            }
                            rangesMap = rangesMap.toMutableMap().apply {
                                put(instance.identifier, eq.ranges)
                            }
                        }

                        completion(LDSResult.Success(Unit))
                    } else {
                        // Any result that is not Success is treated as a Failure and its error is
                        // forwarded.
                        val failure = parsedResult.values.first() as LDSResult.Failure
                        completion(LDSResult.Failure(failure.error))
                    }
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(
                        tag = TAG,
                        "X_DOMAIN_EQUALIZER - READ FAILURE - ERRORS LIST - ${operationResult.errors} ".toPublic()
                    )
                    // Only the first of the collected errors reaches the caller.
                    completion(
                        LDSResult.Failure(operationResult.errors.values.first())
                    )
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(
                        tag = TAG,
                        "X_DOMAIN_EQUALIZER - READ FAILURE - MISMATCH".toPublic()
                    )
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }
        // The completion runs only from the operation's callback.
        taggedDispatchQueue.postCompositeReadAfterPreempting(compositeReadOperation)
    }

    /**
     * Sends the gains as live band steps only, without touching any step table row. On success it
     * publishes them and caches them under the current program, though the device's stored table
     * is unchanged.
     */
    private fun writeVolatile(gains: List<Int>, completion: (LDSResult<Unit>) -> Unit) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        } else if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        val list = mutableListOf<LDSArrayDeviceObject>()

        // One action entry per gain, each narrowed to Byte; the count is not checked against
        // ranges.
        val samObjectsSecondary = gains.map { value ->
            XDomEqAction(true, value.toByte(), true)
        }.toTypedArray()

        val updateEqActionObject =
            SetXDomEqActionDeviceObject(samObjectsSecondary)

        list.add(
            LDSArrayDeviceObject(
                updateEqActionObject,
                0,
                gains.size
            )
        )

        // Note: xDOM EQ step table object should only be included when applying new gains -
        // associated with active program
        val samWriteRequests = devices.map { device ->
            filterAndCreateWriteSamRequests(
                feature = this,
                device = device,
                objectArray = list
            )
        }.flatten().distinct()

        // Requests are built for every device, but the operation waits only on the devices
        // connected at this moment.
        val compositeWriteOperation = CompositeWriteOperation(
            getConnectedDevices(deviceConnectionState),
            samWriteRequests
        ) { parsedResult, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER WRITE RESULT SUCCESS - $gains)".toPublic())
                    bandSteps.value = gains

                    // Keyed by the field's program at completion time, not at the time of the
                    // call.
                    activeProgramInstance?.let { instance ->
                        bandValuesMap = bandValuesMap.toMutableMap().apply {
                            put(instance.identifier, gains)
                        }
                    }

                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER WRITE RESULT FAILURE".toPublic())
                    completion(LDSResult.Failure(operationResult.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER WRITE RESULT MISMATCH".toPublic())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER - POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic())
        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeWriteOperation)
    }

    /**
     * Writes the gains both as live band steps and into the active program's step table row, in
     * one transactional write to the connected devices. It needs activeProgramInstance to be
     * non-null and the manager's active identifier to be defined.
     */
    private fun writePersistent(gains: List<Int>, completion: (LDSResult<Unit>) -> Unit) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        } else if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER - FEATURE STATE - NOT_AVAILABLE".toPublic())
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Checks the field, while the row index below comes from the manager's current value; the
        // two can refer to different programs.
        if(activeProgramInstance !== null) {
            val list = mutableListOf<LDSArrayDeviceObject>()

            val samObjectsSecondary = gains.map { value ->
                XDomEqAction(true, value.toByte(), true)
            }.toTypedArray()

            val updateEqActionObject =
                SetXDomEqActionDeviceObject(samObjectsSecondary)

            // A null manager value is mapped to undefined, so it fails through the branch at the
            // end of this block.
            val activeProgramInstanceIdentifier = (programStateManager.activeProgramInstance.value?.identifier
                ?: ForeignKey.undefined)

            if (activeProgramInstanceIdentifier != ForeignKey.undefined) {

                // Live bands, elements 0 up to the number of gains.
                list.add(
                    LDSArrayDeviceObject(
                        updateEqActionObject,
                        0,
                        gains.size
                    )
                )

                // XDomEqStepTableDeviceObject
                val stepsArray = Array<Byte>(10) { idx ->
                    if (idx < gains.size) gains[idx].toByte() else 0
                }
                // One ten-byte row, padded with zeros and addressed by the identifier's value.
                // Gains [3, -2, 1] for identifier 4 make row 4 [3, -2, 1, 0, 0, 0, 0, 0, 0, 0].
                // Gains past the tenth reach only the action object.
                val eqStepTableObject = XDomEqStepTableDeviceObject(
                    arrayOf(XDomEqSteps(stepsArray)),
                    activeProgramInstanceIdentifier.value
                )
                // Starts at the program's row and covers exactly one row.
                list.add(
                    LDSArrayDeviceObject(
                        eqStepTableObject,
                        activeProgramInstanceIdentifier.value,
                        1
                    )
                )



                // Only connected devices are written, and the operation waits on the same
                // connected set.
                val samWriteRequests = getConnectedDevices(deviceConnectionState).map { device ->
                    filterAndCreateTransactionalWriteSamRequests(
                        feature = this,
                        device = device,
                        objectArray = list
                    )
                }.flatten().distinct()

                val compositeWriteOperation = CompositeWriteOperation(
                    getConnectedDevices(deviceConnectionState),
                    samWriteRequests
                ) { parsedResult, operationResult ->
                    when (operationResult) {
                        is OperationResult.SUCCESS -> {
                            deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER WRITE RESULT SUCCESS - $gains)".toPublic())
                            this.bandSteps.value = gains

                            // Cached under the field's program, which can differ from the
                            // identifier whose row was written.
                            activeProgramInstance?.let { instance ->
                                bandValuesMap = bandValuesMap.toMutableMap().apply {
                                    put(instance.identifier, gains)
                                }
                            }

                            completion(LDSResult.Success(Unit))
                        }
                        is OperationResult.FAILURE -> {
                            deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER WRITE RESULT FAILURE".toPublic())
                            completion(LDSResult.Failure(operationResult.errors.values.first()))
                        }
                        is OperationResult.MISMATCH -> {
                            deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER WRITE RESULT MISMATCH".toPublic())
                            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                        }
                    }
                }

                deviceIoInstance.privacyLogger.debug(tag = TAG, "X_DOMAIN_EQUALIZER - POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic())
                taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeWriteOperation)
            } else {
                // Nothing is written when the manager has no defined active program.
                completion(
                    LDSResult.Failure(
                        LDSError.GeneralError("Active program identifier not found - $activeProgramInstanceIdentifier")
                    )
                )
            }

        } else {
            // Nothing is written before the observer or the constructor has supplied an active
            // program.
            completion(
                LDSResult.Failure(
                    LDSError.GeneralError("Active program instance cannot be null")
                )
            )
        }

    }

    /**
     * Publishes a per-device parsed result. Failures are only logged and leave all published and
     * cached values as they are.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<EqualizerSet>) {
        if (result is LDSResult.Failure) {
            deviceIoInstance.privacyLogger.debug(tag = "$TAG SetResult", "Unable to set result - parsing failed".toPublic())
            return
        }

        if (result is LDSResult.Success) {
            bandSteps.value = result.result.bandSteps
            ranges.value = result.result.ranges

            // Cached under the program held at this moment; with no active program, only the
            // observables change.
            activeProgramInstance?.let { instance ->
                bandValuesMap = bandValuesMap.toMutableMap().apply {
                    put(instance.identifier, result.result.bandSteps)
                }
                rangesMap = rangesMap.toMutableMap().apply {
                    put(instance.identifier, result.result.ranges)
                }
            }
        }
    }

    /**
     * Presets are refreshed synchronously, then a read starts and its outcome is discarded. Values
     * reach observers only through bandSteps and ranges.
     */
    internal fun updateActiveProgramInstance(programInstance: ProgramInstance?) {
        updateAvailablePresets(programInstance)
        read { }
    }

    /**
     * Refreshes presets for the program without touching the device or the caches.
     */
    internal fun updateActiveProgramInstanceWithoutRead(programInstance: ProgramInstance?) {
        updateAvailablePresets(programInstance)
    }


    /**
     * Presets come from the first device's info only.
     */
    private fun updateAvailablePresets(programInstance: ProgramInstance?) {
        val hdInfo = devices.firstOrNull()?.let {
            deviceIoInstance.infoProvider.getHdInfo(
                it
            )
        }
        // Uses presets for the program's type, falling back to the defaults and then to an empty
        // list. A null program looks up the null key, so it normally falls back to the defaults.
        presets = hdInfo?.equalizerPresets?.let { equalizerPresets ->
            equalizerPresets.programPresets[programInstance?.programType]
                ?: equalizerPresets.defaultPresets
                ?: emptyList()
        } ?: emptyList()

        // Publishes the types in preset order; set(preset) later resolves a type back to the first
        // matching preset.
        availablePresets.value = presets.map { it.type }
    }
}
