/*
 * Adapts the shared advanced-control base to clarity strength: it supplies the object ids to read,
 * to write as an action and to address as a per-scenario table, and it decides availability. When
 * an SPC feature exists and is not NOT_SUPPORTED, that feature decides availability, reading SPC
 * first if it has not yet classified the program. Otherwise the feature needs a manual program
 * with every listed device connected. Whenever the feature becomes available, a read follows with
 * an empty callback. Volatile writes send one action object, persistent writes send one table
 * element at the scenario key, and reads pull that key's element back.
 */
package com.galvemex.logandevicesupport.features.internal.advancedControls

import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ClarityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetClarityControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.ClarityControlFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.AbstractAdvancedControlFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject

/**
 * Implementation of the ClarityControlFeature.
 *
 * Provides control over the clarity strength with both volatile
 * and persistent (scenario-specific) modes.
 */
internal class ClarityControlFeatureImpl(
    devices: Set<LDSDevice>
) : AbstractAdvancedControlFeatureImpl(devices), ClarityControlFeature {

    override val featureLogTag: String = "ClarityControlFeature"

    /**
     * Only these ids and the object types below are clarity-specific; the table id is also what
     * the response lookup in extractStrengthFromTableResponse matches against.
     */
    override val readControlObjectId: DeviceObjectId = DeviceObjectId.CLARITY_CONTROL
    override val writeActionObjectId: DeviceObjectId = DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION
    override val tableObjectId: DeviceObjectId = DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE

    override fun evaluateAvailability(program: ProgramInstance?) {
        // Without a defined program identifier nothing can be judged, so the state is set to
        // NOT_AVAILABLE and no read is started.
        if (program == null || program.identifier == ForeignKey.undefined) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        // A local copy lets the null check below smart-cast it and gives the SPC callback the same
        // instance.
        val spcFeature = spcFeature

        // If the SPC feature is supported, use it to determine availability
        if (spcFeature != null && spcFeature.featureStates.value != FeatureState.NOT_SUPPORTED) {
            // A null availability type means SPC has not classified this program yet, so the state
            // is left untouched until the SPC read answers in the callback.
            if (spcFeature.getAvailabilityTypeForProgram(program) == null) {
                // programAvailabilityType not yet evaluated - read SPC now to get it
                spcFeature.read(program) { spcResult ->
                    when (spcResult) {
                        is LDSResult.Success -> {
                            val conducted = spcFeature.isClarityControlAvailable(program)
                            if (conducted) {
                                featureStates.value = FeatureState.AVAILABLE
                                // The read's result is discarded; it only fetches the current
                                // strength once availability is confirmed.
                                read { } // Proactive read after successful evaluation
                            } else {
                                featureStates.value = FeatureState.NOT_AVAILABLE
                            }
                        }
                        else -> {
                            // Any result other than Success marks the feature unavailable instead
                            // of retrying.
                            featureStates.value = FeatureState.NOT_AVAILABLE
                        }
                    }
                }
                // Returning here keeps the synchronous evaluation below from running before SPC
                // has answered.
                return
            }

            // programAvailabilityType already evaluated
            val conducted = spcFeature.isClarityControlAvailable(program)
            featureStates.value = if (conducted) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
            if (conducted) read { } // Proactive read after successful evaluation
        } else {
            // No SPC feature: available for manual programs with all devices connected
            val isManualProgram = program.isManualProgram
            // Kotlin's all returns true for an empty collection, so with no connection entries
            // only isManualProgram decides.
            val requiredInterfacesConnected = deviceConnectionState.all { (_, state) ->
                state == DeviceConnectionState.CONNECTED
            }
            val featureAvailable = isManualProgram && requiredInterfacesConnected

            featureStates.value = if (featureAvailable) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
            if (featureAvailable) read { } // Proactive read after successful evaluation
        }
    }

    override fun createVolatileActionObject(value: Double): LDSDeviceObject {
        val deviceObject = SetClarityControlStrengthActionDeviceObject(
            AbsoluteStrength(Q0_7(value))
        )
        return LDSSingularDeviceObject(deviceObject)
    }

    /**
     * Both the table object and the array wrapper receive scenarioKey.value, and the wrapper gets
     * a count of 1, so one element is addressed at that key.
     */
    override fun createPersistentTableObject(value: Double, scenarioKey: ForeignKey): LDSDeviceObject {
        val deviceObject = ClarityControlStrengthTableDeviceObject(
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
        // A response carrying an object context passes its count to the deserializer as an
        // ElementSelector; without one the filter is null.
        val filter = if (objectContext != null) {
            ElementSelector(objectContext.count)
        } else null

        val deviceObject = tableObjectId.deserialize(response.payload.toTypedArray(), filter)
        // A payload that decodes to another type gives null instead of a cast exception.
        val tableDeviceObject = deviceObject as? ClarityControlStrengthTableDeviceObject ?: return null

        return try {
            // Content is indexed by scenarioKey.value: key 2 reads element 2, and if content holds
            // only two elements the resulting IndexOutOfBoundsException becomes null.
            tableDeviceObject.content?.get(scenarioKey.value)?.strength?.value
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }
}
