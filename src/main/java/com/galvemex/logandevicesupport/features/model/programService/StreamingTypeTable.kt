/*
 * Lets the program join work on devices that report one streaming type per scenario context. Each
 * companion entry point wraps the rows in a StreamingTypeTable and fills the A2DP, HFP, DM service
 * state and DM device inputs of the matching ProgramFactory function from it. It passes one
 * remaining streaming table empty. It then runs the result back through the table to set
 * streamingSourceType on each program whose identifier has a streaming row. Every derived value
 * except scenarioContextKeys is recomputed from entries on each read.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.ActiveSituation
import com.galvemex.communicationtypes.generated.ActiveSituationDeviceObject
import com.galvemex.communicationtypes.generated.Automat
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.AvailableOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceDescriptor
import com.galvemex.communicationtypes.generated.DmDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceType
import com.galvemex.communicationtypes.generated.DmServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicServiceState
import com.galvemex.communicationtypes.generated.DynamicServiceStateDescriptor
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContext
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituation
import com.galvemex.communicationtypes.generated.HdSituationCluster
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.HfpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKey
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject
import com.galvemex.communicationtypes.generated.StreamingType
import com.galvemex.communicationtypes.generated.StreamingTypeBox
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.communicationtypes.generated.Validity
import com.galvemex.communicationtypes.semantictypes.ForeignKey

/**
 * The streaming type of every scenario context, row i belonging to scenario context i. Devices
 * that have this table describe their streaming programs with it instead of the A2DP, DM, DM30
 * and HFP service state tables; those tables are derived from it here.
 */
class StreamingTypeTable(private val entries: List<StreamingTypeBox>) {

    /** The scenario contexts that stream, in table order. */
    val scenarioContextKeys: List<ForeignKey> =
        entries.indices.filter { entries[it].streamingType != StreamingType.NONE }.map { ForeignKey(it) }

    /**
     * A dynamic toggle sequence of the A2DP scenario contexts in table order; for rows NONE,
     * BT_A2DP, NONE, BT_A2DP it holds keys 1 and 3. A new object is built on each read.
     */
    val dynamicToggleSequenceDoForA2DP get() = sequenceOf(StreamingType.BT_A2DP)

    /**
     * Phone and voice assistance HFP contexts share one sequence, ordered by table row rather than
     * by the order the types are listed.
     */
    val dynamicToggleSequenceDoForHFP get() = sequenceOf(StreamingType.BT_HFP_PHONE, StreamingType.BT_HFP_VOICE_ASSISTANCE)

    /**
     * The four DM types that dmTypes maps, in one sequence ordered by table row.
     */
    val dynamicToggleSequenceDoForDM
        get() = sequenceOf(StreamingType.DM_AIR_STREAM_MIC, StreamingType.DM_MEDIA_STREAMER, StreamingType.DM_ROGER_ADULT, StreamingType.DM_ROGER_SCHOOL)

    /**
     * Only keys from scenarioContextKeys are considered, so asking for NONE yields nothing; an
     * empty table gives an empty list.
     */
    private fun keysOf(vararg types: StreamingType) = scenarioContextKeys.filter { entries[it.value].streamingType in types }

    /**
     * The keys from keysOf, wrapped as a ToggleSequence inside a dynamic toggle sequence object.
     */
    private fun sequenceOf(vararg types: StreamingType) = DynamicToggleSequenceDeviceObject(ToggleSequence(keysOf(*types).toTypedArray()))

    /**
     * Marks every key of the given types AVAILABLE and produces no other state, so a streaming
     * context listed in the table always counts as available here.
     */
    private fun states(vararg types: StreamingType) =
        keysOf(*types).map { DynamicServiceStateDescriptor(it, DynamicServiceState.AVAILABLE) }.toTypedArray()

    /**
     * Its keys decide which rows count as DM for dmStates and dmDevices, and getValue in dmDevices
     * relies on every DM row's type being one of these keys.
     */
    private val dmTypes = mapOf(
        StreamingType.DM_AIR_STREAM_MIC to DmDeviceType.AIR_STREAM_MIC,
        StreamingType.DM_MEDIA_STREAMER to DmDeviceType.MEDIA_STREAMER,
        StreamingType.DM_ROGER_ADULT to DmDeviceType.ROGER_ADULT,
        StreamingType.DM_ROGER_SCHOOL to DmDeviceType.ROGER_SCHOOL,
    )

    private val a2dpStates get() = states(StreamingType.BT_A2DP)
    private val hfpStates get() = states(StreamingType.BT_HFP_PHONE, StreamingType.BT_HFP_VOICE_ASSISTANCE)
    /**
     * dmStates and dmDevices filter the same keys in the same row order, so the n-th state and the
     * n-th device belong to the same scenario context.
     */
    private val dmStates get() = states(*dmTypes.keys.toTypedArray())
    /**
     * Each DM row becomes a descriptor of its device type with 0L and VALID; rows NONE,
     * DM_ROGER_ADULT give one ROGER_ADULT descriptor, for key 1.
     */
    private val dmDevices
        get() = keysOf(*dmTypes.keys.toTypedArray())
            .map { DmDeviceDescriptor(dmTypes.getValue(entries[it.value].streamingType), 0L, Validity.VALID) }.toTypedArray()

