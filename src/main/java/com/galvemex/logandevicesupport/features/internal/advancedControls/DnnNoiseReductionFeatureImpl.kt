/*
 * Provides the DNN noise reduction advanced control on top of AbstractAdvancedControlFeatureImpl.
 * There is no config table here; availability comes from the inherited spcFeature. When spcFeature
 * does not yet have an availability type for the program, it is read first and the state is set in
 * its callback. Strength values are written as a volatile action object or as a one-entry
 * persistent table write. They are read back by indexing the strength table with the scenario
 * key's value.
 */
package com.galvemex.logandevicesupport.features.internal.advancedControls

import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL
import com.galvemex.communicationtypes.generated.DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE
import com.galvemex.communicationtypes.generated.DeviceObjectId.SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION
import com.galvemex.communicationtypes.generated.DnnNoiseReductionControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.SetDnnNoiseReductionControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.DnnNoiseReductionFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.AbstractAdvancedControlFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject

internal class DnnNoiseReductionFeatureImpl (
    devices: Set<LDSDevice>
) : AbstractAdvancedControlFeatureImpl(devices), DnnNoiseReductionFeature {

    override val featureLogTag = "DnnNoiseReductionFeature"
    override val readControlObjectId = DNN_NOISE_REDUCTION_CONTROL
    override val writeActionObjectId = SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION
    override val tableObjectId = DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE

    /**
     * The checks run in order: missing or undefined program, then a missing or NOT_SUPPORTED
     * spcFeature. Each of these sets NOT_AVAILABLE and returns without issuing a read. Unlike a
     * directionality program, the control object is read here only when the state turns AVAILABLE.
     */
    override fun evaluateAvailability(program: ProgramInstance?) {
        if (program == null || program.identifier == ForeignKey.undefined) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        // Copying the property into a local val lets the compiler smart-cast it to non-null after
        // the check below.
        val spcFeature = spcFeature
        if (spcFeature == null || spcFeature.featureStates.value == FeatureState.NOT_SUPPORTED) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        // A non-null type means spcFeature can already answer for this program, so availability is
        // decided synchronously.
        val availabilityType = spcFeature.getAvailabilityTypeForProgram(program)

        if (availabilityType != null) {
            val available = spcFeature.isDnnNoiseReductionAvailable(program)
            featureStates.value = if (available) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE

            if (available) {
                read { }
            }
        } else {
            // Availability for this program is not known yet, read it first
            spcFeature.read(program) { result ->
                if (result is LDSResult.Success && spcFeature.isDnnNoiseReductionAvailable(program)) {
                    featureStates.value = FeatureState.AVAILABLE
                    read { }
                } else {
                    featureStates.value = FeatureState.NOT_AVAILABLE
                }
            }
        }
    }

    override fun createVolatileActionObject(value: Double): LDSDeviceObject {
        val deviceObject = SetDnnNoiseReductionControlStrengthActionDeviceObject(
            AbsoluteStrength(Q0_7(value))
        )
        return LDSSingularDeviceObject(deviceObject)
    }

    /**
     * Only the scenario's own entry is written: a one-element array indexed by the key's value
     * with a count of 1.
     */
    override fun createPersistentTableObject(value: Double, scenarioKey: ForeignKey): LDSDeviceObject {
        val strengthTable = arrayOf(AbsoluteStrength(Q0_7(value)))
        val deviceObject = DnnNoiseReductionControlStrengthTableDeviceObject(
            strengthTable,
            scenarioKey.value
        )
        return LDSArrayDeviceObject(deviceObject, scenarioKey.value, 1)
    }

    /**
     * Yields null for a missing table response, a payload of another type or a key value outside
     * the table. For example, key value 4 against a 2-entry table is caught as
     * IndexOutOfBoundsException.
     */
    override fun extractStrengthFromTableResponse(readResult: ReadSamObjectResult, scenarioKey: ForeignKey): Double? {
        val tableResponse = readResult.responses.firstOrNull {
            DeviceObjectId.createFrom(it.objectId) == tableObjectId
        } ?: return null

        val elements = tableResponse.objectContext?.let { ElementSelector(it.count) }
        val deviceObject = tableObjectId.deserialize(tableResponse.payload.toTypedArray(), elements)
        val table = deviceObject as? DnnNoiseReductionControlStrengthTableDeviceObject

        return try {
            table?.content?.get(scenarioKey.value)?.strength?.value
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }
}
