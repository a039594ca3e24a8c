/*
 * Provides the directionality advanced control on top of AbstractAdvancedControlFeatureImpl.
 * Besides the strength objects, it reads a config table and caches it in a private field.
 * parseObjectResponse picks that table out of incoming read results, stores it and re-runs the
 * active program through updateActiveProgram before the base class parses the rest. isEnabled then
 * uses the cached table to decide, per scenario key, whether a manual program may expose the
 * feature. Writes go out either as a volatile action object or as a one-entry persistent table
 * write, and extractStrengthFromTableResponse reads a strength back by scenario index.
 */
package com.galvemex.logandevicesupport.features.internal.advancedControls

import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DeviceObjectId.DIRECTIONALITY_CONTROL
import com.galvemex.communicationtypes.generated.DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE
import com.galvemex.communicationtypes.generated.DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE
import com.galvemex.communicationtypes.generated.DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION
import com.galvemex.communicationtypes.generated.DirectionalityControlConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.DirectionalityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DirectionalityControlType
import com.galvemex.communicationtypes.generated.DirectionalityControlTypeBox
import com.galvemex.communicationtypes.generated.SetDirectionalityControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.simplesam.createReadSamObjectRequests
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.DirectionalityControlFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.AbstractAdvancedControlFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState.CONNECTED
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.filterDeviceObjectIds

internal class DirectionalityControlFeatureImpl (
    devices: Set<LDSDevice>
) : AbstractAdvancedControlFeatureImpl(devices), DirectionalityControlFeature {

    override val featureLogTag = "DirectionalityFeature"
    override val readControlObjectId = DIRECTIONALITY_CONTROL
    override val writeActionObjectId = SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION
    override val tableObjectId = DIRECTIONALITY_CONTROL_STRENGTH_TABLE
    /**
     * The config table is listed beside the control object, so base reads can include it.
     */
    override val baseReadObjectIds = setOf(
        DIRECTIONALITY_CONTROL,
        DIRECTIONALITY_CONTROL_CONFIG_TABLE
    )

    /**
     * Stays null until a config table response is parsed; while it is null, isEnabled answers
     * false for every scenario key.
     */
    private var directionalityControlConfigTable: DirectionalityControlConfigTableDeviceObject? = null

    /**
     * Requests only the config table, filtered for this device by filterDeviceObjectIds, which
     * takes groups of ids; hence the set of sets.
     */
    internal fun createDirectionalityConfigTableReadRequest(device: LDSDevice) : List<SamReadObjectRequest> {
        val list = setOf<Set<DeviceObjectId>>(setOf(DIRECTIONALITY_CONTROL_CONFIG_TABLE))

        val deviceObjects = device.filterDeviceObjectIds(list, deviceIoInstance.infoProvider)

        return deviceObjects.createReadSamObjectRequests(device, deviceIoInstance.infoProvider)
    }

    /**
     * A response with a failureReason returns Failure and leaves any earlier cached table in
     * place.
     */
    internal fun parseConfigTableResponse(response: ReadSamObjectResult) : LDSResult<Unit>
    {
        if (response.failureReason != null) {
            return LDSResult.Failure(response.failureReason)
        }

        // A missing config table response yields an empty table
        val responseDataUbyte = response.responses.firstOrNull {
            it.objectId == DIRECTIONALITY_CONTROL_CONFIG_TABLE.value
        }?.payload?.toTypedArray() ?: arrayOf<Byte>()
        val responses = DirectionalityControlTypeBox.deserializeArrayFrom(responseDataUbyte, responseDataUbyte.size)

        directionalityControlConfigTable = DirectionalityControlConfigTableDeviceObject(responses)

        // Re-evaluates the current program so that its availability reflects the newly cached
        // table.
        updateActiveProgram(programStateManager.activeProgramInstance.value)

        return LDSResult.Success(Unit)
    }

    /**
     * The Failure or Success from parseConfigTableResponse is discarded; the caller only sees the
     * base class's result.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult) : LDSResult<Double>
    {
        response.responses.firstOrNull {
            it.objectId == DIRECTIONALITY_CONTROL_CONFIG_TABLE.value
        }?.let {
            parseConfigTableResponse(response)
        }

        return super.parseObjectResponse(response)
    }

    /**
     * Auto programs return NOT_AVAILABLE at once, without a read. A null program counts as not
     * manual. all() on an empty connection map is true, so with no devices only the manual check
     * decides. Every path other than Auto ends with read, even when the state is NOT_AVAILABLE.
     */
    override fun evaluateAvailability(program: ProgramInstance?) {
        if (program?.programType == ProgramType.Auto) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        val isManualProgram = program?.isManualProgram ?: false
        val connectedDevices = deviceConnectionState.all { it.value == CONNECTED }

        if (isManualProgram && connectedDevices) {
            // program cannot be null here, because isManualProgram was true; the fallback only
            // satisfies the nullable type.
            val activeScenarioForeignKey = program?.scenarioKey ?: ForeignKey.undefined
            val featureEnabled = isEnabled(activeScenarioForeignKey)
            featureStates.value = if (featureEnabled) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
        } else {
            featureStates.value = FeatureState.NOT_AVAILABLE
        }

        read { }
    }

    /**
     * The scenario key's value is used directly as an index into the config table. For example,
     * key value 3 against a 2-entry table throws IndexOutOfBoundsException and yields false. A
     * null table, an undefined key or a NONE control type also give false.
     */
    fun isEnabled(activeScenarioContextForiegnKey: ForeignKey) : Boolean {
        if (activeScenarioContextForiegnKey == ForeignKey.undefined) {
            return false
        }

        return try {
            directionalityControlConfigTable?.let {
                it.content[activeScenarioContextForiegnKey.value].directionalityControlType != DirectionalityControlType.NONE
            } ?: false
        } catch (e: IndexOutOfBoundsException) {
            false
        }
    }

    override fun createVolatileActionObject(value: Double): LDSDeviceObject {
        val deviceObject = SetDirectionalityControlStrengthActionDeviceObject(
            AbsoluteStrength(Q0_7(value))
        )
        return LDSSingularDeviceObject(deviceObject)
    }

    /**
     * Builds a one-element strength array and passes the scenario key's value as its index with a
     * count of 1, so the write covers only that scenario's entry.
     */
    override fun createPersistentTableObject(value: Double, scenarioKey: ForeignKey): LDSDeviceObject {
        val strengthTable = arrayOf(AbsoluteStrength(Q0_7(value)))
        val deviceObject = DirectionalityControlStrengthTableDeviceObject(
            strengthTable,
            scenarioKey.value
        )
        return LDSArrayDeviceObject(deviceObject, scenarioKey.value, 1)
    }

    /**
     * Returns null when no response maps to the strength table id, or when the payload doesn't
     * deserialize to the strength table type. It also returns null when the scenario key's value
     * falls outside the table.
     */
    override fun extractStrengthFromTableResponse(readResult: ReadSamObjectResult, scenarioKey: ForeignKey): Double? {
        val tableResponse = readResult.responses.firstOrNull {
            DeviceObjectId.createFrom(it.objectId) == tableObjectId
        } ?: return null

        // With no objectContext the selector is null, and deserialize gets no element count.
        val elements = tableResponse.objectContext?.let { ElementSelector(it.count) }
        val deviceObject = tableObjectId.deserialize(tableResponse.payload.toTypedArray(), elements)
        val table = deviceObject as? DirectionalityControlStrengthTableDeviceObject

        return try {
            table?.content?.get(scenarioKey.value)?.strength?.value
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }
}
