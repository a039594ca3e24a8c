/*
 * Reads the A2DP program instances of every device in the set and writes one media sense automat
 * working point to all of them. On the read path, read() starts one coroutine per device.
 * readDevice builds requests from samObjectIds, sends them through deviceIoInstance and turns the
 * tables into dynamic ProgramInstance lists with parseObjectResponse. The lists are collected by
 * Side under a lock. On the write path, setMediaSenseAutomatWorkingPointToSpeechOnly builds a
 * single action object, writeDevice sends it to each device, and the outcomes are merged into one
 * completion result. Both entry points check featureStates before any device I/O.
 */
package com.galvemex.logandevicesupport.features.internal.programFeatures

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.SetAutomatWorkingPointAction
import com.galvemex.communicationtypes.generated.SetAutomatWorkingPointActionDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.A2DPFeature
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.utilities.DeviceTableParser
import com.galvemex.logandevicesupport.features.internal.programFeatures.utilities.ParsedDeviceTables
import com.galvemex.logandevicesupport.features.model.programService.ProgramFactory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.features.model.programService.StreamingTypeTable
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.coroutines.ioDispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Side-independent feature whose per-device result is the list of dynamic A2DP programs, or an
 * error for that device.
 */
internal class A2DPFeatureImpl (devices: Set<LDSDevice>) : SideIndependentFeatureImpl<LDSResult<List<ProgramInstance>>>(devices), A2DPFeature,
    SamWriteable<LDSResult<List<ProgramInstance>>> {

    /**
     * Starts as NOT_SUPPORTED, so read and the setter return FeatureNotSupported until this value
     * is changed.
     */
    override val featureStates = Observable<FeatureState>(FeatureState.NOT_SUPPORTED)

    /**
     * Placeholder context with an undefined key, passed to both join functions because no active
     * scenario context table is among the read ids.
     */
    private val emptyActiveScenarioContext = ActiveScenarioContextDeviceObject(
        ActiveScenarioContext(
            ForeignKey.undefined
        )
    )
    /**
     * Empty static toggle sequence passed in place of a static sequence, which is also not among
     * the read ids.
     */
    private val emptyToggleSequence = StaticToggleSequenceV2DeviceObject(
        ToggleSequence(
            arrayOf<ForeignKey>()
        )
    )

    /**
     * The two read sets are identical except that one has STREAMING_TYPE_TABLE and the other
     * A2DP_SERVICE_STATE_TABLE. parseObjectResponse copes with either by checking whether the
     * streaming table was parsed. The write set holds only the working point action.
     */
    override val samObjectIds = mutableMapOf<SamObjectType, Set<Set<DeviceObjectId>>>(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.STREAMING_TYPE_TABLE,
                DeviceObjectId.AUTOMATES
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.AUTOMATES
            )
        ),
        SamObjectType.WRITE to setOf(
            setOf(DeviceObjectId.SET_AUTOMAT_WORKING_POINT_ACTION)
        )
    )

    /**
     * Request building is delegated to the shared helper, which works from the READ entry of
     * samObjectIds for this device.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(device);
    }

    /**
     * Wraps the given objects in write requests through the shared helper, which works from the
     * WRITE entry of samObjectIds.
     */
    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> {
        return filterAndCreateWriteSamRequests(device,objectArray);
    }

    /**
     * Parses the raw read into tables, joins them into a program set and returns only its dynamic
     * programs. Parser failures pass through unchanged.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<List<ProgramInstance>> {
        when (val ldsResult = DeviceTableParser.parse(response)) {
            is LDSResult.Success -> {
                // The cast assumes the parser's success value is always ParsedDeviceTables for
                // this response.
                val parsedDeviceTables = ldsResult.result as ParsedDeviceTables

                // The dynamic toggle sequence comes from the streaming table when one was read.
                // Otherwise it is built from the A2DP service state table, and it is empty if that
                // table is null as well.
                val dynamicToggleSequenceDo = if (parsedDeviceTables.streamingTable != null) {
                    val streamingTable = parsedDeviceTables.streamingTable as StreamingTypeTableDeviceObject
                    StreamingTypeTable(streamingTable.content.toList()).dynamicToggleSequenceDoForA2DP
                } else {
                    getSupportedDynamicSequence(parsedDeviceTables.a2dpServiceStateTable)
                }

                // The same presence test picks the join. ProgramFactory gets the service state
                // table plus nulls for the tables this feature never reads.
                // StreamingTypeTable.joinTables gets the streaming table in its last slot.
                val programInstanceSet = when(val streamingTable = parsedDeviceTables.streamingTable) {
                    null -> ProgramFactory.joinTables(
                        parsedDeviceTables.programInstanceKeyTable,
                        parsedDeviceTables.hdScenarioContextTable,
                        parsedDeviceTables.hdSituationTable,
                        parsedDeviceTables.hdSituationClusterTable,
                        emptyActiveScenarioContext,
                        emptyToggleSequence,
                        dynamicToggleSequenceDo,
                        parsedDeviceTables.automates,
                        parsedDeviceTables.a2dpServiceStateTable,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )

                    else -> StreamingTypeTable.joinTables(
                        parsedDeviceTables.programInstanceKeyTable,
                        parsedDeviceTables.hdScenarioContextTable,
                        parsedDeviceTables.hdSituationTable,
                        parsedDeviceTables.hdSituationClusterTable,
                        emptyActiveScenarioContext,
                        emptyToggleSequence,
                        dynamicToggleSequenceDo,
                        parsedDeviceTables.automates,
                        null,
                        null,
                        null,
                        streamingTable
                    )
                }

                // Replaces the dynamic list with one built from each instance's copy(), so the
                // returned list holds the copied objects.
                val deepCopyList = programInstanceSet.dynamicPrograms.map { instance -> instance.copy() }
                programInstanceSet.dynamicPrograms = deepCopyList

                programInstanceSet.dynamicPrograms.forEach { instance ->
                    deviceIoInstance.privacyLogger.debug(TAG, "A2DP - Dynamic ProgramInstance List: $instance".toPublic())
                }

                // Any other program groups in programInstanceSet are dropped; callers only see the
                // dynamic programs.
                return LDSResult.Success(programInstanceSet.dynamicPrograms)
            }

            is LDSResult.Failure -> {
                return LDSResult.Failure(ldsResult.error)
            }
        }
    }

    /**
     * Collects the scenario context key of each service state descriptor, in table order. For
     * example, a table with three descriptors yields a sequence of three keys in that order.
     */
    private fun getSupportedDynamicSequence(a2DpServiceStateObject: A2dpServiceStateTableDeviceObject?): DynamicToggleSequenceDeviceObject {

        // A missing table gives an empty sequence rather than null, so the join always receives a
        // sequence object.
        if (a2DpServiceStateObject == null) {
            return DynamicToggleSequenceDeviceObject(ToggleSequence(arrayOf<ForeignKey>()))
        }

        val sequenceArray = ArrayList<ForeignKey>()
        a2DpServiceStateObject.content.forEach { dynamicServiceStateDescriptor ->
            sequenceArray.add(dynamicServiceStateDescriptor.scenarioContextForeignKey)
        }

        return DynamicToggleSequenceDeviceObject(ToggleSequence(sequenceArray.toTypedArray()))
    }

    /**
     * Return A2DP programs from "A2DP Service state table" or "Streaming type table".
     * @return On success, a map of the A2DP programs of all sides.
     * On failure, an LDSError.
     */
    internal suspend fun read() : LDSResult<Map<Side, List<ProgramInstance>>> {

        // The state checks come before any I/O, so unsupported or unavailable features never
        // contact a device.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported))
        }

        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            return LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable))
        }

        // Both collections are filled concurrently by readDevice, which guards them with one lock
        // on returnMap.
        val errorList = mutableListOf<LDSError>()
        val returnMap = mutableMapOf<Side,List<ProgramInstance>>()

        // coroutineScope returns only after every async child has finished, so both collections
        // are complete before they are inspected below.
        coroutineScope {
            val readTasks = devices.map { device ->
                async {
                    readDevice(device, returnMap, errorList)
                }
            }
            readTasks.awaitAll()
        }

        return when {
            // A single device error fails the whole read with the first recorded error, and the
            // successful sides are discarded. Which error comes first depends on completion order.
            // An empty device set gives Success with an empty map.
            errorList.isEmpty() -> LDSResult.Success(returnMap.toMap())
            else -> LDSResult.Failure(errorList.first())
        }
    }

    /**
     * Set program "Set media sense automat working point to Speech only".
     * @param completion called after write operation(s). On success, Unit result.
     * On failure, an LDSError.
     */
    override fun setMediaSenseAutomatWorkingPointToSpeechOnly(completion: (LDSResult<Unit>) -> Unit) {

        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // The action has three slots. The first carries the speech-in-media-sense program type at
        // 100 percent, and the other two are undefined keys at 0 percent.
        val intents = listOf(ForeignKey(ProgramType.SpeechInMediaSenseOs.intValue)
            , ForeignKey.undefined, ForeignKey.undefined)
        val levels = listOf(Percent(100), Percent(0), Percent(0))
        val setAutomatWorkingPointAction = SetAutomatWorkingPointAction(true, true, intents.toTypedArray(), levels.toTypedArray())
        val setActionDeviceObject = SetAutomatWorkingPointActionDeviceObject(setAutomatWorkingPointAction)
        // The action is wrapped as one singular device object, and that same list is sent to every
        // device.
        val singularDeviceObject = listOf<LDSDeviceObject>(LDSSingularDeviceObject(setActionDeviceObject as DeviceObject))

        val errors = mutableListOf<LDSError>()
        val successMap = mutableMapOf<Side, Unit>()

        // A fresh scope is created on each call and is not tied to any lifecycle. The function
        // returns at once, and completion is invoked later from a coroutine on ioDispatchers.
        val scope = CoroutineScope(ioDispatchers)
        scope.launch {
            devices.map { device ->
                async {
                    writeDevice(device, singularDeviceObject, successMap, errors)
                }
            }.awaitAll()

            // All writes succeeding gives Success, every device failing gives the first error, and
            // a mix gives Mismatch. Example: with two devices and one failure, errors.size is 1,
            // not 2, so the result is Mismatch. An empty device set gives Success.
            if (errors.isEmpty()) {
                completion(LDSResult.Success(Unit))
                return@launch
            } else if (errors.size == devices.size) {
                completion(LDSResult.Failure(errors.first()))
                return@launch
            } else {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                return@launch
            }
        }
    }

    /** Reads and parses the A2DP programs of one device into returnMap, or records its error. */
    private suspend fun readDevice(
        device: LDSDevice,
        returnMap: MutableMap<Side, List<ProgramInstance>>,
        errorList: MutableList<LDSError>,
    ) {
        // Read and parse finish before the lock is taken, so no I/O happens while the lock is
        // held.
        val result = parseObjectResponse(deviceIoInstance.read(device, createReadObjectRequest(device)))
        // The lock on returnMap also protects errorList, because both are only changed inside this
        // block.
        synchronized(returnMap) {
            when (result) {
                is LDSResult.Success -> returnMap[device.side] = result.result
                is LDSResult.Failure -> errorList.add(result.error)
            }
        }
    }

    /** Writes the objects the device supports; records the side on success or the error. */
    private suspend fun writeDevice(
        device: LDSDevice,
        objects: List<LDSDeviceObject>,
        successMap: MutableMap<Side, Unit>,
        errors: MutableList<LDSError>,
    ) {
        // toLDSResult turns the raw write response into the success-or-error form checked below.
        val result = deviceIoInstance.write(device, createWriteObjectRequest(device, objects)).toLDSResult()
        // The lock on successMap also protects errors, because concurrent writeDevice calls add to
        // both only inside this block.
        synchronized(successMap) {
            when (result) {
                is LDSResult.Success -> successMap[device.side] = Unit
                is LDSResult.Failure -> errors.add(result.error)
            }
        }
    }
}
