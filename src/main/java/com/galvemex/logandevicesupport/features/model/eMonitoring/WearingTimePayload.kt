/*
 * Turns a set of parsed device tables into one serializable snapshot and encodes it as JSON.
 * createWearingTimePayload converts each table, mostly through EMonitoringUtilities and a few
 * through toLds extensions, stamps the current time, and packs the results into a
 * WearingTimePayload whose JSON keys come from the SerialName annotations. hiIdentification is the
 * only mutable property and is left null at creation. createJson or
 * addHiIdentificationToWearingTimePayload later fills it from an LDSDevice, so the usual order is
 * to build from tables first and then attach the identification before encoding. No helper keeps
 * state between calls.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.internal.programFeatures.utilities.ParsedDeviceTables
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingGhostAutomatUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotAdjustment
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotCorrection
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingUser
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingAdjustments
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingBaseline
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingCorrection
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomat
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatV2
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatV3
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatVoiceDetection
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatVoiceDetectionV2
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingProgressiveLevelUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingSlotAllocation
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingSpeechLocator
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingState
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingUnlockUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingUsageTime
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.toLds
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomat
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToProgramTypeMapping
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToSituationMapping
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdScenarioContext
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituation
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituationCluster
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsProgramInstanceKey
import com.galvemex.logandevicesupport.utilities.getCurrentDateTimeWithZone

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Every property is nullable, so any table that is missing or fails to convert simply leaves its
 * field null. The wire names are fixed by SerialName, so renaming a Kotlin property does not
 * change the JSON, but editing a SerialName does. Only hiIdentification has a default, so every
 * other argument must be passed when constructing. Because hiIdentification is a var in the
 * primary constructor, setting it changes equals and hashCode of an existing instance.
 */
