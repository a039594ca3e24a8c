/*
 * Converts the result of a batch device-object read into one ParsedDeviceTables holder, with one
 * typed field for each object ID it recognises. parse first passes through any failure the
 * response already carries. Otherwise it walks the entries in order: it resolves each raw ID to a
 * DeviceObjectId and skips IDs it cannot resolve. For array objects it builds an ElementSelector
 * from the entry's context count, then deserializes the payload and stores it in the matching
 * field. An array entry without a context, or any exception while deserializing, ends the whole
 * call with a Failure and discards the tables filled so far. Only a run through every entry yields
 * Success, and a later entry with the same ID overwrites an earlier one.
 */
package com.galvemex.logandevicesupport.features.internal.programFeatures.utilities

import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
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
import com.galvemex.communicationtypes.generated.DeviceObjectId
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
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.isSingular
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Declared as an object with no fields, so it holds no state between calls; everything a call
 * produces lives in the holder created inside parse.
 */
internal object DeviceTableParser {

    /**
     * Returns either the response's own failure, a Failure for the first entry that cannot be
     * handled, or Success wrapping a holder populated from every accepted entry. A null logger
     * turns off the debug and error messages without changing the result.
     */
    fun parse(response: ReadSamObjectResult, logger: PrivacyLogger? = null): LDSResult<ParsedDeviceTables> {
        // A failure reason wins over any entries: even a response that also lists payloads returns
        // Failure here, and none of them is inspected.
        if (response.failureReason != null) {
            return LDSResult.Failure(response.failureReason)
        }

        // A new holder on every call keeps results from separate responses apart; it is only
        // returned on success, so callers never see a half-filled set.
        val tables = ParsedDeviceTables()

        // forEach is inline, so the labelled return@forEach below only skips the current entry,
        // while a plain return inside this lambda leaves parse itself with that value.
        response.responses.forEach { entry ->
            val objectId = try {
                // Any exception from createFrom is treated as an ID this code does not know, not
                // as an error, so a response with new or foreign IDs still parses the rest.
                DeviceObjectId.createFrom(entry.objectId)
            } catch (e: Exception) {
                // Ignore unknown/unmapped object IDs
                logger?.debug("DeviceTableParser", "Ignored unmapped objectId: ${entry.objectId}".toPublic())
                // Goes on to the next entry; a response holding only unresolvable IDs ends in
                // Success with nothing filled in.
                return@forEach
            }

            // Converted once per entry into the typed array form that every deserialize call below
            // receives, whatever branch the ID selects.
            val payloadBytes = entry.payload.toTypedArray()

            // Determine cardinality
            val isSingular = objectId.isSingular

            // Create selector only if array
            // If array and no context, return failure
            val selector = if (isSingular) {
                // Singular objects are deserialized without a selector, so the context of such an
                // entry is never read even if present.
                null
            } else {
                // The elvis return exits parse, not just this entry, so one array entry lacking a
                // context fails the whole response, even after earlier entries parsed correctly.
                // The message names the raw ID so the entry can be found.
                val context = entry.objectContext ?: return LDSResult.Failure(
                    LDSError.GeneralError("Parsing failed: Missing objectContext for array objectId ${entry.objectId}")
                )
                // Only the context's count reaches the selector; with a count of 4 the array
                // payload is read through ElementSelector(4).
                ElementSelector(context.count)
            }

            // The try wraps only deserialization and field assignment, so ID resolution and
            // selector errors are handled above with their own outcomes.
            try {
                // A payload of an unexpected type clears the corresponding table
                when (objectId) {
                    // SAM Table Parsing
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> tables.programInstanceKeyTable =
                        objectId.deserialize(payloadBytes, selector) as? ProgramInstanceKeyTableDeviceObject

                    // Each branch follows the same shape: deserialize with this entry's bytes and
                    // selector, then cast safely to the field's own type, so a mismatched result
                    // becomes null rather than a ClassCastException.
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> tables.hdScenarioContextTable =
                        objectId.deserialize(payloadBytes, selector) as? HdScenarioContextTableDeviceObject

                    DeviceObjectId.HD_SITUATION_TABLE -> tables.hdSituationTable =
                        objectId.deserialize(payloadBytes, selector) as? HdSituationTableDeviceObject

                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE -> tables.hdSituationClusterTable =
                        objectId.deserialize(payloadBytes, selector) as? HdSituationClusterTableDeviceObject

                    DeviceObjectId.ACTIVE_SCENARIO_CONTEXT -> tables.activeScenarioContext =
                        objectId.deserialize(payloadBytes, selector) as? ActiveScenarioContextDeviceObject

                    // The plain and V2 static toggle sequences are stored in separate fields, so a
                    // response carrying both leaves both set; nothing here picks one over the
                    // other.
                    DeviceObjectId.STATIC_TOGGLE_SEQUENCE -> tables.staticToggleSequence =
                        objectId.deserialize(payloadBytes, selector) as? StaticToggleSequenceDeviceObject

                    DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2 -> tables.staticToggleSequenceV2 =
                        objectId.deserialize(payloadBytes, selector) as? StaticToggleSequenceV2DeviceObject

                    // The dynamic toggle sequence has its own ID and field, independent of both
                    // static variants above.
                    DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE -> tables.dynamicToggleSequence =
                        objectId.deserialize(payloadBytes, selector) as? DynamicToggleSequenceDeviceObject

                    DeviceObjectId.AUTOMATES -> tables.automates =
                        objectId.deserialize(payloadBytes, selector) as? AutomatesDeviceObject

                    DeviceObjectId.A2DP_SERVICE_STATE_TABLE -> tables.a2dpServiceStateTable =
                        objectId.deserialize(payloadBytes, selector) as? A2dpServiceStateTableDeviceObject

                    // The DM and DM30 device tables map to separate fields, as do their service
                    // state tables below, so neither overwrites the other.
                    DeviceObjectId.DM_DEVICE_TABLE -> tables.dmDeviceTable =
                        objectId.deserialize(payloadBytes, selector) as? DmDeviceTableDeviceObject

                    DeviceObjectId.DM30_DEVICE_TABLE -> tables.dm30DeviceTable =
                        objectId.deserialize(payloadBytes, selector) as? Dm30DeviceTableDeviceObject

                    DeviceObjectId.DM_SERVICE_STATE_TABLE -> tables.dmServiceStateTable =
                        objectId.deserialize(payloadBytes, selector) as? DmServiceStateTableDeviceObject

                    DeviceObjectId.DM30_SERVICE_STATE_TABLE -> tables.dm30ServiceStateTable =
                        objectId.deserialize(payloadBytes, selector) as? Dm30ServiceStateTableDeviceObject

                    // HFP service state is stored apart from the A2DP one above, each under its
                    // own ID.
                    DeviceObjectId.HFP_SERVICE_STATE_TABLE -> tables.hfpServiceStateTable =
                        objectId.deserialize(payloadBytes, selector) as? HfpServiceStateTableDeviceObject

                    // Scenario matching convenience objects
                    DeviceObjectId.ACTIVE_SITUATION -> tables.activeSituation =
                        objectId.deserialize(payloadBytes, selector) as? ActiveSituationDeviceObject

                    // Available and added optional scenario contexts are distinct IDs and fields;
                    // one being absent from the response does not affect the other.
                    DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS -> tables.availableOptionalScenarioContexts =
                        objectId.deserialize(payloadBytes, selector) as? AvailableOptionalScenarioContextsDeviceObject

                    DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS -> tables.addedOptionalScenarioContexts =
                        objectId.deserialize(payloadBytes, selector) as? AddedOptionalScenarioContextsDeviceObject

                    // The field is named streamingTable although the ID and type speak of a
                    // streaming type table; code reading the holder must use this field name.
                    DeviceObjectId.STREAMING_TYPE_TABLE -> tables.streamingTable =
                        objectId.deserialize(payloadBytes, selector) as? StreamingTypeTableDeviceObject

                    // Stored with the same pattern even though the selector may be null for it;
                    // whether it is singular comes only from isSingular above.
                    DeviceObjectId.FITTING_ID -> tables.fittingId =
                        objectId.deserialize(payloadBytes, selector) as? FittingIdDeviceObject

                    DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING -> tables.automatClassToSituationMapping =
                        objectId.deserialize(payloadBytes, selector) as? AutomatClassToSituationMappingDeviceObject

                    DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE -> tables.conversationalClassifierAverageProportionState =
                        objectId.deserialize(payloadBytes, selector) as? ConversationalClassifierAverageProportionStateDeviceObject

                    DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE -> tables.conversationalClassifierRemappedAverageProportionState =
                        objectId.deserialize(payloadBytes, selector) as? ConversationalClassifierRemappedAverageProportionStateDeviceObject

                    DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING -> tables.ghostAutomatClassToProgramTypeMapping =
                        objectId.deserialize(payloadBytes, selector) as? GhostAutomatClassToProgramTypeMappingDeviceObject

                    // The data-logging acclimatization object and the usage-logging V2 one below
                    // are separate IDs filling separate fields.
                    DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION -> tables.dataLoggingAcclimatization =
                        objectId.deserialize(payloadBytes, selector) as? DataLoggingAcclimatizationDeviceObject

                    DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2 -> tables.usageLoggingAcclimatizationV2 =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingAcclimatizationV2DeviceObject

                    DeviceObjectId.BT_CLASSIC_DEVICE_TABLE -> tables.btClassicDeviceTable =
                        objectId.deserialize(payloadBytes, selector) as? BtClassicDeviceTableDeviceObject

                    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE -> tables.endUserAdjustmentConfigTable =
                        objectId.deserialize(payloadBytes, selector) as? EndUserAdjustmentConfigTableDeviceObject

                    DeviceObjectId.USAGE_LOGGING_STATE -> tables.usageLoggingState =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingStateDeviceObject

                    DeviceObjectId.USAGE_LOGGING_BASELINE -> tables.usageLoggingBaseline =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingBaselineDeviceObject

                    DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME -> tables.usageLoggingTotalUsageTime =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingTotalUsageTimeDeviceObject

                    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE -> tables.usageLoggingUsageTimeTable =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingUsageTimeTableDeviceObject

                    DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE -> tables.usageLoggingScenarioModelToSlotTable =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingScenarioModelToSlotTableDeviceObject

                    // The base, V2 and V3 ghost automat objects and both voice detection variants
                    // each have their own branch and field, so any mix of them can be present at
                    // once.
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT -> tables.usageLoggingGhostAutomat =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingGhostAutomatDeviceObject

                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2 -> tables.usageLoggingGhostAutomatV2 =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingGhostAutomatV2DeviceObject

                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3 -> tables.usageLoggingGhostAutomatV3 =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingGhostAutomatV3DeviceObject

                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION -> tables.usageLoggingGhostAutomatVoiceDetection =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingGhostAutomatVoiceDetectionDeviceObject

                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2 -> tables.usageLoggingGhostAutomatVoiceDetectionV2 =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingGhostAutomatVoiceDetectionV2DeviceObject

                    // Adjustments and correction tables for usage logging are kept apart from the
                    // data-logging slot adjustment and correction tables further down.
                    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE -> tables.usageLoggingAdjustmentsTable =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingAdjustmentsTableDeviceObject

                    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE -> tables.usageLoggingCorrectionTable =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingCorrectionTableDeviceObject

                    DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR -> tables.usageLoggingSpeechLocator =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingSpeechLocatorDeviceObject

                    DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE -> tables.usageLoggingProgressiveLevelUsage =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingProgressiveLevelUsageDeviceObject

                    DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE -> tables.usageLoggingUnlockUsageTable =
                        objectId.deserialize(payloadBytes, selector) as? UsageLoggingUnlockUsageTableDeviceObject

                    // The data-logging enable, user and device objects each fill a separate field;
                    // an entry for one leaves the other two untouched.
                    DeviceObjectId.DATA_LOGGING_ENABLE -> tables.dataLoggingEnable =
                        objectId.deserialize(payloadBytes, selector) as? DataLoggingEnableDeviceObject

                    DeviceObjectId.DATA_LOGGING_USER -> tables.dataLoggingUser =
                        objectId.deserialize(payloadBytes, selector) as? DataLoggingUserDeviceObject

                    DeviceObjectId.DATA_LOGGING_DEVICE -> tables.dataLoggingDevice =
                        objectId.deserialize(payloadBytes, selector) as? DataLoggingDeviceDeviceObject

                    DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE -> tables.dataLoggingSlotUsageTable =
                        objectId.deserialize(payloadBytes, selector) as? DataLoggingSlotUsageTableDeviceObject

                    DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE -> tables.dataLoggingGhostAutomatUsage =
                        objectId.deserialize(payloadBytes, selector) as? DataLoggingGhostAutomatUsageDeviceObject

                    DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE -> tables.dataLoggingSlotAdjustmentTable =
                        objectId.deserialize(payloadBytes, selector) as? DataLoggingSlotAdjustmentTableDeviceObject

                    // Last mapped ID; any other resolved ID falls to the else branch and is
                    // dropped without logging, unlike the unresolvable IDs above.
                    DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE -> tables.dataLoggingSlotCorrectionTable =
                        objectId.deserialize(payloadBytes, selector) as? DataLoggingSlotCorrectionTableDeviceObject

                    else -> {
                        // The object ID was known by DeviceObjectId, but not mapped to a table in ParsedDeviceTables.
                        // It is ignored.
                    }
                }
            } catch (e: Exception) {
                // e.message can be null, in which case string interpolation writes the text null
                // into both the log line and the returned error.
                logger?.error("DeviceTableParser", "DeviceTableParser: Exception parsing ${entry.objectId}: ${e.message}".toPublic())
                // Returning here from inside the forEach lambda ends parse, so entries after the
                // failing one are never examined and the partially filled holder is dropped.
                return LDSResult.Failure(
                    LDSError.GeneralError("Failed to deserialize table ${entry.objectId}. Reason: ${e.message}")
                )
            }
        }

        // Reached only when no entry caused a Failure; an empty response list also ends here,
        // giving a holder in which parse has set no field.
        return LDSResult.Success(tables)
    }
}
