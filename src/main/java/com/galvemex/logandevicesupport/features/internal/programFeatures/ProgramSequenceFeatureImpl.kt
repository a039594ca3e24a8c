/*
 * Reads a device's program tables through SAM object requests and joins them into a
 * ProgramInstanceSet. It also writes an active-program selection back to the connected devices.
 * samObjectIds lists several alternative read object sets and two alternative write objects, and
 * the request builders receive the feature itself alongside the device. parseObjectResponse turns
 * a read response into tables and picks one of two join routines, depending on whether a streaming
 * type table came back. write checks featureStates, chooses the V2 or V1 direct activation object
 * from what every device supports, and posts a composite write whose outcome is reported through a
 * callback; getActiveInstance reduces per-side read results to one active program, preferring the
 * left side.
 */
package com.galvemex.logandevicesupport.features.internal.programFeatures

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DirectActivationAction
import com.galvemex.communicationtypes.generated.DirectActivationActionDeviceObject
import com.galvemex.communicationtypes.generated.DirectActivationActionV2
import com.galvemex.communicationtypes.generated.DirectActivationActionV2DeviceObject
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.ProgramSequenceFeature
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.utilities.DeviceTableParser
import com.galvemex.logandevicesupport.features.model.programService.ProgramFactory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstanceSet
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
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.getTAG

/**
 * The device set goes to SideIndependentFeatureImpl, which supplies the devices,
 * deviceConnectionState and taggedDispatchQueue members that write relies on.
 */
