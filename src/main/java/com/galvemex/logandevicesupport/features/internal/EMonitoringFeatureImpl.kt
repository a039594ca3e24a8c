package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.EMonitoringFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.programFeatures.utilities.DeviceTableParser
import com.galvemex.logandevicesupport.features.internal.programFeatures.utilities.ParsedDeviceTables
import com.galvemex.logandevicesupport.features.model.eMonitoring.WearingTimePayload
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

/**
 * Reads wearing-time data for each device through the SAM framework and keeps the last successful
 * payload per device. Side handling and feature states come from SideDependentFeatureImpl.
 */
internal class EMonitoringFeatureImpl(
    devices: Set<LDSDevice>,
) : SideDependentFeatureImpl<LDSResult<WearingTimePayload>>(devices), EMonitoringFeature,
    SamReadable<LDSResult<WearingTimePayload>> {

    /**
     * Only READ is listed. Each inner set is one complete alternative list of objects, and all of
     * them share the first six tables. The first five alternatives use the usage-logging family
     * and step down: ghost automat V3 with voice detection V2, then V2 with voice detection, then
     * V2 without voice detection, then the unversioned ghost automat with and then without the
     * speech locator. The next two use the data-logging family, and the second of these drops
     * ghost automat usage, slot adjustments and slot corrections. The last two leave out both
     * ghost-automat mapping tables and all ghost-automat logging; the final one adds progressive
     * level usage and unlock usage. Sets compare by content, so two identical alternatives would
     * merge into one. setOf keeps the order written.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> =
        mapOf(
            SamObjectType.READ to setOf(
                setOf(
                    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE, // Adjustment Model: Id, Type, Label, Visible
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, // Adjustment Model: Name
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_TABLE, // hasLevelBasedVolumeControl, isOnlyRelevantForEMon
                    DeviceObjectId.AUTOMATES,
                    DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING, // ghostAutomatId, pressFixId, allianceProgramType
                    DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING, // ghostAutomatId, allianceProgramType
                    DeviceObjectId.USAGE_LOGGING_STATE, // isEnabled, typeOfLog
                    DeviceObjectId.USAGE_LOGGING_BASELINE, // starting date, startingLevel
                    DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME, // total days of usage
                    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE, // usage time by AIC
                    DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE, // programLSAC, programIndex
                    DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2, // Acclimatization
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3, // ghostAutomatId, numberOfActivation
                    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE, // adjustmentId, adjustmentStatus
                    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE, // situationClusterIndex, featureID, value
                    DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR,
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2
                ),
                setOf(
                    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE, // Adjustment Model: Id, Type, Label, Visible
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, // Adjustment Model: Name
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_TABLE, // hasLevelBasedVolumeControl, isOnlyRelevantForEMon
                    DeviceObjectId.AUTOMATES,
                    DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING, // ghostAutomatId, pressFixId, allianceProgramType
                    DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING, // ghostAutomatId, allianceProgramType
                    DeviceObjectId.USAGE_LOGGING_STATE, // isEnabled, typeOfLog
                    DeviceObjectId.USAGE_LOGGING_BASELINE, // starting date, startingLevel
                    DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME, // total days of usage
                    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE, // usage time by AIC
                    DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE, // programLSAC, programIndex
                    DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2, // Acclimatization
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2, // ghostAutomatId, numberOfActivation
                    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE, // adjustmentId, adjustmentStatus
                    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE, // situationClusterIndex, featureID, value
                    DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR,
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION
                ),
                setOf(
                    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE, // Adjustment Model: Id, Type, Label, Visible
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, // Adjustment Model: Name
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_TABLE, // hasLevelBasedVolumeControl, isOnlyRelevantForEMon
                    DeviceObjectId.AUTOMATES,
                    DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING, // ghostAutomatId, pressFixId, allianceProgramType
                    DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING, // ghostAutomatId, allianceProgramType
                    DeviceObjectId.USAGE_LOGGING_STATE, // isEnabled, typeOfLog
                    DeviceObjectId.USAGE_LOGGING_BASELINE, // starting date, startingLevel
                    DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME, // total days of usage
                    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE, // usage time by AIC
                    DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE, // programLSAC, programIndex
                    DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2, // Acclimatization
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2, // ghostAutomatId, numberOfActivation
                    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE, // adjustmentId, adjustmentStatus
                    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE, // situationClusterIndex, featureID, value
                    DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR
                ),
                setOf(
                    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE, // Adjustment Model: Id, Type, Label, Visible
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, // Adjustment Model: Name
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_TABLE, // hasLevelBasedVolumeControl, isOnlyRelevantForEMon
                    DeviceObjectId.AUTOMATES,
                    DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING, // ghostAutomatId, pressFixId, allianceProgramType
                    DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING, // ghostAutomatId, allianceProgramType
                    DeviceObjectId.USAGE_LOGGING_STATE, // isEnabled, typeOfLog
                    DeviceObjectId.USAGE_LOGGING_BASELINE, // starting date, startingLevel
                    DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME, // total days of usage
                    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE, // usage time by AIC
                    DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE, // programLSAC, programIndex
                    DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2, // Acclimatization
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT, // ghostAutomatId, numberOfActivation
                    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE, // adjustmentId, adjustmentStatus
                    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE, // situationClusterIndex, featureID, value
                    DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR
                ),
                setOf(
                    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE, // Adjustment Model: Id, Type, Label, Visible
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, // Adjustment Model: Name
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_TABLE, // hasLevelBasedVolumeControl, isOnlyRelevantForEMon
                    DeviceObjectId.AUTOMATES,
                    DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING, // ghostAutomatId, pressFixId, allianceProgramType
                    DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING, // ghostAutomatId, allianceProgramType
                    DeviceObjectId.USAGE_LOGGING_STATE, // isEnabled, typeOfLog
                    DeviceObjectId.USAGE_LOGGING_BASELINE, // starting date, startingLevel
                    DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME, // total days of usage
                    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE, // usage time by AIC
                    DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE, // programLSAC, programIndex
                    DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2, // Acclimatization
                    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT, // ghostAutomatId, numberOfActivation
                    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE, // adjustmentId, adjustmentStatus
                    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE, // situationClusterIndex, featureID, value
                ),
                setOf(
                    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE, // Adjustment Model: Id, Type, Label, Visible
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, // Adjustment Model: Name
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_TABLE, // hasLevelBasedVolumeControl, isOnlyRelevantForEMon
                    DeviceObjectId.AUTOMATES,
                    DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING, // ghostAutomatId, pressFixId, allianceProgramType
                    DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING, // ghostAutomatId, allianceProgramType
                    DeviceObjectId.DATA_LOGGING_ENABLE, // BIT: DeviceConfiguration -> SlotConfidenceLevelEnable
                    DeviceObjectId.DATA_LOGGING_USER, // INT: DeviceConfiguration -> UserNumber
                    DeviceObjectId.DATA_LOGGING_DEVICE, // INT: DeviceConfiguration -> SlotNumber
                    DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE,
                    DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION,
                    DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE,
                    DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE,
                    DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE,
                ),
                setOf(
                    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE, // Adjustment Model: Id, Type, Label, Visible
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, // Adjustment Model: Name
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_TABLE, // hasLevelBasedVolumeControl, isOnlyRelevantForEMon
                    DeviceObjectId.AUTOMATES,
                    DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING, // ghostAutomatId, pressFixId, allianceProgramType
                    DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING, // ghostAutomatId, allianceProgramType
                    DeviceObjectId.DATA_LOGGING_ENABLE, // BIT: DeviceConfiguration -> SlotConfidenceLevelEnable
                    DeviceObjectId.DATA_LOGGING_USER, // INT: DeviceConfiguration -> UserNumber
                    DeviceObjectId.DATA_LOGGING_DEVICE, // INT: DeviceConfiguration -> SlotNumber
                    DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE,
                    DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION,
                ),
                setOf(
                    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE, // Adjustment Model: Id, Type, Label, Visible
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, // Adjustment Model: Name
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_TABLE, // hasLevelBasedVolumeControl, isOnlyRelevantForEMon
                    DeviceObjectId.AUTOMATES,
                    DeviceObjectId.USAGE_LOGGING_STATE, // isEnabled, typeOfLog
                    DeviceObjectId.USAGE_LOGGING_BASELINE, // starting date, startingLevel
                    DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME, // total days of usage
                    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE, // usage time by AIC
                    DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE, // programLSAC, programIndex
                    DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2, // Acclimatization
                    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE, // adjustmentId, adjustmentStatus
                    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE, // situationClusterIndex, featureID, value
                ),
                setOf(
                    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE, // Adjustment Model: Id, Type, Label, Visible
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, // Adjustment Model: Name
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, // hasLevelBasedVolumeControl
                    DeviceObjectId.HD_SITUATION_TABLE, // hasLevelBasedVolumeControl, isOnlyRelevantForEMon
                    DeviceObjectId.AUTOMATES,
                    DeviceObjectId.USAGE_LOGGING_STATE, // isEnabled, typeOfLog
                    DeviceObjectId.USAGE_LOGGING_BASELINE, // starting date, startingLevel
                    DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME, // total days of usage
                    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE,
                    DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE,
                    DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2,
                    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE,
                    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE,
                    DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE,
                    DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE,
                )
            )
        )

    /** Latest successfully read [WearingTimePayload] per device. */
    val wearingTimePayload: Observable<Map<LDSDevice, WearingTimePayload>> =
        Observable(emptyMap())

    // region IO

    /**
     * Creates the Sam request according to the chosen side(s) for the specified [device].
     * @param [device] for which the Sam request should be created.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        // The returned list is handed unchanged to the ReadOperation built in read.
        return filterAndCreateReadSamRequests(device)
    }

    /**
     * Handles the response of [createReadObjectRequest]
     * @param [response] received by the Sam framework
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<WearingTimePayload> {
        // The return inside let is non-local because let is inline. A parse failure leaves
        // parseObjectResponse at once with the parser's error, and no payload is built.
        val deviceTables = DeviceTableParser.parse(response).let { parsedDeviceTableResult ->
            if (parsedDeviceTableResult is LDSResult.Failure) {
                return LDSResult.Failure(parsedDeviceTableResult.error)
            }
            // The cast assumes every result that is not a Failure is a Success carrying
            // ParsedDeviceTables. Any other subtype would throw ClassCastException here.
            return@let (parsedDeviceTableResult as LDSResult.Success<ParsedDeviceTables>).result
        }

        // A null from the factory becomes a GeneralError, so a Success always carries a payload.
        val payload = WearingTimePayload.createWearingTimePayload(deviceTables)
            ?: return LDSResult.Failure(LDSError.GeneralError("Unable to create WearingTime Payload"))
        return LDSResult.Success(payload)
    }

    /**
     * Use [read] to refresh the wearing time payload for the specified [device].
     *
     * This action uses the SAM framework to read the device tables. A successfully created payload is
     * stored in [wearingTimePayload].
     *
     * @param [device] to read the wearing time payload from
     * @param [completion] is called with the [LDSResult] of the read or the [LDSError] which caused the failure.
     */
    override fun read(device: LDSDevice, completion: (LDSResult<WearingTimePayload>) -> Unit) {
        // A device with no entry in featureStates gives null, which passes both checks below, so
        // the read goes ahead.
        val featureState = featureStates.value[device]

        // Both rejections call completion synchronously, before read returns. They skip setResult,
        // so stored results and wearingTimePayload stay as they were.
        if (featureState == FeatureState.NOT_SUPPORTED) {
            return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
        }
        if (featureState == FeatureState.NOT_AVAILABLE) {
            return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
        }

        // Requests are built on the caller's thread, before the operation is queued.
        val samReadObjectRequestList = createReadObjectRequest(device)

        // setResult runs before completion. By the time completion sees a Success,
        // wearingTimePayload already holds that payload.
        val readOperation = ReadOperation(device, this, samReadObjectRequestList) { parsedSamResponse ->
            this.setResult(device, parsedSamResponse)
            completion(parsedSamResponse)
        }
        // read returns once the operation is posted. For a queued read, completion is called only
        // from the operation's callback.
        taggedDispatchQueue.postRead(readOperation)
    }

    /**
     * The base class records every result first. Only a Success touches wearingTimePayload, so a
     * failed read keeps the device's previous payload.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<WearingTimePayload>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            // A new map is built and assigned instead of changing the current one. The Observable
            // receives a fresh value, and holders of the previous map see it unchanged. Example:
            // {L: p1} becomes a separate map {L: p1, R: p2}.
            wearingTimePayload.value = wearingTimePayload.value.toMutableMap().apply {
                put(device, result.result)
            }
        }
    }
    // endregion
}
