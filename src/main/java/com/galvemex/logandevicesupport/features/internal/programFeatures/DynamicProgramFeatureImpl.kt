/*
 * Reads the dynamic program instances of a set of devices and returns them grouped by side. The
 * class declares three alternative groups of device tables to read, builds read requests from
 * them, sends them through deviceIoInstance and parses each response into a list of
 * ProgramInstance. Parsing takes the toggle sequence from the streaming type table, the DM30
 * service state table or the DM service state table, in that order, and joins the tables through
 * ProgramFactory or StreamingTypeTable. read runs one coroutine per device; results go into a map
 * shared by all devices and errors into a shared list, and both are reduced to one result.
 */
package com.galvemex.logandevicesupport.features.internal.programFeatures

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DmServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.DynamicProgramFeature
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.utilities.DeviceTableParser
import com.galvemex.logandevicesupport.features.model.programService.ProgramFactory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.StreamingTypeTable
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.TAG

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class DynamicProgramFeatureImpl(
    devices: Set<LDSDevice>,
) : SideIndependentFeatureImpl<LDSResult<List<ProgramInstance>>>(
    devices = devices
), DynamicProgramFeature, SamReadable<LDSResult<List<ProgramInstance>>> {

    /**
     * Starts as NOT_SUPPORTED, so read returns a FeatureNotSupported failure until this value is
     * set to another state.
     */
    override val featureStates: Observable<FeatureState> =
        Observable(FeatureState.NOT_SUPPORTED)

    /**
     * Each inner set holds the same first five tables. The first adds the streaming type table,
     * the second the DM30 device and service state tables, and the third the DM device and service
     * state tables. These match the three branches in parseObjectResponse.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.STREAMING_TYPE_TABLE,
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.DM30_DEVICE_TABLE,
                DeviceObjectId.DM30_SERVICE_STATE_TABLE
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.DM_DEVICE_TABLE,
                DeviceObjectId.DM_SERVICE_STATE_TABLE
            )
        )
    )

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        // Request building is left to the shared SamReadable helper, which receives this feature
        // and the device.
        return filterAndCreateReadSamRequests(device)
    }

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<List<ProgramInstance>> {
        // A parser failure is passed on with its error unchanged. Only a successful parse reaches
        // the table join.
        return when (val result = DeviceTableParser.parse(response)) {
            is LDSResult.Success -> {
                val deviceTables = result.result
                // Branches are tried in order. When a streaming table and a DM30 table are both
                // present, the streaming table wins. When neither is present, the DM branch runs
                // even if its table is null, and that yields an empty toggle sequence.
                val supportedDynamicSequence = when {
                    // The null check on the line above does not smart-cast this property, so the
                    // value is asserted non-null here.
                    deviceTables.streamingTable != null -> StreamingTypeTable(deviceTables.streamingTable!!.content.toList()).dynamicToggleSequenceDoForDM
                    deviceTables.dm30ServiceStateTable != null -> getSupportedDynamicSequenceDM30(deviceTables.dm30ServiceStateTable)
                    else -> getSupportedDynamicSequenceDM(deviceTables.dmServiceStateTable)
                }

                val programInstanceSet = when {
                    // With no streaming table, ProgramFactory receives both the DM and the DM30
                    // tables, and either of them may be null. The literal nulls fill the
                    // positional arguments that this feature does not use.
                    deviceTables.streamingTable == null -> ProgramFactory.joinTables(
                        deviceTables.programInstanceKeyTable,
                        deviceTables.hdScenarioContextTable,
                        deviceTables.hdSituationTable,
                        deviceTables.hdSituationClusterTable,
                        null,
                        null,
                        supportedDynamicSequence,
                        deviceTables.automates,
                        null,
                        deviceTables.dmDeviceTable,
                        deviceTables.dmServiceStateTable,
                        null,
                        null,
                        null,
                        deviceTables.dm30ServiceStateTable,
                        null
                    )
                    else -> StreamingTypeTable.joinTables(
                        deviceTables.programInstanceKeyTable,
                        deviceTables.hdScenarioContextTable,
                        deviceTables.hdSituationTable,
                        deviceTables.hdSituationClusterTable,
                        null,
                        null,
                        supportedDynamicSequence,
                        deviceTables.automates,
                        null,
                        null,
                        null,
                        deviceTables.streamingTable
                    )
                }
                // Each dynamic program is logged at debug level and marked public for the privacy
                // logger.
                for (it in programInstanceSet.dynamicPrograms) {
                    deviceIoInstance.privacyLogger.debug(TAG, ("Dynamic ProgramInstance List: " + it).toPublic())
                }

                // Only the dynamic programs are returned. The rest of the joined result is
                // discarded.
                LDSResult.Success(result = programInstanceSet.dynamicPrograms)
            }
            is LDSResult.Failure -> LDSResult.Failure(error = result.error)
        }
    }

    /**
     * Builds the dynamic toggle sequence for DM30.
     *
     * Collects the scenario context foreign key of every entry in the service state table.
     *
     * @param dm30DeviceStateTableDeviceObject table that contains the Dynamic Programs for Dm30
     * @return DynamicToggleSequenceDeviceObject with the collected keys, empty if the table is missing
     */
    private fun getSupportedDynamicSequenceDM30(dm30DeviceStateTableDeviceObject: Dm30ServiceStateTableDeviceObject?) : DynamicToggleSequenceDeviceObject {
        // A missing table gives an empty toggle sequence rather than a failure.
        if (dm30DeviceStateTableDeviceObject == null) {
            return DynamicToggleSequenceDeviceObject(
                ToggleSequence(arrayOf())
            )
        }
        val list = arrayListOf<ForeignKey>()
        // Keys keep table order and duplicates are kept. For example, a table with three entries
        // gives a sequence of three keys in the same order.
        dm30DeviceStateTableDeviceObject.content.forEach { list.add(it.scenarioContextForeignKey) }

        return DynamicToggleSequenceDeviceObject(
            ToggleSequence(list.toTypedArray())
        )
    }

    /**
     * Builds the dynamic toggle sequence for DM.
     *
     * Collects the scenario context foreign key of every entry in the service state table.
     *
     * @param dmDeviceStateTableDeviceObject table that contains the Dynamic Programs for DM
     * @return DynamicToggleSequenceDeviceObject with the collected keys, empty if the table is missing
     */
    private fun getSupportedDynamicSequenceDM(dmDeviceStateTableDeviceObject: DmServiceStateTableDeviceObject?) : DynamicToggleSequenceDeviceObject {
        // As with DM30, a missing table gives an empty sequence rather than a failure.
        if (dmDeviceStateTableDeviceObject == null) {
            return DynamicToggleSequenceDeviceObject(
                ToggleSequence(arrayOf())
            )
        }
        val list = arrayListOf<ForeignKey>()
        // Copies one scenario context key per entry, keeping the table order.
        dmDeviceStateTableDeviceObject.content.forEach { list.add(it.scenarioContextForeignKey) }

        return DynamicToggleSequenceDeviceObject(
            ToggleSequence(list.toTypedArray())
        )
    }

    /**
     * Read method for DynamicProgramsFeature.
     */
    internal suspend fun read(): LDSResult<Map<Side, List<ProgramInstance>>> {

        // The feature state is checked before any device I/O, so an unsupported or unavailable
        // feature never reaches the devices.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotSupported))
        }
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            return LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotAvailable))
        }

        // Both collections are written concurrently by the per-device coroutines and are guarded
        // by the lock taken in readDevice.
        val deviceIoErrorList = mutableListOf<LDSError>()
        val dynamicProgramInstances = mutableMapOf<Side, List<ProgramInstance>>()

        // coroutineScope returns only after every device coroutine has finished. Read failures
        // arrive as Failure values rather than thrown exceptions, so they are collected instead of
        // cancelling the other devices.
        coroutineScope {

            devices.map { device ->

                async {
                    // Every device writes into the same map and the same error list.
                    this@DynamicProgramFeatureImpl.readDevice(
                        deviceProgramInstances = dynamicProgramInstances,
                        device = device,
                        deviceIoErrorList = deviceIoErrorList
                    )
                }
            }.awaitAll()
        }

        // An example with two devices: no errors gives the map; two errors give one device's
        // error; one error gives Mismatch, and the successful side's programs are dropped.
        return if (deviceIoErrorList.isEmpty()) {

            // toMap copies the collected map into a read-only map for the result.
            LDSResult.Success(result = dynamicProgramInstances.toMap())

        } else if (deviceIoErrorList.size == devices.size) {

            // first() is the error of whichever device finished first, so with several failures
            // the reported error depends on completion order.
            LDSResult.Failure(error = deviceIoErrorList.first())

        } else {

            LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.Mismatch))
        }
    }

    /** Reads and parses the dynamic programs of one device, or records its error. */
    private suspend fun readDevice(
        deviceProgramInstances: MutableMap<Side, List<ProgramInstance>>,
        device: LDSDevice,
        deviceIoErrorList: MutableList<LDSError>,
    ) {
        // The device read and the parse run outside the lock, so devices proceed concurrently.
        // Only the write into the shared collections is serialized.
        val result = parseObjectResponse(deviceIoInstance.read(device, createReadObjectRequest(device)))
        // The map's lock guards both the map and the error list. If two devices report the same
        // side, the later result replaces the earlier one.
        synchronized(deviceProgramInstances) {
            when (result) {
                is LDSResult.Success -> deviceProgramInstances[device.side] = result.result
                is LDSResult.Failure -> deviceIoErrorList.add(result.error)
            }
        }
    }
}
