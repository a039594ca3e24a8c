/*
 * Turns a device's program tables into the list of dynamic program instances for hands-free
 * profile use. Two alternative sets of object ids are declared for reading, and they are handed to
 * filterAndCreateReadSamRequests for each device. The response is parsed by DeviceTableParser,
 * then a dynamic toggle sequence is taken from either the streaming type table or the HFP service
 * state table. Finally, all tables are joined by the factory that matches that choice, and only
 * the dynamic programs are returned. A parse failure is passed through with its error unchanged.
 */
package com.galvemex.logandevicesupport.features.internal.programFeatures

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.HfpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.HFPProgramFeature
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

internal class HFPProgramFeatureImpl(devices: Set<LDSDevice>) : SideIndependentFeatureImpl<LDSResult<List<ProgramInstance>>>(devices), HFPProgramFeature, SamReadable<LDSResult<List<ProgramInstance>>> {

    /**
     * Starts at NOT_SUPPORTED, and nothing in this class assigns it.
     */
    override val featureStates = Observable<FeatureState>(FeatureState.NOT_SUPPORTED)
    /**
     * Both read sets share the same five table ids and differ only in their last entry,
     * STREAMING_TYPE_TABLE versus HFP_SERVICE_STATE_TABLE. That matches the two branches in
     * parseObjectResponse, which handle one table or the other.
     */
    override val samObjectIds = mutableMapOf(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.STREAMING_TYPE_TABLE
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.HFP_SERVICE_STATE_TABLE),
        )
    )

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(device)
    }

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<List<ProgramInstance>> {
        val processedDeviceTables = DeviceTableParser.parse(response)

        // On a parse failure the method returns at once with the same error, so no joining or
        // logging happens.
        val parsedDeviceTables = when (processedDeviceTables) {
            is LDSResult.Success -> processedDeviceTables.result
            is LDSResult.Failure -> return LDSResult.Failure(processedDeviceTables.error)
        }

        // The streaming type table, when present, takes precedence over the HFP service state table
        var dynamicSupported = parsedDeviceTables.dynamicToggleSequence
        // The value read from dynamicToggleSequence is replaced in both branches. It becomes the
        // streaming table's HFP sequence when that table exists, or otherwise a sequence built
        // from the HFP service state keys.
        dynamicSupported = if (parsedDeviceTables.streamingTable != null) {
            StreamingTypeTable(parsedDeviceTables.streamingTable!!.content.toList()).dynamicToggleSequenceDoForHFP
        } else {
            getSupportedDynamicSequenceHFP(parsedDeviceTables.hfpServiceStateTable)
        }

        // The join follows the same test as above. Without a streaming table, ProgramFactory
        // receives the HFP service state table as its final argument. With one,
        // StreamingTypeTable.joinTables receives the streaming table instead. Inputs this feature
        // does not read are passed as null.
        val joinedTables = if (parsedDeviceTables.streamingTable == null) {
            ProgramFactory.joinTables(
                parsedDeviceTables.programInstanceKeyTable,
                parsedDeviceTables.hdScenarioContextTable,
                parsedDeviceTables.hdSituationTable,
                parsedDeviceTables.hdSituationClusterTable,
                null,
                null,
                dynamicSupported,
                parsedDeviceTables.automates,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                parsedDeviceTables.hfpServiceStateTable
            )
        } else {
            StreamingTypeTable.joinTables(
                parsedDeviceTables.programInstanceKeyTable,
                parsedDeviceTables.hdScenarioContextTable,
                parsedDeviceTables.hdSituationTable,
                parsedDeviceTables.hdSituationClusterTable,
                null,
                null,
                dynamicSupported,
                parsedDeviceTables.automates,
                null,
                null,
                null,
                parsedDeviceTables.streamingTable
            )
        }

        // Each dynamic program is written to the debug log through the privacy logger, with the
        // text marked public by toPublic.
        joinedTables.dynamicPrograms.forEach {
            deviceIoInstance.privacyLogger.debug(TAG, "Dynamic ProgramInstance List: $it".toPublic())
        }

        // Only the dynamicPrograms part of the joined result is returned, and anything else the
        // join produced is dropped.
        return LDSResult.Success(joinedTables.dynamicPrograms)
    }

    /**
     * Collects the scenarioContextForeignKey of every service state entry, in table order and
     * keeping duplicates. For example, entries with keys 3, 7 and 3 give the sequence [3, 7, 3]. A
     * null table yields a sequence with no keys rather than a failure, so the join in
     * parseObjectResponse still runs.
     */
    private fun getSupportedDynamicSequenceHFP(hfpDeviceStateTableDeviceObject: HfpServiceStateTableDeviceObject?): DynamicToggleSequenceDeviceObject {
        return if (hfpDeviceStateTableDeviceObject == null) {
            DynamicToggleSequenceDeviceObject(
                ToggleSequence(
                    scenarioContextForeignKeys = emptyArray()
                )
            )
        } else {
            val foreignKeys = hfpDeviceStateTableDeviceObject.content.map {
                it.scenarioContextForeignKey
            }

            DynamicToggleSequenceDeviceObject(
                ToggleSequence(
                    scenarioContextForeignKeys = foreignKeys.toTypedArray()
                )
            )
        }
    }
}
