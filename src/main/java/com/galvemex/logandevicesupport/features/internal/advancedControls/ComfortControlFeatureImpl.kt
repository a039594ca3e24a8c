/*
 * Specializes the shared advanced-control base for comfort strength by naming the read, action and
 * table object ids, judging availability, and converting strength values to and from device
 * objects. When an SPC feature is present and not NOT_SUPPORTED, it decides availability, after an
 * SPC read if this program has no availability type yet. Without it, availability needs a manual
 * program and all devices connected. Each transition to AVAILABLE triggers a read whose callback
 * does nothing. A volatile change becomes a single action object, a persistent one becomes a
 * single table element keyed by scenario, and table reads return the element at that key.
 */
package com.galvemex.logandevicesupport.features.internal.advancedControls

import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ComfortControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetComfortControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.ComfortControlFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.AbstractAdvancedControlFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject

/**
 * Implementation of the ComfortControlFeature.
 *
 * Provides control over comfort strength with both volatile
 * and persistent (scenario-specific) modes.
 */
internal class ComfortControlFeatureImpl(
    devices: Set<LDSDevice>
) : AbstractAdvancedControlFeatureImpl(devices), ComfortControlFeature {

    override val featureLogTag: String = "ComfortControlFeature"

    /**
     * These ids, with the comfort object types below, are what set this feature apart;
     * tableObjectId also picks the response that extractStrengthFromTableResponse parses.
     */
    override val readControlObjectId: DeviceObjectId = DeviceObjectId.COMFORT_CONTROL
    override val writeActionObjectId: DeviceObjectId = DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION
    override val tableObjectId: DeviceObjectId = DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE

    override fun evaluateAvailability(program: ProgramInstance?) {
        // An absent program, or one with the undefined identifier, ends evaluation at
        // NOT_AVAILABLE without any read.
        if (program == null || program.identifier == ForeignKey.undefined) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        // Held in a local so the null check smart-casts it and the asynchronous callback sees the
        // same object.
        val spcFeature = spcFeature

        // If the SPC feature is supported, use it to determine availability
        if (spcFeature != null && spcFeature.featureStates.value != FeatureState.NOT_SUPPORTED) {
            // SPC has not yet produced an availability type for this program, so the answer waits
            // for an SPC read, and featureStates keeps its previous value meanwhile.
            if (spcFeature.getAvailabilityTypeForProgram(program) == null) {
                // programAvailabilityType not yet evaluated - read SPC now to get it
                spcFeature.read(program) { spcResult ->
                    when (spcResult) {
                        is LDSResult.Success -> {
                            val conducted = spcFeature.isComfortControlAvailable(program)
                            if (conducted) {
                                featureStates.value = FeatureState.AVAILABLE
                                // Kicks off a fetch of the current comfort strength; the empty
                                // callback ignores its outcome.
                                read { } // Proactive read after successful evaluation
                            } else {
                                featureStates.value = FeatureState.NOT_AVAILABLE
                            }
                        }
                        else -> {
                            // Any non-Success SPC result leaves comfort control unavailable.
                            featureStates.value = FeatureState.NOT_AVAILABLE
                        }
                    }
                }
                // Stops here so the already-evaluated branch below does not run before SPC
                // answers.
                return
            }

            // programAvailabilityType already evaluated
            val conducted = spcFeature.isComfortControlAvailable(program)
            featureStates.value = if (conducted) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
            if (conducted) read { } // Proactive read after successful evaluation
        } else {
            // No SPC feature: available for manual programs with all devices connected
            val isManualProgram = program.isManualProgram
            // An empty deviceConnectionState satisfies all, so in that case the manual-program
            // flag alone decides.
            val requiredInterfacesConnected = deviceConnectionState.all { (_, state) ->
                state == DeviceConnectionState.CONNECTED
            }
            val featureAvailable = isManualProgram && requiredInterfacesConnected

            featureStates.value = if (featureAvailable) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
            if (featureAvailable) read { } // Proactive read after successful evaluation
        }
    }

    override fun createVolatileActionObject(value: Double): LDSDeviceObject {
        val deviceObject = SetComfortControlStrengthActionDeviceObject(
            AbsoluteStrength(Q0_7(value))
        )
        return LDSSingularDeviceObject(deviceObject)
    }

    /**
     * scenarioKey.value goes to both the table object and the LDSArrayDeviceObject, which is given
     * a count of 1 to match the single strength element in the array.
     */
    override fun createPersistentTableObject(value: Double, scenarioKey: ForeignKey): LDSDeviceObject {
        val deviceObject = ComfortControlStrengthTableDeviceObject(
            arrayOf(AbsoluteStrength(Q0_7(value))),
            scenarioKey.value
        )
        return LDSArrayDeviceObject(deviceObject, scenarioKey.value, 1)
    }

    override fun extractStrengthFromTableResponse(
        readResult: ReadSamObjectResult,
        scenarioKey: ForeignKey
    ): Double? {
        val response = readResult.responses.find {
            DeviceObjectId.createFrom(it.objectId) == tableObjectId
        } ?: return null

        val objectContext = response.objectContext
        // An object context's count is handed to deserialize as an ElementSelector; a response
        // without one is deserialized with a null filter.
        val filter = if (objectContext != null) {
            ElementSelector(objectContext.count)
        } else null

        val deviceObject = tableObjectId.deserialize(response.payload.toTypedArray(), filter)
        // If the payload does not decode to the comfort table type, the result is null rather than
        // an exception.
        val tableDeviceObject = deviceObject as? ComfortControlStrengthTableDeviceObject ?: return null

        return try {
            // Looks up the element at index scenarioKey.value; for example, key 5 on a
            // three-element content throws IndexOutOfBoundsException, which is caught and returned
            // as null, and a null content also yields null.
            tableDeviceObject.content?.get(scenarioKey.value)?.strength?.value
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }
}
