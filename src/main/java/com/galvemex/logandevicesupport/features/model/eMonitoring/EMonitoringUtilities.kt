/*
 * Turns nullable device objects from the generated communication types into the Lds model objects
 * used for eMonitoring data logging and usage logging. Each public converter in the companion
 * takes one device object and returns null when given null. Otherwise a table converter builds one
 * Lds entry per row of its content, in row order, and a single-record converter builds one Lds
 * object from its content. Several converters share the private extension helpers at the end to
 * convert classifier classes, automat types and timestamps. No state is kept between calls, so the
 * converters can be called in any order; the only side effects are two debug log lines through
 * deviceIoInstance.privacyLogger.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import com.galvemex.communicationtypes.generated.AutomatClassToSituationMappingDeviceObject
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.ClassifierClass
import com.galvemex.communicationtypes.generated.DataLoggingAcclimatizationDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingDeviceDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingGhostAutomatUsageDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotAdjustmentTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotCorrectionTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingSlotUsageTableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingUserDeviceObject
import com.galvemex.communicationtypes.generated.GhostAutomatClassToProgramTypeMappingDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAcclimatizationV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAdjustmentsTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingBaselineDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingCorrectionTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV3DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingProgressiveLevelUsageDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingScenarioModelToSlotTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingSpeechLocatorDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingState
import com.galvemex.communicationtypes.generated.UsageLoggingStateDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingTotalUsageTimeDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingUnlockUsageTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingUsageTimeTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.TimeStampGuid
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingAcclimatization
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingDevice
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingGhostAutomatUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotAdjustment
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotCorrection
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingSlotUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging.LdsDataLoggingUser
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingAcclimatizationV2
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingAdjustments
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingBaseline
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingCorrection
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomat
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatV2
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingGhostAutomatV3
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingProgressiveLevelUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingSlotAllocation
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingSpeechLocator
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingState
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingTotalUsageTime
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingUnlockUsage
import com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging.LdsUsageLoggingUsageTime
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.services.internal.toLds
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomat
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsAutomatType
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClass
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToProgramTypeMapping
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClassToSituationMapping
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdScenarioContext
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituation
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsHdSituationCluster
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsProgramInstanceKey
import com.galvemex.logandevicesupport.utilities.convertSecondsToDateTime
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * All converters live in the companion object, so callers use them as
 * EMonitoringUtilities.toX(...) and never need an instance of this class.
 */