    /** Adds the streaming source of each program, which the table names directly. */
    private fun ProgramInstance.withStreamingSource(): ProgramInstance =
        entries.getOrNull(identifier.value)?.streamingType?.takeIf { it != StreamingType.NONE }
            ?.let { copy(streamingSourceType = it.toStreamingSourceType()) } ?: this

    /**
     * Only programs, dynamicPrograms and activeProgram get streaming sources; activeEnvironment,
     * activeSituations and the environments inside each program keep what ProgramFactory produced.
     */
    private fun ProgramInstanceSet.withStreamingSources() = copy(
        programs = programs.map { it.withStreamingSource() },
        dynamicPrograms = dynamicPrograms.map { it.withStreamingSource() },
        activeProgram = activeProgram?.withStreamingSource(),
    )

    companion object {
        /** [ProgramFactory.joinTables] for a device with a streaming type table. */
        fun joinTables(
            programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject?,
            hdScenarioContextTable: HdScenarioContextTableDeviceObject?,
            hdSituationTable: HdSituationTableDeviceObject?,
            hdSituationClusterTable: HdSituationClusterTableDeviceObject?,
            activeScenarioContext: ActiveScenarioContextDeviceObject?,
            staticToggleSequenceV2: StaticToggleSequenceV2DeviceObject?,
            dynamicToggleSequence: DynamicToggleSequenceDeviceObject?,
            automates: AutomatesDeviceObject?,
            activeSituation: ActiveSituationDeviceObject?,
            availableOptionalScenarioContexts: AvailableOptionalScenarioContextsDeviceObject?,
            staticToggleSequence: StaticToggleSequenceDeviceObject?,
            streamingTypeTable: StreamingTypeTableDeviceObject?,
        ): ProgramInstanceSet {
            // A missing streaming type table object becomes an empty table, so every derived state
            // and device list is empty and no program gets a streaming source.
            val table = StreamingTypeTable(streamingTypeTable?.content.orEmpty().toList())
            // withStreamingSources is an extension declared inside StreamingTypeTable, so it needs
            // a table as dispatch receiver, which with(table) supplies. The incoming
            // dynamicToggleSequence is passed through unchanged.
            return ProgramFactory.joinTables(
                programInstanceKeyTable, hdScenarioContextTable, hdSituationTable, hdSituationClusterTable,
                activeScenarioContext, staticToggleSequenceV2, dynamicToggleSequence, automates,
                A2dpServiceStateTableDeviceObject(table.a2dpStates),
                DmDeviceTableDeviceObject(table.dmDevices),
                DmServiceStateTableDeviceObject(table.dmStates),
                activeSituation, availableOptionalScenarioContexts, staticToggleSequence,
                Dm30ServiceStateTableDeviceObject(arrayOf()),
                HfpServiceStateTableDeviceObject(table.hfpStates),
            ).let { with(table) { it.withStreamingSources() } }
        }

        /** The programs of one toggle sequence, for a device with a streaming type table. */
        internal fun toggleSequenceToPrograms(
            toggleSequence: Array<ForeignKey>,
            autoScenarioForeignKeys: List<ForeignKey>,
            activeScenarioContext: ActiveScenarioContext,
            scenarioContexts: Array<HdScenarioContext>,
            situationClusters: Array<HdSituationCluster>,
            situations: Array<HdSituation>,
            programInstancesKeys: Array<ProgramInstanceKey>,
            automates: Array<Automat>,
            isStaticSequence: Boolean,
            activeSituation: ActiveSituation,
            streamingTypes: Array<StreamingTypeBox>,
        ): ToggleSequenceToProgramsResult {
            // Built from the caller's array; a program whose identifier lies beyond it keeps its
            // streaming source unset.
            val table = StreamingTypeTable(streamingTypes.toList())
            // Same table-derived inputs as joinTables, with the slot after the A2DP states given
            // an empty array.
            val result = ProgramFactory.toggleSequenceToPrograms(
                toggleSequence, autoScenarioForeignKeys, activeScenarioContext, scenarioContexts, situationClusters,
                situations, programInstancesKeys, automates, table.a2dpStates, arrayOf(), table.dmDevices,
                table.dmStates, isStaticSequence, activeSituation, table.hfpStates,
            )
            // with(table) brings the member extension withStreamingSource into scope;
            // activeEnvironment is passed on without it.
            return with(table) {
                ToggleSequenceToProgramsResult(
                    result.programs.map { it.withStreamingSource() },
                    result.activeProgram?.withStreamingSource(),
                    result.activeEnvironment,
                )
            }
        }
    }
}
