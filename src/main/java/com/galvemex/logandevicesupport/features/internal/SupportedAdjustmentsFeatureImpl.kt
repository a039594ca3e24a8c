/*
 * Caches each device's end-user adjustment table and, separately, the scenario context each device
 * reports as active. Whenever either one changes, publish looks up the row at that context's index
 * and emits it into supportedAdjustments. A read builds its request in createReadObjectRequest,
 * parseObjectResponse decodes the table, and setResult stores successes. The table and the active
 * context may arrive in either order, because publication waits until both are known for a device.
 * getSupportedFeatures answers for a program from whichever device's stored table has a matching
 * row.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.SupportedAdjustmentsFeature
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.SupportedFeatures
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * Keeps each device's end-user adjustment configuration, one row per scenario context, and
 * publishes the row of the device's active scenario context.
 */
internal class SupportedAdjustmentsFeatureImpl(devices: Set<LDSDevice>) :
    SideDependentFeatureImpl<LDSResult<List<EndUserAdjustmentConfig>>>(devices),
    SupportedAdjustmentsFeature,
    SamReadable<LDSResult<List<EndUserAdjustmentConfig>>> {

    override val supportedAdjustments: Observable<Map<LDSDevice, SupportedFeatures>> = Observable(emptyMap())

    /**
     * Only the adjustment table is read; nothing is ever written, so there is no WRITE entry.
     */
    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE)),
    )

    /**
     * These two maps are filled independently, by setResult and by activeScenarioContextChanged;
     * publish needs an entry in both for the same device.
     */
    private val tables = mutableMapOf<LDSDevice, List<EndUserAdjustmentConfig>>()
    private val activeContexts = mutableMapOf<LDSDevice, ForeignKey>()

    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<List<EndUserAdjustmentConfig>> {
        response.failureReason?.let { return LDSResult.Failure(it) }
        // A response without the table counts as a failure even when the read itself reported no
        // failure reason.
        val table = response.responses.firstOrNull { it.objectId == DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE.value }
            ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        // When the response carries an object context, its count tells the deserializer how many
        // elements the payload holds; without one the selector is null.
        val selector = table.objectContext?.let { ElementSelector(it.count) }
        val deviceObject = DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE.deserialize(table.payload.toTypedArray(), selector)
        return LDSResult.Success((deviceObject as EndUserAdjustmentConfigTableDeviceObject).content.toList())
    }

    override fun setResult(device: LDSDevice, result: LDSResult<List<EndUserAdjustmentConfig>>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            // A failed read leaves the previously stored table in place.
            tables[device] = result.result
            publish(device)
        }
    }

    /** Publishes the adjustments of the scenario context the device switched to. */
    fun activeScenarioContextChanged(device: LDSDevice, activeScenarioContext: ActiveScenarioContext) {
        activeContexts[device] = activeScenarioContext.scenarioContextForeignKey
        publish(device)
    }

    /**
     * Scans every device's table and takes the first that has a row at the program's scenario key.
     * A program without a key, or a key beyond the end of every table, yields adjustment disabled
     * with step size 0.
     */
    override fun getSupportedFeatures(program: Program): SupportedFeatures =
        program.scenarioKey?.let { key -> tables.values.firstNotNullOfOrNull { it.getOrNull(key.value) } }
            ?.let { SupportedFeatures(it.adjustmentEnabled, it.stepSize) } ?: SupportedFeatures(false, 0)

    private fun publish(device: LDSDevice) {
        // The context's value is used as a list index, so context 2 picks the third row. An
        // unknown device, a missing table or an out-of-range index publishes nothing and keeps the
        // previous entry.
        val row = activeContexts[device]?.let { tables[device]?.getOrNull(it.value) } ?: return
        supportedAdjustments.value = supportedAdjustments.value + (device to SupportedFeatures(row.adjustmentEnabled, row.stepSize))
    }
}
