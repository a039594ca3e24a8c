/*
 * Reads one device's program tables and turns them into the optional app programs, each with a
 * priority and whether the user added it, and writes back the list of added ones. read checks the
 * feature state, builds a request from the READ group of samObjectIds and sends it through
 * deviceIoInstance. It then hands the response to parseObjectResponse, which parses the tables,
 * joins them into programs and marks the added ones. write wraps the given keys into one
 * added-contexts object and sends it. Both return the feature-state failure, when there is one,
 * before any device I/O.
 */
package com.galvemex.logandevicesupport.features.internal.programFeatures

import com.galvemex.communicationtypes.generated.AddedOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.OptionalScenarioContexts
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.utilities.DeviceTableParser
import com.galvemex.logandevicesupport.features.internal.toFailure
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgramPriority
import com.galvemex.logandevicesupport.features.model.programService.ProgramFactory
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests

/**
 * The optional programs a device offers to the app (the available optional scenario contexts) and
 * which of them the user added to the device's program list.
 */
internal class OptionalAppProgramFeatureImpl(devices: Set<LDSDevice>) :
    SideIndependentFeatureImpl<LDSResult<List<OptionalAppProgramInstance>>>(devices),
    SamWriteable<LDSResult<List<OptionalAppProgramInstance>>> {

    /**
     * The read group holds, in one set, every table parseObjectResponse joins plus the added list;
     * the write group holds only the added list, the one object write sends.
     */
    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS,
                DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS,
            ),
        ),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS)),
    )

    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>) =
        filterAndCreateWriteSamRequests(device, objectArray)

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<List<OptionalAppProgramInstance>> {
        // A parse failure is passed on with its error, so no partial list is returned.
        val tables = when (val parsed = DeviceTableParser.parse(response)) {
            is LDSResult.Success -> parsed.result
            is LDSResult.Failure -> return LDSResult.Failure(parsed.error)
        }
        // A missing added table, or one without content or keys, gives an empty set, so every
        // program is reported as not added.
        val added = tables.addedOptionalScenarioContexts?.content?.scenarioContextForeignKeys.orEmpty().toSet()
        val programs = ProgramFactory.joinTables(
            tables.programInstanceKeyTable, tables.hdScenarioContextTable, tables.hdSituationTable,
            tables.hdSituationClusterTable, tables.availableOptionalScenarioContexts, tables.streamingTable,
        ).programs
        return LDSResult.Success(
            programs.map {
                // The added flag goes on both the copied program and the wrapper, so the two
                // agree. Priority comes from the program type: a conversation-in-noise type gets
                // 0, a quiet type 1, a music type 2 and any other type 3.
                OptionalAppProgramInstance(
                    it.copy(isOptionalAppProgramInstance = true, isAdded = it.identifier in added),
                    OptionalAppProgramPriority.getPriority(it.programType),
                    it.identifier in added,
                )
            },
        )
    }

    /** The optional programs of the device. */
    suspend fun read(device: LDSDevice): LDSResult<List<OptionalAppProgramInstance>> {
        // Stops with the feature-state failure, if the state converts to one, before anything is
        // read.
        featureStates.value.toFailure()?.let { return it }
        return parseObjectResponse(deviceIoInstance.read(device, createReadObjectRequest(device)))
    }

    /** Replaces the device's list of added optional programs. */
    suspend fun write(device: LDSDevice, addedScenarioContexts: List<ForeignKey>): LDSResult<Unit> {
        featureStates.value.toFailure()?.let { return it }
        // The keys replace the device's whole added list, in their given order; an empty list
        // writes an empty array.
        val added = AddedOptionalScenarioContextsDeviceObject(OptionalScenarioContexts(addedScenarioContexts.toTypedArray()))
        // The write result is turned into an LDSResult<Unit> for the caller.
        return deviceIoInstance.write(device, createWriteObjectRequest(device, listOf(LDSSingularDeviceObject(added)))).toLDSResult()
    }
}