class EMonitoringUtilities {
    companion object {
        /**
         * Builds each key from the program type that ProgramType.fromProgramInstanceKey derives
         * from the whole row, two arguments left as null, and the row's instanceNr. A null table
         * gives null, but a table with no rows gives an empty list, so callers can tell a missing
         * table from an empty one.
         */
        fun toProgramInstanceKeys(programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject?): List<LdsProgramInstanceKey>? {
            return programInstanceKeyTable?.let {
                it.content.map { key ->
                    LdsProgramInstanceKey(
                        ProgramType.fromProgramInstanceKey(key),
                        null,
                        null,
                        key.instanceNr,
                    )
                }
            }
        }

        /**
         * Each row becomes a context holding its scenarioForeignKey object as it is, without
         * taking .value as toAutomates does.
         */
        fun toHdScenarioContexts(scenarioContexts: HdScenarioContextTableDeviceObject?): List<LdsHdScenarioContext>? {
            return scenarioContexts?.let {
                it.content.map { context ->
                    LdsHdScenarioContext(context.scenarioForeignKey)
                }
            }
        }

        /**
         * Each cluster row also carries its scenarioForeignKey object through unchanged, one
         * cluster per row and in row order.
         */
        fun toHdSituationClusters(situationClusters: HdSituationClusterTableDeviceObject?): List<LdsHdSituationCluster>? {
            return situationClusters?.let {
                it.content.map { cluster ->
                    LdsHdSituationCluster(cluster.scenarioForeignKey)
                }
            }
        }

        /**
         * Each situation keeps only its situationClusterForeignKey, which links it to an entry of
         * the situation cluster table.
         */
        fun toHdSituations(situations: HdSituationTableDeviceObject?): List<LdsHdSituation>? {
            return situations?.let {
                it.content.map { situation ->
                    LdsHdSituation(situation.situationClusterForeignKey)
                }
            }
        }

        /**
         * Converts each automat row into its Lds automat type plus the unwrapped value of its
         * scenario foreign key.
         */
        fun toAutomates(table: AutomatesDeviceObject?): List<LdsAutomat>? {
            return table?.let {
                // The entries come from add inside buildList, so the result has one automat per
                // row in row order.
                buildList {
                    // The list that map returns is discarded; map only serves to visit each row
                    // here.
                    it.content.map { automat ->
                        val type = automat.automatType.toAutomatType()
                        val key = automat.scenarioForeignKey
                        add(LdsAutomat(type, key.value))
                    }
                }
            }
        }

        /**
         * One mapping per row, each pairing a list of classifier classes with a list of situation
         * foreign keys.
         */
        fun toAutomatClassToSituationMappings(table: AutomatClassToSituationMappingDeviceObject?): List<LdsClassifierClassToSituationMapping>? {
            return table?.let {
                buildList {
                    // As in toAutomates, the result of map is discarded and the rows reach the
                    // list only through add.
                    it.content.map { mapping ->
                        val classes = mapping.classes.toList().toLdsClassifierClasses()
                        // The foreign keys are passed on as they are, with no .value unwrapping.
                        val foreignKeys = mapping.situationForeignKeys.toList()
                        add(LdsClassifierClassToSituationMapping(classes, foreignKeys))
                    }
                }
            }
        }

        /**
         * Unlike the table converters, this reads a single content record and returns one mapping
         * rather than a list.
         */
        fun toGhostAutomatClassToProgramTypeMapping(mapping: GhostAutomatClassToProgramTypeMappingDeviceObject?): LdsClassifierClassToProgramTypeMapping? {
            return mapping?.let {
                val classes = it.content.classes.toList().toLdsClassifierClasses()
                // Program types are passed on without conversion, while the classes are converted
                // to Lds classifier classes.
                val programTypes = it.content.programTypes.toList()
                LdsClassifierClassToProgramTypeMapping(classes, programTypes)
            }
        }

        /**
         * Builds one usage record from the content's classes and its list of seconds of operation
         * since the last logging reset.
         */
        fun toDataLoggingGhostAutomatUsage(usage: DataLoggingGhostAutomatUsageDeviceObject?): LdsDataLoggingGhostAutomatUsage? {
            return usage?.let {
                val classes = it.content.classes.toList().toLdsClassifierClasses()
                val secondsOfOperationSinceLastLoggingReset = it.content.secondsOfOperationSinceLastLoggingReset.toList()
                LdsDataLoggingGhostAutomatUsage(classes, secondsOfOperationSinceLastLoggingReset)
            }
        }

        /**
         * Copies the operation seconds and boot count as they are, and turns the reset time into a
         * date-time string.
         */
        fun toLdsDataLoggingUser(dataLoggingUser: DataLoggingUserDeviceObject?): LdsDataLoggingUser? {
            return dataLoggingUser?.let {
                LdsDataLoggingUser(
                    lastLoggingResetTime = it.content.lastLoggingResetTime.toLdsTimeStampGuidString(),
                    secondsOfOperationSinceLastLoggingReset = it.content.secondsOfOperationSinceLastLoggingReset,
                    bootCountSinceLastLoggingReset = it.content.bootCountSinceLastLoggingReset
                )
            }
        }

        /**
         * Wraps the single totalSecondsOfOperation value of the device record.
         */
        fun toLdsDataLoggingDevice(dataLoggingDevice: DataLoggingDeviceDeviceObject?): LdsDataLoggingDevice? {
            return dataLoggingDevice?.let {
                LdsDataLoggingDevice(totalSecondsOfOperation = it.content.totalSecondsOfOperation)
            }
        }

        /**
         * One slot usage per row, keyed by the unwrapped situation and scenario context foreign
         * key values, with the seconds copied as they are.
         */
        fun toLdsDataLoggingSlotUsages(dataLoggingSlotUsages: DataLoggingSlotUsageTableDeviceObject?): List<LdsDataLoggingSlotUsage>? {
            return dataLoggingSlotUsages?.let {
                it.content.map { slotUsage ->
                    LdsDataLoggingSlotUsage(
                        situationForeignKeyValue = slotUsage.situationForeignKey.value,
                        scenarioContextForeignKeyValue = slotUsage.scenarioContextForeignKey.value,
                        secondsOfOperationSinceLastLoggingReset = slotUsage.secondsOfOperationSinceLastLoggingReset
                    )
                }
            }
        }

        /**
         * Despite the parameter name, the argument is the whole device object; only its
         * automaticAcclimatizationHoursOfOperation is copied.
         */
        fun toLdsDataLoggingAcclimatization(automaticAcclimatizationHoursOfOperation: DataLoggingAcclimatizationDeviceObject?): LdsDataLoggingAcclimatization? {
            return automaticAcclimatizationHoursOfOperation?.let {
                LdsDataLoggingAcclimatization(it.content.automaticAcclimatizationHoursOfOperation)
            }
        }

        /**
         * Same keying as the slot usages, but the adjustment count is also unwrapped through
         * .value.
         */
        fun toLdsDataLoggingSlotAdjustments(table: DataLoggingSlotAdjustmentTableDeviceObject?): List<LdsDataLoggingSlotAdjustment>? {
            return table?.let {
                it.content.map { slotAdjustment ->
                    LdsDataLoggingSlotAdjustment(
                        situationForeignKeyValue = slotAdjustment.situationForeignKey.value,
                        scenarioContextForeignKeyValue = slotAdjustment.scenarioContextForeignKey.value,
                        adjustmentsSinceLastLoggingReset = slotAdjustment.adjustmentsSinceLastLoggingReset.value
                    )
                }
            }
        }

        /**
         * Mirrors toLdsDataLoggingSlotAdjustments, with the correction value unwrapped through
         * .value.
         */
        fun toLdsDataLoggingSlotCorrections(table: DataLoggingSlotCorrectionTableDeviceObject?): List<LdsDataLoggingSlotCorrection>? {
            return table?.let {
                it.content.map { slotCorrection ->
                    LdsDataLoggingSlotCorrection(
                        situationForeignKeyValue = slotCorrection.situationForeignKey.value,
                        scenarioContextForeignKeyValue = slotCorrection.scenarioContextForeignKey.value,
                        correctionSinceLastLoggingReset = slotCorrection.correctionSinceLastLoggingReset.value
                    )
                }
            }
        }

        ///
        /// Usage Logging Services
        ///

        fun toLdsUsageLoggingState(state: UsageLoggingStateDeviceObject?): LdsUsageLoggingState? {
            // The when is the value of the lambda, so it must be exhaustive: a new
            // UsageLoggingState constant will not compile until it is mapped here.
            return state?.let {
                when (it.content.usageLoggingState) {
                    // Each of the two device states maps to exactly one Lds state.
                    UsageLoggingState.SUSPENDED -> LdsUsageLoggingState.Suspended
                    UsageLoggingState.RUNNING -> LdsUsageLoggingState.Running
                }
            }
        }

        /**
         * Logs the raw start time before converting it, then builds the baseline from the start
         * time string, seconds of usage and boot count.
         */
        fun toUsageLoggingBaseline(baseline: UsageLoggingBaselineDeviceObject?): LdsUsageLoggingBaseline? {
            return baseline?.let {
                // The message uses the string form of the whole TimeStampGuid and passes through
                // toPublic before it reaches the privacy logger.
                deviceIoInstance.privacyLogger.debug("EMonitoring Utilities", ("Start Time = " + it.content.startTime).toPublic())
                LdsUsageLoggingBaseline(
                    startTime = it.content.startTime.toLdsTimeStampGuidString(),
                    secondsOfUsage = it.content.secondsOfUsage,
                    bootCount = it.content.bootCount
                )
            }
        }

        /**
         * Wraps the single totalSecondsOfUsage value.
         */
        fun toLdsUsageLoggingTotalUsageTime(totalUsageTime: UsageLoggingTotalUsageTimeDeviceObject?): LdsUsageLoggingTotalUsageTime? {
            return totalUsageTime?.let {
                LdsUsageLoggingTotalUsageTime(it.content.totalSecondsOfUsage)
            }
        }

        /**
         * Keeps only secondsOfUsage from each row, so the position in the list is the only link
         * from an entry back to its row.
         */
        fun toLdsUsageLoggingUsageTimes(usageTimes: UsageLoggingUsageTimeTableDeviceObject?): List<LdsUsageLoggingUsageTime>? {
            return usageTimes?.let {
                it.content.map { usageTime ->
                    LdsUsageLoggingUsageTime(usageTime.secondsOfUsage)
                }
            }
        }

        /**
         * One slot allocation per row, holding the unwrapped situation and scenario context
         * foreign key values and no usage figures.
         */
        fun toUsageLoggingScenarioModelToSlots(slots: UsageLoggingScenarioModelToSlotTableDeviceObject?): List<LdsUsageLoggingSlotAllocation>? {
            return slots?.let {
                it.content.map { slot ->
                    LdsUsageLoggingSlotAllocation(
                        situationForeignKeyValue = slot.situationForeignKey.value,
                        scenarioContextForeignKeyValue = slot.scenarioContextForeignKey.value
                    )
                }
            }
        }

        /**
         * The Lds field acclimatizationScaling is filled from the device's inputGainOffsetScaling
         * value.
         */
        fun toUsageLoggingAcclimatizationV2(acclimatization: UsageLoggingAcclimatizationV2DeviceObject?): LdsUsageLoggingAcclimatizationV2? {
            return acclimatization?.let {
                LdsUsageLoggingAcclimatizationV2(
                    acclimatizationScaling = it.content.inputGainOffsetScaling.value
                )
            }
        }

        /**
         * The Lds field names do not match the device field names one to one; the pairing written
         * here decides what each field reports, for example multitalker takes conversationNoise.
         */
        fun toUsageLoggingGhostAutomat(ghostAutomat: UsageLoggingGhostAutomatDeviceObject?): LdsUsageLoggingGhostAutomat? {
            return ghostAutomat?.let {
                LdsUsageLoggingGhostAutomat(
                    conversation1on1 = it.content.conversationOneOnOne,
                    conversationSmallGroup = it.content.conversationSmallGroup,
                    conversationLargeGroup = it.content.conversationLargeGroup,
                    multitalker = it.content.conversationNoise,
                    noiseAndMusic = it.content.noise,
                    noiseAttenuation = it.content.music,
                    quiet = it.content.quiet
                )
            }
        }

        /**
         * Uses the same seven pairings as the first version and adds autoStereoZoom, so a change
         * to a pairing here should also be made in the other two versions.
         */
        fun toUsageLoggingGhostAutomatV2(ghostAutomatV2: UsageLoggingGhostAutomatV2DeviceObject?): LdsUsageLoggingGhostAutomatV2? {
            return ghostAutomatV2?.let {
                LdsUsageLoggingGhostAutomatV2(
                    conversation1on1 = it.content.conversationOneOnOne,
                    conversationSmallGroup = it.content.conversationSmallGroup,
                    conversationLargeGroup = it.content.conversationLargeGroup,
                    multitalker = it.content.conversationNoise,
                    noiseAndMusic = it.content.noise,
                    noiseAttenuation = it.content.music,
                    quiet = it.content.quiet,
                    autoStereoZoom = it.content.autoStereoZoom
                )
            }
        }

        /**
         * Extends the second version with speechInLoudNoiseDnnNr, and the first eight pairings
         * stay the same.
         */
        fun toUsageLoggingGhostAutomatV3(ghostAutomatV3: UsageLoggingGhostAutomatV3DeviceObject?): LdsUsageLoggingGhostAutomatV3? {
            return ghostAutomatV3?.let {
                LdsUsageLoggingGhostAutomatV3(
                    conversation1on1 = it.content.conversationOneOnOne,
                    conversationSmallGroup = it.content.conversationSmallGroup,
                    conversationLargeGroup = it.content.conversationLargeGroup,
                    multitalker = it.content.conversationNoise,
                    noiseAndMusic = it.content.noise,
                    noiseAttenuation = it.content.music,
                    quiet = it.content.quiet,
                    autoStereoZoom = it.content.autoStereoZoom,
                    speechInLoudNoiseDnnNr = it.content.speechInLoudNoiseDnnNr
                )
            }
        }

        /**
         * One entry per row, holding the unwrapped numberOfUserAdjustments value.
         */
        fun toLdsUsageLoggingAdjustments(adjustments: UsageLoggingAdjustmentsTableDeviceObject?): List<LdsUsageLoggingAdjustments>? {
            return adjustments?.let {
                it.content.map { adjustment ->
                    LdsUsageLoggingAdjustments(adjustment.numberOfUserAdjustments.value)
                }
            }
        }

        /**
         * One entry per row, holding the unwrapped averageStepCorrection value.
         */
        fun toLdsUsageLoggingCorrections(corrections: UsageLoggingCorrectionTableDeviceObject?): List<LdsUsageLoggingCorrection>? {
            return corrections?.let {
                it.content.map { correction ->
                    LdsUsageLoggingCorrection(correction.averageStepCorrection.value)
                }
            }
        }

        /**
         * Maps the five direction fields of the device record, front, left, right, back and
         * noTarget, to the matching relative usage time fields.
         */
        fun toLdsUsageLoggingSpeechLocator(locator: UsageLoggingSpeechLocatorDeviceObject?): LdsUsageLoggingSpeechLocator? {
            return locator?.let {
                LdsUsageLoggingSpeechLocator(
                    frontSpeechRelativeUsageTime = it.content.front,
                    frontLeftSpeechRelativeUsageTime = it.content.left,
                    frontRightSpeechRelativeUsageTime = it.content.right,
                    backSpeechRelativeUsageTime = it.content.back,
                    noSpeechTargetRelativeUsageTime = it.content.noTarget
                )
            }
        }

        /**
         * Logs the total seconds before wrapping it, so each conversion of this record leaves one
         * debug line.
         */
        fun toLdsUsageLoggingProgressiveLevelUsage(progressiveLevelUsage: UsageLoggingProgressiveLevelUsageDeviceObject?): LdsUsageLoggingProgressiveLevelUsage? {
            return progressiveLevelUsage?.let {
                deviceIoInstance.privacyLogger.debug("EMonitoring Utilities", ("Progressive Level TotalSecondsOfOperation = " + it.content.totalSecondsOfOperation).toPublic())
                LdsUsageLoggingProgressiveLevelUsage(totalSecondsOfOperation = it.content.totalSecondsOfOperation)
            }
        }

        /**
         * Copies both unlock seconds and unlock count from each row as they are.
         */
        fun toLdsUsageLoggingUnlockUsageTable(unlockUsageTable: UsageLoggingUnlockUsageTableDeviceObject?): List<LdsUsageLoggingUnlockUsage>? {
            return unlockUsageTable?.let {
                it.content.map { unlockUsage ->
                    LdsUsageLoggingUnlockUsage(
                        secondsOfUnlockTimeSinceLastLoggingReset = unlockUsage.secondsOfUnlockTimeSinceLastLoggingReset,
                        unlockCountSinceLastLoggingReset = unlockUsage.unlockCountSinceLastLoggingReset
                    )
                }
            }
        }

        /**
         * Converts each class with the toLds extension in list order, so an empty list gives an
         * empty list; it has the same effect as map.
         */
        private fun List<ClassifierClass>.toLdsClassifierClasses(): List<LdsClassifierClass> = buildList {
            this@toLdsClassifierClasses.forEach { classifierClass ->
                add(classifierClass.toLds())
            }
        }

        /**
         * An exhaustive when over the two device automat types, so a new device type will not
         * compile until it is mapped here.
         */
        private fun AutomatType.toAutomatType(): LdsAutomatType = when (this) {
            AutomatType.MAIN_AUTOMAT -> LdsAutomatType.MainAutomat
            AutomatType.MEDIA_SENSE_OS -> LdsAutomatType.MediaSenseOs
        }

        /**
         * Keeps both the seconds and the identifier of the timestamp, unlike the string form
         * below.
         */
        private fun TimeStampGuid.toLdsTimeStampGuid(): LdsTimeStampGuid {
            return LdsTimeStampGuid(seconds, identifier)
        }

        /**
         * Uses only seconds, so two timestamps that differ only in identifier give the same
         * string; both the user reset time and the baseline start time go through here.
         */
        private fun TimeStampGuid.toLdsTimeStampGuidString(): String {
            return convertSecondsToDateTime(seconds)
        }
    }
}