@Serializable
@Suppress("LongParameterList")
data class WearingTimePayload(
    @SerialName("CapturedOn")
    val capturedOn: String?,
    @SerialName("EndUserAdjustmentConfigTable")
    val endUserAdjustmentConfig: List<LdsEndUserAdjustmentConfig>?,
    @SerialName("ProgramInstanceKeyTable")
    val programInstanceKeys: List<LdsProgramInstanceKey>?,
    @SerialName("HdScenarioContextTable")
    val hdScenarioContexts: List<LdsHdScenarioContext>?,
    @SerialName("HdSituationClusterTable")
    val hdSituationClusters: List<LdsHdSituationCluster>?,
    @SerialName("HdSituationTable")
    val hdSituations: List<LdsHdSituation>?,
    @SerialName("Automates")
    val automates: List<LdsAutomat>?,
    @SerialName("AutomatClassToSituationMapping")
    val automatClassToSituationMapping: List<LdsClassifierClassToSituationMapping>?,
    @SerialName("GhostAutomatClassToProgramTypeMapping")
    val ghostAutomatClassToProgramTypeMapping: LdsClassifierClassToProgramTypeMapping?,
    @SerialName("DataLoggingEnable")
    val dataLoggingEnabled: Boolean?,
    @SerialName("DataLoggingUser")
    val dataLoggingUsers: LdsDataLoggingUser?,
    @SerialName("DataLoggingDevice")
    val dataLoggingDevice: Long?,
    @SerialName("DataLoggingSlotUsageTable")
    val dataLoggingSlotUsages: List<LdsDataLoggingSlotUsage>?,
    @SerialName("DataLoggingAcclimatization")
    val dataLoggingAcclimatization: Int?,
    @SerialName("DataLoggingGhostAutomatUsage")
    val dataLoggingGhostAutomatUsage: LdsDataLoggingGhostAutomatUsage?,
    @SerialName("DataLoggingSlotAdjustmentTable")
    val dataLoggingSlotAdjustmentTable: List<LdsDataLoggingSlotAdjustment>?,
    @SerialName("DataLoggingSlotCorrectionTable")
    val dataLoggingSlotCorrectionTable: List<LdsDataLoggingSlotCorrection>?,
    @SerialName("UsageLoggingState")
    val usageLoggingState: LdsUsageLoggingState?,
    @SerialName("UsageLoggingBaseline")
    val usageLoggingBaseline: LdsUsageLoggingBaseline?,
    @SerialName("UsageLoggingTotalUsageTime")
    val usageLoggingTotalUsageTime: Long?,
    @SerialName("UsageLoggingUsageTimeTable")
    val usageLoggingUsageTimes: List<LdsUsageLoggingUsageTime>?,
    @SerialName("UsageLoggingScenarioModelToSlotTable")
    val usageLoggingSlotAllocations: List<LdsUsageLoggingSlotAllocation>?,
    @SerialName("UsageLoggingAcclimatizationV2")
    val usageLoggingAcclimatizationV2: Double?,
    @SerialName("UsageLoggingAdjustmentsTable")
    val usageLoggingAdjustments: List<LdsUsageLoggingAdjustments>?,
    @SerialName("UsageLoggingCorrectionTable")
    val usageLoggingCorrections: List<LdsUsageLoggingCorrection>?,
    @SerialName("UsageLoggingGhostAutomat")
    val usageLoggingGhostAutomat: LdsUsageLoggingGhostAutomat?,
    @SerialName("UsageLoggingGhostAutomatV2")
    val usageLoggingGhostAutomatV2: LdsUsageLoggingGhostAutomatV2?,
    @SerialName("UsageLoggingGhostAutomatV3")
    val usageLoggingGhostAutomatV3: LdsUsageLoggingGhostAutomatV3?,
    @SerialName("UsageLoggingSpeechLocator")
    val usageLoggingSpeechLocator: LdsUsageLoggingSpeechLocator?,
    @SerialName("UsageLoggingGhostAutomatVoiceDetection")
    val usageLoggingVoiceDetection: LdsUsageLoggingGhostAutomatVoiceDetection?,
    @SerialName("UsageLoggingGhostAutomatVoiceDetectionV2")
    val usageLoggingVoiceDetectionV2: LdsUsageLoggingGhostAutomatVoiceDetectionV2?,
    @SerialName("UsageLoggingProgressiveLevelUsage")
    val usageLoggingProgressiveLevelUsage: LdsUsageLoggingProgressiveLevelUsage?,
    @SerialName("UsageLoggingUnlockUsageTable")
    val usageLoggingUnlockUsageTable: List<LdsUsageLoggingUnlockUsage>?,
    @SerialName("HiIdentification")
    var hiIdentification: HiIdentification? = null,
) {


    // Holds stateless factory and encoding helpers. Each one works only on the arguments it
    // receives.
    companion object {
        /**
         * Mutates the caller's payload in place before encoding, so the caller sees the new
         * hiIdentification afterwards. A null payload gives null and no JSON.
         */
        fun createJson(device: LDSDevice, wearingTimePayload: WearingTimePayload?): String? {
            // With a safe-call assignment, the right side is not evaluated when the receiver is
            // null, so createFromDevice is only called for a non-null payload. Any
            // hiIdentification already set is overwritten.
            wearingTimePayload?.hiIdentification = HiIdentification.createFromDevice(device)
            // The elvis return inside the argument leaves createJson with null before
            // encodeToString runs. A new Json instance is built on every call with explicitNulls =
            // false and otherwise default settings. Null fields are therefore omitted from the
            // output instead of being written as null, so a payload with only capturedOn set
            // encodes to an object holding just CapturedOn.
            return Json { explicitNulls = false }.encodeToString(wearingTimePayload ?: return null)
        }

        /**
         * Does the same attachment as createJson but returns the object instead of encoding it.
         * The result is the same instance that was passed in, not a copy.
         */
        fun addHiIdentificationToWearingTimePayload(
            device: LDSDevice,
            wearingTimePayload: WearingTimePayload?,
        ): WearingTimePayload? {
            // A null payload is passed straight through, and the device is not read at all.
            if (wearingTimePayload == null) return null
            wearingTimePayload.hiIdentification = HiIdentification.createFromDevice(device)
            return wearingTimePayload
        }


        /**
         * Each conversion below reads one table independently, so their order does not matter. Any
         * table or conversion that gives null just leaves that field null; nothing here throws or
         * rejects partial data.
         */
        @Suppress("LongMethod", "CyclomaticComplexMethod")
        internal fun createWearingTimePayload(
            tables: ParsedDeviceTables?,
        ): WearingTimePayload? {
            // A missing table set yields no payload at all, rather than a payload with every field
            // null.
            if (tables == null) return null
            // Read when the payload is built, so it marks conversion time, not the moment the
            // device tables were read.
            val capturedOn = getCurrentDateTimeWithZone()
            // The let block runs only when both the table and its content are non-null; otherwise
            // the field stays null.
            val endUserAdjustmentConfig =
                tables.endUserAdjustmentConfigTable?.content?.let { EndUserAdjustmentConfig.toLds(it) }
            val programInstanceKeys =
                EMonitoringUtilities.toProgramInstanceKeys(tables.programInstanceKeyTable)
            val hdScenarioContexts =
                EMonitoringUtilities.toHdScenarioContexts(tables.hdScenarioContextTable)
            val hdSituationClusters =
                EMonitoringUtilities.toHdSituationClusters(tables.hdSituationClusterTable)
            val hdSituations =
                EMonitoringUtilities.toHdSituations(tables.hdSituationTable)
            val automates = EMonitoringUtilities.toAutomates(tables.automates)
            val automatClassToSituationMapping =
                EMonitoringUtilities.toAutomatClassToSituationMappings(tables.automatClassToSituationMapping)
            val ghostAutomatClassToProgramTypeMapping =
                EMonitoringUtilities.toGhostAutomatClassToProgramTypeMapping(tables.ghostAutomatClassToProgramTypeMapping)
            // Read directly from the table content without a utility conversion. It is null when
            // the table or its content is missing.
            val dataLoggingEnabled = tables.dataLoggingEnable?.content?.loggingEnabled
            val dataLoggingUsers =
                EMonitoringUtilities.toLdsDataLoggingUser(tables.dataLoggingUser)
            // Only totalSecondsOfOperation is kept and the rest of the converted record is
            // dropped, so the JSON key DataLoggingDevice holds a bare number. For example, a
            // converted record with totalSecondsOfOperation 3600 gives DataLoggingDevice 3600.
            val dataLoggingDevice =
                EMonitoringUtilities.toLdsDataLoggingDevice(tables.dataLoggingDevice)?.totalSecondsOfOperation
            val dataLoggingSlotUsages =
                EMonitoringUtilities.toLdsDataLoggingSlotUsages(tables.dataLoggingSlotUsageTable)
            // Like the device record, only automaticAcclimatizationHoursOfOperation survives,
            // stored as an Int in the payload.
            val dataLoggingAcclimatization =
                EMonitoringUtilities.toLdsDataLoggingAcclimatization(tables.dataLoggingAcclimatization)
                    ?.automaticAcclimatizationHoursOfOperation
            val dataLoggingGhostAutomatUsage =
                EMonitoringUtilities.toDataLoggingGhostAutomatUsage(tables.dataLoggingGhostAutomatUsage)
            val dataLoggingSlotAdjustmentTable =
                EMonitoringUtilities.toLdsDataLoggingSlotAdjustments(tables.dataLoggingSlotAdjustmentTable)
            val dataLoggingSlotCorrectionTable =
                EMonitoringUtilities.toLdsDataLoggingSlotCorrections(tables.dataLoggingSlotCorrectionTable)
            val usageLoggingState =
                EMonitoringUtilities.toLdsUsageLoggingState(tables.usageLoggingState)
            val usageLoggingBaseline =
                EMonitoringUtilities.toUsageLoggingBaseline(tables.usageLoggingBaseline)
            // Flattened to totalSecondsOfUsage, so UsageLoggingTotalUsageTime is a plain Long
            // rather than a nested object.
            val usageLoggingTotalUsageTime =
                EMonitoringUtilities.toLdsUsageLoggingTotalUsageTime(tables.usageLoggingTotalUsageTime)?.totalSecondsOfUsage
            val usageLoggingUsageTimes =
                EMonitoringUtilities.toLdsUsageLoggingUsageTimes(tables.usageLoggingUsageTimeTable)
            // Read from the scenario-model-to-slot table but stored under
            // usageLoggingSlotAllocations, which serializes as
            // UsageLoggingScenarioModelToSlotTable.
            val usageLoggingSlotAllocations =
                EMonitoringUtilities.toUsageLoggingScenarioModelToSlots(tables.usageLoggingScenarioModelToSlotTable)
            // Only acclimatizationScaling is kept, as a Double, under the key
            // UsageLoggingAcclimatizationV2.
            val usageLoggingAcclimatizationV2 =
                EMonitoringUtilities.toUsageLoggingAcclimatizationV2(tables.usageLoggingAcclimatizationV2)?.acclimatizationScaling
            val usageLoggingAdjustments =
                EMonitoringUtilities.toLdsUsageLoggingAdjustments(tables.usageLoggingAdjustmentsTable)
            val usageLoggingCorrections =
                EMonitoringUtilities.toLdsUsageLoggingCorrections(tables.usageLoggingCorrectionTable)
            val usageLoggingGhostAutomat =
                EMonitoringUtilities.toUsageLoggingGhostAutomat(tables.usageLoggingGhostAutomat)
            val usageLoggingGhostAutomatV2 =
                EMonitoringUtilities.toUsageLoggingGhostAutomatV2(tables.usageLoggingGhostAutomatV2)
            val usageLoggingGhostAutomatV3 =
                EMonitoringUtilities.toUsageLoggingGhostAutomatV3(tables.usageLoggingGhostAutomatV3)
            val usageLoggingSpeechLocator =
                EMonitoringUtilities.toLdsUsageLoggingSpeechLocator(tables.usageLoggingSpeechLocator)
            // Unlike most fields, the voice detection tables are converted with a toLds extension
            // on the table content, not through EMonitoringUtilities. A null table or content
            // leaves the field null.
            val usageLoggingVoiceDetection =
                tables.usageLoggingGhostAutomatVoiceDetection?.content?.toLds()
            // Same pattern as the first voice detection table, applied to its V2 table.
            val usageLoggingVoiceDetectionV2 =
                tables.usageLoggingGhostAutomatVoiceDetectionV2?.content?.toLds()
            val usageLoggingProgressiveLevelUsage =
                EMonitoringUtilities.toLdsUsageLoggingProgressiveLevelUsage(tables.usageLoggingProgressiveLevelUsage)
            // The local name drops the Table suffix, but it is passed below as
            // usageLoggingUnlockUsageTable.
            val usageLoggingUnlockUsage =
                EMonitoringUtilities.toLdsUsageLoggingUnlockUsageTable(tables.usageLoggingUnlockUsageTable)

            // hiIdentification is not passed, so every payload built here starts without it until
            // one of the helpers above attaches it. Named arguments keep this call correct if
            // constructor parameters are reordered. A new table has to be added to the constructor
            // with a SerialName, converted above, and passed here.
            return WearingTimePayload(
                capturedOn = capturedOn,
                endUserAdjustmentConfig = endUserAdjustmentConfig,
                programInstanceKeys = programInstanceKeys,
                hdScenarioContexts = hdScenarioContexts,
                hdSituationClusters = hdSituationClusters,
                hdSituations = hdSituations,
                automates = automates,
                automatClassToSituationMapping = automatClassToSituationMapping,
                ghostAutomatClassToProgramTypeMapping = ghostAutomatClassToProgramTypeMapping,
                dataLoggingEnabled = dataLoggingEnabled,
                dataLoggingUsers = dataLoggingUsers,
                dataLoggingDevice = dataLoggingDevice,
                dataLoggingSlotUsages = dataLoggingSlotUsages,
                dataLoggingAcclimatization = dataLoggingAcclimatization,
                dataLoggingGhostAutomatUsage = dataLoggingGhostAutomatUsage,
                dataLoggingSlotAdjustmentTable = dataLoggingSlotAdjustmentTable,
                dataLoggingSlotCorrectionTable = dataLoggingSlotCorrectionTable,
                usageLoggingState = usageLoggingState,
                usageLoggingBaseline = usageLoggingBaseline,
                usageLoggingTotalUsageTime = usageLoggingTotalUsageTime,
                usageLoggingUsageTimes = usageLoggingUsageTimes,
                usageLoggingSlotAllocations = usageLoggingSlotAllocations,
                usageLoggingAcclimatizationV2 = usageLoggingAcclimatizationV2,
                usageLoggingAdjustments = usageLoggingAdjustments,
                usageLoggingCorrections = usageLoggingCorrections,
                usageLoggingGhostAutomat = usageLoggingGhostAutomat,
                usageLoggingGhostAutomatV2 = usageLoggingGhostAutomatV2,
                usageLoggingGhostAutomatV3 = usageLoggingGhostAutomatV3,
                usageLoggingSpeechLocator = usageLoggingSpeechLocator,
                usageLoggingVoiceDetection = usageLoggingVoiceDetection,
                usageLoggingVoiceDetectionV2 = usageLoggingVoiceDetectionV2,
                usageLoggingProgressiveLevelUsage = usageLoggingProgressiveLevelUsage,
                usageLoggingUnlockUsageTable = usageLoggingUnlockUsage,
            )
        }
    }
}
