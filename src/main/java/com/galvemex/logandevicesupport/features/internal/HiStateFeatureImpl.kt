/*
 * Reads a fixed group of device objects from one device, turns the response into a HiStateObject
 * and keeps the latest successful object per device in an observable map. A call to read first
 * checks the device's feature state and fails at once when it is not supported or not available.
 * Otherwise it builds read requests from samObjectIds and posts a ReadOperation to the dispatch
 * queue. That operation is given this feature as its reader, and its completion runs setResult
 * before the caller's callback. setResult records the result in the base class and, only on
 * success, publishes a new copy of the per-device map.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.HiStateFeature
import com.galvemex.logandevicesupport.features.internal.programFeatures.utilities.DeviceTableParser
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HIStateFactory
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HiState
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HiStateObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

/**
 * Works on the devices given to the base class; it is both the feature shown to callers and the
 * SamReadable that parses raw object responses into LDSResult values.
 */
internal class HiStateFeatureImpl(devices: Set<LDSDevice>): SideDependentFeatureImpl<LDSResult<HiStateObject>>(devices), HiStateFeature, SamReadable<LDSResult<HiStateObject>> {

    /**
     * Holds the last successful HiStateObject per device; a failed read leaves any earlier entry
     * for that device in place, and the map is only ever replaced whole, never changed in place.
     */
    val  hiStateObject: Observable<Map<LDSDevice, HiStateObject>> = Observable(mapOf())

    // Alternative sets of objects to read; the requests are built from the set that fits the device
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mapOf(
        SamObjectType.READ to setOf(
            setOf(DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.FITTING_ID,
                DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2,
                DeviceObjectId.STREAMING_TYPE_TABLE,
                DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS),
            setOf(DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.FITTING_ID,
                DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.BT_CLASSIC_DEVICE_TABLE,
                DeviceObjectId.DM30_DEVICE_TABLE,
                DeviceObjectId.DM30_SERVICE_STATE_TABLE),
            setOf(DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.FITTING_ID,
                DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.BT_CLASSIC_DEVICE_TABLE,
                DeviceObjectId.DM_DEVICE_TABLE,
                DeviceObjectId.DM_SERVICE_STATE_TABLE),
            setOf(DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.FITTING_ID,
                DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.BT_CLASSIC_DEVICE_TABLE,
                DeviceObjectId.DM_DEVICE_TABLE,
                DeviceObjectId.DM_SERVICE_STATE_TABLE,
                DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS))
    )

    /**
     * The object sets to read come from samObjectIds through the shared extension, so changing
     * what is read means editing those sets, not this method.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return this.filterAndCreateReadSamRequests(device)
    }

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<HiStateObject> {
        // The parser turns the raw response into table fields, any of which this method may
        // receive as absent.
        val parsedDeviceTables = DeviceTableParser.parse(response)

        return when(parsedDeviceTables) {
            is LDSResult.Success -> {
                val result = parsedDeviceTables.result

                // Fitting ID is the only field this method insists on; a response without it fails
                // here even if every other table parsed, and no HiState is built.
                if (result.fittingId == null) {
                    return LDSResult.Failure(LDSError.GeneralError("HiState Info - Fitting ID - Missing"))
                }

                // The summary HiState takes a subset of the tables, and activeScenarioContext is
                // unwrapped to its content, which becomes null when the context is absent.
                val hiState = HiState(
                    result.activeScenarioContext?.content,
                    result.conversationalClassifierAverageProportionState,
                    result.conversationalClassifierRemappedAverageProportionState,
                    result.dynamicToggleSequence,
                    result.a2dpServiceStateTable,
                    result.btClassicDeviceTable,
                    result.dm30ServiceStateTable,
                    result.dm30DeviceTable,
                    result.dmDeviceTable,
                    result.dmServiceStateTable,
                    result.streamingTable
                )

                // Both variants of the static toggle sequence and of the acclimatization data are
                // passed because each alternative object set reads only one of them; the DM30
                // device and BT classic tables reach the factory only inside hiState.
                val stateObject = HIStateFactory.createState(
                    result.automatClassToSituationMapping,
                    result.conversationalClassifierAverageProportionState,
                    result.conversationalClassifierRemappedAverageProportionState,
                    result.ghostAutomatClassToProgramTypeMapping,
                    result.automates,
                    result.fittingId,
                    result.activeScenarioContext,
                    result.dynamicToggleSequence,
                    result.programInstanceKeyTable,
                    result.hdScenarioContextTable,
                    result.hdSituationTable,
                    result.hdSituationClusterTable,
                    result.staticToggleSequence,
                    result.staticToggleSequenceV2,
                    result.a2dpServiceStateTable,
                    result.dm30ServiceStateTable,
                    result.dmDeviceTable,
                    result.dmServiceStateTable,
                    result.availableOptionalScenarioContexts,
                    result.dataLoggingAcclimatization,
                    result.usageLoggingAcclimatizationV2,
                    result.streamingTable,
                    hiState
                )

                return LDSResult.Success(stateObject)
            }
            is LDSResult.Failure -> LDSResult.Failure(parsedDeviceTables.error)
        }
    }

    override fun read(device: LDSDevice, completion: (LDSResult<HiStateObject>) -> Unit) {
        // A device with no entry in featureStates yields null, falls to the else branch and is
        // read as if supported; for example, a device added after the states were filled still
        // gets a read.
        when (super.featureStates.value[device]) {
            FeatureState.NOT_SUPPORTED -> {
                // Each early exit calls completion exactly once and returns, so no request is
                // built or queued for an unsupported or unavailable device.
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }
            FeatureState.NOT_AVAILABLE -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
                return
            }
            else -> Unit
        }

        // Requests are built only after the state check, so that check decides whether the device
        // is touched at all.
        val requests = this.createReadObjectRequest(device)

        // setResult runs before the caller's completion, so hiStateObject already holds the new
        // value when the caller sees a success.
        val operation = ReadOperation(device, this, requests) { result: LDSResult<HiStateObject> ->
            this.setResult(device, result)
            completion(result)
        }

        // The read is queued instead of run here, so read returns before completion is called.
        this.taggedDispatchQueue.postRead(operation)
    }

    /**
     * The base class records every result first; only successes reach the observable map below.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<HiStateObject>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            // Copying keeps other devices' entries: with {A: x}, a success y for B publishes {A:
            // x, B: y}, and a later success z for A publishes {A: z, B: y}.
            val currentValues = this.hiStateObject.value.toMutableMap()
            currentValues[device] = result.result

            // Assigning a new map, rather than changing the old one, is what lets the Observable
            // see the value as changed.
            this.hiStateObject.value = currentValues
        }
    }
}
