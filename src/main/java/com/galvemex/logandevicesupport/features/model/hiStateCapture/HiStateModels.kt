/*
 * HiState carries a device's raw streaming and classifier objects as read, and
 * HIStateFactory.createState combines it with the program and logging tables into a HiStateObject.
 * createState joins the program tables into a ProgramInstanceSet, choosing the join by whether a
 * streaming type table was read. It also picks one acclimatization value from the two logs and
 * wraps the fitting id. Every input is nullable except hiState, which passes through unchanged,
 * though the fitting id must still be present at run time. Some tables arrive both as parameters
 * and inside hiState, and the join uses the parameters.
 */
package com.galvemex.logandevicesupport.features.model.hiStateCapture

import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.AutomatClassToSituationMappingDeviceObject
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.AvailableOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.BtClassicDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.ConversationalClassifierAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.ConversationalClassifierRemappedAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingAcclimatizationDeviceObject
import com.galvemex.communicationtypes.generated.Dm30DeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.DmServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.FittingIdDeviceObject
import com.galvemex.communicationtypes.generated.GhostAutomatClassToProgramTypeMappingDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAcclimatizationV2DeviceObject
import com.galvemex.logandevicesupport.features.model.FittingIdObject
import com.galvemex.logandevicesupport.features.model.programService.ProgramFactory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstanceSet
import com.galvemex.logandevicesupport.features.model.programService.StreamingTypeTable

/** The streaming and classifier state of a device as read, before it is interpreted. */
data class HiState(
    val activeScenarioContext: ActiveScenarioContext?,
    val conversationalClassifierAverageProportionState: ConversationalClassifierAverageProportionStateDeviceObject?,
    val conversationalClassifierRemappedAverageProportionState: ConversationalClassifierRemappedAverageProportionStateDeviceObject?,
    val dynamicToggleSequence: DynamicToggleSequenceDeviceObject?,
    val a2dpServiceStateTable: A2dpServiceStateTableDeviceObject?,
    val btClassicDeviceTable: BtClassicDeviceTableDeviceObject?,
    val dm30ServiceStateTable: Dm30ServiceStateTableDeviceObject?,
    val dm30DeviceTable: Dm30DeviceTableDeviceObject?,
    val dmDeviceTable: DmDeviceTableDeviceObject?,
    val dmServiceStateTable: DmServiceStateTableDeviceObject?,
    val streamingTable: StreamingTypeTableDeviceObject?,
)

/**
 * The state of one device: its fitting, its programs with the active one, the acclimatization
 * level and the raw classifier and streaming state.
 */
data class HiStateObject(
    val fittingId: FittingIdObject,
    val programs: ProgramInstanceSet,
    val acclimatization: Double?,
    val automates: AutomatesDeviceObject?,
    val automatClassToSituationMapping: AutomatClassToSituationMappingDeviceObject?,
    val ghostAutomatClassToProgramTypeMapping: GhostAutomatClassToProgramTypeMappingDeviceObject?,
    val hiState: HiState,
)

/**
 * Holds no state; each createState call builds a new HiStateObject from its arguments alone.
 */
object HIStateFactory {
    /**
     * Joins the program tables as the program service does (the streaming type table when there is
     * one) and takes the acclimatization from whichever log the device keeps.
     */
    fun createState(
        automatClassToSituationMapping: AutomatClassToSituationMappingDeviceObject?,
        conversationalClassifierAverageProportionState: ConversationalClassifierAverageProportionStateDeviceObject?,
        conversationalClassifierRemappedAverageProportionState: ConversationalClassifierRemappedAverageProportionStateDeviceObject?,
        ghostAutomatClassToProgramTypeMapping: GhostAutomatClassToProgramTypeMappingDeviceObject?,
        automates: AutomatesDeviceObject?,
        fittingId: FittingIdDeviceObject?,
        activeScenarioContext: ActiveScenarioContextDeviceObject?,
        dynamicToggleSequence: DynamicToggleSequenceDeviceObject?,
        programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject?,
        hdScenarioContextTable: HdScenarioContextTableDeviceObject?,
        hdSituationTable: HdSituationTableDeviceObject?,
        hdSituationClusterTable: HdSituationClusterTableDeviceObject?,
        staticToggleSequence: StaticToggleSequenceDeviceObject?,
        staticToggleSequenceV2: StaticToggleSequenceV2DeviceObject?,
        a2dpServiceStateTable: A2dpServiceStateTableDeviceObject?,
        dm30ServiceStateTable: Dm30ServiceStateTableDeviceObject?,
        dmDeviceTable: DmDeviceTableDeviceObject?,
        dmServiceStateTable: DmServiceStateTableDeviceObject?,
        availableOptionalScenarioContexts: AvailableOptionalScenarioContextsDeviceObject?,
        dataLoggingAcclimatization: DataLoggingAcclimatizationDeviceObject?,
        usageLoggingAcclimatizationV2: UsageLoggingAcclimatizationV2DeviceObject?,
        streamingTable: StreamingTypeTableDeviceObject?,
        hiState: HiState,
    ): HiStateObject {
        // A present streaming type table selects StreamingTypeTable.joinTables, which takes none
        // of the A2DP, DM or DM30 tables, so those tables count only when the streaming table is
        // absent.
        val programs = if (streamingTable != null) {
            // Takes the same program, scenario context, situation, toggle sequence and automat
            // tables as the other branch, with the streaming table itself in place of the service
            // state tables.
            StreamingTypeTable.joinTables(
                programInstanceKeyTable, hdScenarioContextTable, hdSituationTable, hdSituationClusterTable,
                activeScenarioContext, staticToggleSequenceV2, dynamicToggleSequence, automates, null,
                availableOptionalScenarioContexts, staticToggleSequence, streamingTable,
            )
        } else {
            // Without a streaming table, the A2DP, DM and DM30 state tables feed the join instead,
            // and no streaming table is passed.
            ProgramFactory.joinTables(
                programInstanceKeyTable, hdScenarioContextTable, hdSituationTable, hdSituationClusterTable,
                activeScenarioContext, staticToggleSequenceV2, dynamicToggleSequence, automates, a2dpServiceStateTable,
                dmDeviceTable, dmServiceStateTable, null, availableOptionalScenarioContexts, staticToggleSequence,
                dm30ServiceStateTable, null,
            )
        }
        // The V2 input gain offset scaling wins whenever its whole chain is non-null; otherwise
        // the data-logging hours are turned into a Double. For example, no V2 object and 120 hours
        // gives 120.0, and a V2 scaling of 0.8 gives 0.8 whatever the hours; if neither is
        // present, the result is null. The two sources differ in meaning, so readers of
        // acclimatization get whichever one the device keeps.
        val acclimatization = usageLoggingAcclimatizationV2?.content?.inputGainOffsetScaling?.value
            ?: dataLoggingAcclimatization?.content?.automaticAcclimatizationHoursOfOperation?.toDouble()
        // checkNotNull throws IllegalStateException when the fitting id object is null, so callers
        // must have read it; it is the only input the factory requires. The automat objects and
        // hiState are stored unchanged.
        return HiStateObject(
            FittingIdObject(checkNotNull(fittingId).content), programs, acclimatization, automates,
            automatClassToSituationMapping, ghostAutomatClassToProgramTypeMapping, hiState,
        )
    }
}