internal class ProgramSequenceFeatureImpl(
    devices: Set<LDSDevice>
) : SideIndependentFeatureImpl<LDSResult<ProgramInstanceSet>>(devices),
    ProgramSequenceFeature,
    SamWriteable<LDSResult<ProgramInstanceSet>> {

    /**
     * Starts as NOT_SUPPORTED, and write rejects both NOT_SUPPORTED and NOT_AVAILABLE. Until this
     * observable is moved to another state, every write call ends at once with a
     * FeatureNotSupported failure.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)

    // Alternative object sets, one per supported device object layout
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.STREAMING_TYPE_TABLE,
                DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.DM_DEVICE_TABLE,
                DeviceObjectId.DM_SERVICE_STATE_TABLE,
                DeviceObjectId.ACTIVE_SITUATION,
                DeviceObjectId.HFP_SERVICE_STATE_TABLE
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.DM_DEVICE_TABLE,
                DeviceObjectId.DM_SERVICE_STATE_TABLE,
                DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS,
                DeviceObjectId.HFP_SERVICE_STATE_TABLE
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.DM_DEVICE_TABLE,
                DeviceObjectId.DM_SERVICE_STATE_TABLE
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.DM30_SERVICE_STATE_TABLE,
                DeviceObjectId.HFP_SERVICE_STATE_TABLE
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.DM30_SERVICE_STATE_TABLE,
                DeviceObjectId.HFP_SERVICE_STATE_TABLE
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES
            )
        ),
        SamObjectType.WRITE to setOf(
            setOf(DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2),
            setOf(DeviceObjectId.DIRECT_ACTIVATION_ACTION)
        )
    )

    /**
     * Delegates to the shared read helper, passing this feature together with the device so the
     * request list is built for that specific device.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(this, device)
    }

    /**
     * Used by write once per connected device with the same single-object list, so each device
     * gets its own requests for the chosen activation object.
     */
    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> {
        return filterAndCreateWriteSamRequests(this, device, objectArray )
    }

    /**
     * Parsing is two-stage: DeviceTableParser splits the response into typed tables, then one of
     * two join routines merges them into a ProgramInstanceSet.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<ProgramInstanceSet> {

        val tablesResult = DeviceTableParser.parse(response)

        // The parser's error is carried over unchanged into a new Failure of this method's result
        // type, so callers see the original cause.
        if (tablesResult is LDSResult.Failure) {
            return LDSResult.Failure(tablesResult.error)
        }

        // The cast treats every non-Failure result as Success; any other LDSResult subtype
        // reaching this line would throw ClassCastException.
        val tables = (tablesResult as LDSResult.Success).result
        val factory = ProgramFactory

        // The presence of a streaming table selects the join. Only the first read set lists
        // STREAMING_TYPE_TABLE, and it carries no A2DP, DM, DM30 or HFP service-state tables, so
        // StreamingTypeTable.joinTables takes the streaming table in their place. Every other
        // layout goes through ProgramFactory.joinTables with all service-state tables; tables that
        // a layout does not contain are passed as whatever the parser produced for them.
        val programInstanceSet : ProgramInstanceSet = (
                if (tables.streamingTable == null) factory.joinTables(
                    tables.programInstanceKeyTable,
                    tables.hdScenarioContextTable,
                    tables.hdSituationTable,
                    tables.hdSituationClusterTable,
                    tables.activeScenarioContext,
                    tables.staticToggleSequenceV2,
                    tables.dynamicToggleSequence,
                    tables.automates,
                    tables.a2dpServiceStateTable,
                    tables.dmDeviceTable,
                    tables.dmServiceStateTable,
                    tables.activeSituation,
                    tables.availableOptionalScenarioContexts,
                    tables.staticToggleSequence,
                    tables.dm30ServiceStateTable,
                    tables.hfpServiceStateTable
                ) else StreamingTypeTable.joinTables(
                    tables.programInstanceKeyTable,
                    tables.hdScenarioContextTable,
                    tables.hdSituationTable,
                    tables.hdSituationClusterTable,
                    tables.activeScenarioContext,
                    tables.staticToggleSequenceV2,
                    tables.dynamicToggleSequence,
                    tables.automates,
                    tables.activeSituation,
                    tables.availableOptionalScenarioContexts,
                    tables.staticToggleSequence,
                    tables.streamingTable
                )
        )


        // Reaching this line means table parsing succeeded; the join result is returned as is,
        // with no further validation here.
        return LDSResult.Success(programInstanceSet)
    }

    /**
     * Every path calls completion exactly once. The state checks and the unsupported-version case
     * call it synchronously, while a built write reports later from the composite operation's
     * callback.
     */
    internal fun write(
        instance: ProgramInstance,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        // NOT_SUPPORTED is checked before NOT_AVAILABLE, so a feature in neither state proceeds to
        // the version selection below.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // V2 counts as usable only if every device in the feature's set supports it. Kotlin's all
        // returns true for an empty set, so with no devices the V2 branch is taken.
        val areActivationV2Supported =
            devices.all { getDeviceIoInstance().isDeviceObjectSupported(it, DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2) }
        // This flag is evaluated eagerly but only consulted when V2 is not supported by all
        // devices.
        val areActivationV1Supported =
            devices.all { getDeviceIoInstance().isDeviceObjectSupported(it, DeviceObjectId.DIRECT_ACTIVATION_ACTION) }

        // Build the appropriate device object based on support
        val deviceObjects = mutableListOf<LDSDeviceObject>()

        // V2 wins whenever all devices support it. For example, devices {A: V1 and V2, B: V1 only}
        // fail the V2 check and use V1. Devices {A: V2 only, B: V1 only} pass neither check and
        // end with FeatureNotSupported.
        if (areActivationV2Supported) {
            // The V2 action carries only the false flag and the program identifier. Unlike V1, it
            // has no sequence tag.
            val v2Action = DirectActivationActionV2(
                false,
                instance.identifier
            )
            val v2DeviceObject = DirectActivationActionV2DeviceObject(v2Action)
            deviceObjects.add(LDSSingularDeviceObject(v2DeviceObject))
        } else if (areActivationV1Supported) {
            // V1: Use random sequence tag
            val randomSequenceTag = kotlin.random.Random.nextInt(1, 65535)
            // The tag comes from Random.nextInt(1, 65535), whose upper bound is exclusive, so it
            // lies in 1..65534 and is never 0. A fresh tag is drawn on each call.
            val v1Action = DirectActivationAction(
                randomSequenceTag,
                false,
                instance.identifier
            )
            // Exactly one device object ends up in the list, whichever version was chosen.
            val v1DeviceObject = DirectActivationActionDeviceObject(v1Action)
            deviceObjects.add(LDSSingularDeviceObject(v1DeviceObject))
        } else {
            // Neither version is supported
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            // Nothing is written in this case, because neither activation object is supported
            // across all devices.
            return
        }

        // Requests are built only for devices that deviceConnectionState reports as connected.
        // Feature devices that are currently disconnected are skipped, even though they took part
        // in the version check above.
        val connectedDevices = getConnectedDevices(deviceConnectionState)
        // The connection-state map is logged as public. The connected-device list two calls below
        // is marked private instead.
        getDeviceIoInstance().privacyLogger.debug(
            getTAG(this),
            "Device Connection states - ${deviceConnectionState})".toPublic()
        )

        getDeviceIoInstance().privacyLogger.debug(
            getTAG(this) ,
            "------------".toPublic()
        )

        // Marked private, unlike the neighbouring log lines, so this list is handled by the
        // privacy logger's private path.
        getDeviceIoInstance().privacyLogger.debug(
            getTAG(this),
            "Connected Devices - ${connectedDevices})".toPrivate()
        )

        // One set of write requests per connected device, merged without duplicates
        val writeRequests = connectedDevices.map { device ->
            createWriteObjectRequest(device, deviceObjects)
        }.flatten().distinct()

        // Each OperationResult kind maps to one completion call. The operation is posted to
        // taggedDispatchQueue with preemption right after it is built, so completion runs from
        // this callback rather than from write itself.
        val operation = CompositeWriteOperation(connectedDevices,writeRequests,false, { value,result ->
            when (result) {
                is OperationResult.SUCCESS -> {
                    getDeviceIoInstance().privacyLogger.debug(
                        getTAG(this),
                        "Set Active Program - $instance - written to devices)".toPublic())
                    // Success carries Unit only; the written instance is logged but not returned.
                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    getDeviceIoInstance().privacyLogger.error(
                        getTAG(this),
                        "Set Active Program - $instance - Failure".toPublic()
                    )
                    // Only the error of the first entry in the errors map reaches the caller, and
                    // the rest are dropped. first() needs the map to hold at least one entry.
                    completion(LDSResult.Failure(result.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    getDeviceIoInstance().privacyLogger.info(
                        getTAG(this),
                        "Set Active Program - $instance - Mismatch".toPublic()
                    )
                    // A mismatch is reported as a FeatureError with the Mismatch reason rather
                    // than as a device error, and it is logged at info level instead of error.
                    completion(LDSResult.Failure(
                        LDSError.FeatureError(FeatureErrorReason.Mismatch)
                    ))
                }
            }
        })
        // Submit the operation
        taggedDispatchQueue.postCompositeWriteAfterPreempting(operation)
    }

    /**
     * Picks one active program from per-side read results. It returns null on a read failure, a
     * missing value, or when neither side has an active program.
     */
    internal fun getActiveInstance(readResult: LDSResult<Map<Side?, ProgramInstanceSet>>): ProgramInstance? {
        when (readResult) {
            is LDSResult.Failure -> {
                // The error message is logged as public before the null return. The caller
                // receives null only and cannot tell a failure apart from "no active program".
                getDeviceIoInstance().privacyLogger.debug(
                    getTAG(this) + " -ProgramFactory - ProgramSequence Feature - Active Instance - READ ERROR",
                    readResult.error.message.toPublic()
                )
                return null
            }
            else -> {
                // On any non-Failure result the value is read through ldsValue, which can still be
                // null and is checked next.
                val allSequences = readResult.ldsValue

                if (allSequences == null) {
                    getDeviceIoInstance().privacyLogger.debug(
                        getTAG(this) + " -ProgramFactory - ProgramSequence Feature - Active Instance",
                        "All Sequences are NULL".toPublic()
                    )
                    return null
                }

                // Each side's full set is logged before selection, so the inputs to the choice
                // below can be seen in the log.
                allSequences.forEach { entry -> getDeviceIoInstance().privacyLogger.debug(
                    getTAG(this) + " -ProgramFactory - ProgramSequence Feature - allSequences = ",
                    entry.value.toString().toPublic()
                ) }

                // 1. Extract Left-side instance
                val leftInstance = allSequences[Side.LEFT]?.activeProgram

                // 2. Extract Right-side instance
                val rightInstance = allSequences[Side.RIGHT]?.activeProgram

                // Branch order decides the result, and left beats right in every case where both
                // exist. With L=P1 and R=P2 the first branch logs the mismatch and returns P1.
                // With L=P1 and R=P1 it falls to the second branch and still returns P1. With
                // L=null and R=P2 only the third branch matches.
                return when {
                    // Case A: Both are present but differ
                    leftInstance != null && rightInstance != null && leftInstance != rightInstance -> {
                        // Handle potential sync mismatch between ears
                        getDeviceIoInstance().privacyLogger.debug(
                            getTAG(this) + " -ProgramFactory - ProgramSequence Feature",
                            "Mismatch detected: L=$leftInstance, R=$rightInstance. Defaulting to Left.".toPublic()
                        )
                        // The right-side value is dropped here. The mismatch appears only in the
                        // debug log and is not reported to the caller.
                        leftInstance
                    }
                    // Case B: Left is present
                    leftInstance != null -> {
                        getDeviceIoInstance().privacyLogger.debug(
                            getTAG(this) + " -ProgramFactory - ProgramSequence Feature - Active Instance - FOUND (Left)",
                            leftInstance.toString().toPublic()
                        )
                        // Also reached when both sides agree, and when the right side is missing
                        // or has no active program.
                        leftInstance
                    }
                    // Case C: Only Right is present
                    rightInstance != null -> {
                        getDeviceIoInstance().privacyLogger.debug(
                            getTAG(this) + " -ProgramFactory - ProgramSequence Feature - Active Instance - FOUND (Right)",
                            rightInstance.toString().toPublic()
                        )
                        // Reached only when the left entry is absent or its activeProgram is null,
                        // so a key-less map entry and a null activeProgram behave the same.
                        rightInstance
                    }
                    // Case D: Neither is present
                    else -> {
                        getDeviceIoInstance().privacyLogger.debug(
                            getTAG(this) + " -ProgramFactory - ProgramSequence Feature - Active Instance",
                            "Active Program Not found".toPublic()
                        )
                        // Covers an empty map, maps keyed only by null or other sides, and sides
                        // whose sets have no active program.
                        null
                    }
                }
            }
        }
    }
}
