package com.galvemex.logandevicesupport.features.internal.programFeatures.utilities

import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.ActiveSituationDeviceObject
import com.galvemex.communicationtypes.generated.AddedOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.AutomatClassToSituationMappingDeviceObject
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.AvailableOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.BtClassicDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.ConversationalClassifierAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.ConversationalClassifierRemappedAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingAcclimatizationDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingDeviceDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingEnableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingGhostAutomatUsageDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotAdjustmentTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotCorrectionTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotUsageTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingUserDeviceObject
import com.galvemex.communicationtypes.generated.Dm30DeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.DmServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.FittingIdDeviceObject
import com.galvemex.communicationtypes.generated.GhostAutomatClassToProgramTypeMappingDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.HfpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAcclimatizationV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAdjustmentsTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingBaselineDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingCorrectionTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV3DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatVoiceDetectionDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatVoiceDetectionV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingProgressiveLevelUsageDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingScenarioModelToSlotTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingSpeechLocatorDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingStateDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingTotalUsageTimeDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingUnlockUsageTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingUsageTimeTableDeviceObject

/**
 * Typed holder for parsed device tables; every table is optional and mutable.
 */
data class ParsedDeviceTables(
    var programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject? = null,
    var hdScenarioContextTable: HdScenarioContextTableDeviceObject? = null,
    var hdSituationTable: HdSituationTableDeviceObject? = null,
    var hdSituationClusterTable: HdSituationClusterTableDeviceObject? = null,
    var activeScenarioContext: ActiveScenarioContextDeviceObject? = null,
    var staticToggleSequence: StaticToggleSequenceDeviceObject? = null,
    var staticToggleSequenceV2: StaticToggleSequenceV2DeviceObject? = null,
    var dynamicToggleSequence: DynamicToggleSequenceDeviceObject? = null,
    var automates: AutomatesDeviceObject? = null,
    var a2dpServiceStateTable: A2dpServiceStateTableDeviceObject? = null,
    var dmDeviceTable: DmDeviceTableDeviceObject? = null,
    var dm30DeviceTable: Dm30DeviceTableDeviceObject? = null,
    var dmServiceStateTable: DmServiceStateTableDeviceObject? = null,
    var dm30ServiceStateTable: Dm30ServiceStateTableDeviceObject? = null,
    var hfpServiceStateTable: HfpServiceStateTableDeviceObject? = null,
    var activeSituation: ActiveSituationDeviceObject? = null,
    var availableOptionalScenarioContexts: AvailableOptionalScenarioContextsDeviceObject? = null,
    var addedOptionalScenarioContexts: AddedOptionalScenarioContextsDeviceObject? = null,
    var streamingTable: StreamingTypeTableDeviceObject? = null,
    var fittingId: FittingIdDeviceObject? = null,
    var automatClassToSituationMapping: AutomatClassToSituationMappingDeviceObject? = null,
    var conversationalClassifierAverageProportionState: ConversationalClassifierAverageProportionStateDeviceObject? = null,
    var conversationalClassifierRemappedAverageProportionState: ConversationalClassifierRemappedAverageProportionStateDeviceObject? = null,
    var ghostAutomatClassToProgramTypeMapping: GhostAutomatClassToProgramTypeMappingDeviceObject? = null,
    var dataLoggingAcclimatization: DataLoggingAcclimatizationDeviceObject? = null,
    var usageLoggingAcclimatizationV2: UsageLoggingAcclimatizationV2DeviceObject? = null,
    var btClassicDeviceTable: BtClassicDeviceTableDeviceObject? = null,
    var endUserAdjustmentConfigTable: EndUserAdjustmentConfigTableDeviceObject? = null,
    var usageLoggingState: UsageLoggingStateDeviceObject? = null,
    var usageLoggingBaseline: UsageLoggingBaselineDeviceObject? = null,
    var usageLoggingTotalUsageTime: UsageLoggingTotalUsageTimeDeviceObject? = null,
    var usageLoggingUsageTimeTable: UsageLoggingUsageTimeTableDeviceObject? = null,
    var usageLoggingScenarioModelToSlotTable: UsageLoggingScenarioModelToSlotTableDeviceObject? = null,
    var usageLoggingGhostAutomat: UsageLoggingGhostAutomatDeviceObject? = null,
    var usageLoggingGhostAutomatV2: UsageLoggingGhostAutomatV2DeviceObject? = null,
    var usageLoggingGhostAutomatV3: UsageLoggingGhostAutomatV3DeviceObject? = null,
    var usageLoggingGhostAutomatVoiceDetection: UsageLoggingGhostAutomatVoiceDetectionDeviceObject? = null,
    var usageLoggingGhostAutomatVoiceDetectionV2: UsageLoggingGhostAutomatVoiceDetectionV2DeviceObject? = null,
    var usageLoggingAdjustmentsTable: UsageLoggingAdjustmentsTableDeviceObject? = null,
    var usageLoggingCorrectionTable: UsageLoggingCorrectionTableDeviceObject? = null,
    var usageLoggingSpeechLocator: UsageLoggingSpeechLocatorDeviceObject? = null,
    var usageLoggingProgressiveLevelUsage: UsageLoggingProgressiveLevelUsageDeviceObject? = null,
    var usageLoggingUnlockUsageTable: UsageLoggingUnlockUsageTableDeviceObject? = null,
    var dataLoggingEnable: DataLoggingEnableDeviceObject? = null,
    var dataLoggingUser: DataLoggingUserDeviceObject? = null,
    var dataLoggingDevice: DataLoggingDeviceDeviceObject? = null,
    var dataLoggingSlotUsageTable: DataLoggingSlotUsageTableDeviceObject? = null,
    var dataLoggingGhostAutomatUsage: DataLoggingGhostAutomatUsageDeviceObject? = null,
    var dataLoggingSlotAdjustmentTable: DataLoggingSlotAdjustmentTableDeviceObject? = null,
    var dataLoggingSlotCorrectionTable: DataLoggingSlotCorrectionTableDeviceObject? = null
)
