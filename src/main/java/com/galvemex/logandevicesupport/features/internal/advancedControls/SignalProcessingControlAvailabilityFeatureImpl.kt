/*
 * Reads the signal processing control availability table from a connected device and caches it as
 * a map from scenario context index to availability bits. read launches the device read on a
 * supervisor coroutine scope. Parsing the response also merges its rows into the cache, so the
 * availability checks see new data as soon as a read has been parsed. The checks test single bits
 * of a program's row and treat a program whose row is unknown as offering no control.
 */
package com.galvemex.logandevicesupport.features.internal.advancedControls

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.connectedDevices
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.coroutines.CoroutineScopeProvider
import kotlinx.coroutines.launch

/**
 * Which signal processing controls each program offers, from the device's availability table: one
 * two-byte row per scenario context, whose first byte holds a bit per control (comfort 1, clarity
 * 2, DNN noise reduction 8). A parsed table is kept until the next one.
 */
internal class SignalProcessingControlAvailabilityFeatureImpl(devices: Set<LDSDevice>) :
    SideIndependentFeatureImpl<LDSResult<Map<Int, Int>>>(devices), SamReadable<LDSResult<Map<Int, Int>>> {

    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE)),
    )

    @Volatile
    private var availabilityByScenarioContext: Map<Int, Int> = emptyMap()

    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Map<Int, Int>> {
        response.failureReason?.let { return LDSResult.Failure(it) }
        val table = response.responses.firstOrNull {
            it.objectId == DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE.value
        } ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        // Rows are numbered from the object context's offset when one is present, and from 0
        // otherwise. For example, offset 4 and a six-byte payload give rows 4, 5 and 6.
        val offset = table.objectContext?.offset ?: 0
        val rows = table.payload.chunked(ROW_SIZE).withIndex()
            .associate { (index, row) -> offset + index to (row.first().toInt() and 0xFF) }
        // New rows overwrite the same indices and leave the other cached rows in place.
        availabilityByScenarioContext = availabilityByScenarioContext + rows
        return LDSResult.Success(rows)
    }

    /** The availability bits of the program, or null while its row has not been read. */
    fun getAvailabilityTypeForProgram(program: ProgramInstance): Int? = availabilityByScenarioContext[program.identifier.value]

    /** Reads the table from a connected device; completion tells whether it could be parsed. */
    fun read(program: ProgramInstance?, completion: (LDSResult<Unit>) -> Unit) {
        // The first connected device is the one read; with none connected, the completion fails at
        // once.
        val device = deviceConnectionState.connectedDevices.firstOrNull()
            ?: return completion(LDSResult.Failure(LDSError.GeneralError("No connected device")))
        CoroutineScopeProvider.provideSupervisorCoroutineScope().launch {
            // The completion runs inside the coroutine rather than on the caller's thread. It
            // carries only success or the error; the parsed rows reach callers through the cache.
            when (val result = parseObjectResponse(deviceIoInstance.read(device, createReadObjectRequest(device)))) {
                is LDSResult.Success -> completion(LDSResult.Success(Unit))
                is LDSResult.Failure -> completion(LDSResult.Failure(result.error))
            }
        }
    }

    fun isComfortControlAvailable(program: ProgramInstance) = isAvailable(program, COMFORT)

    fun isClarityControlAvailable(program: ProgramInstance) = isAvailable(program, CLARITY)

    fun isDnnNoiseReductionAvailable(program: ProgramInstance) = isAvailable(program, DNN_NOISE_REDUCTION)

    /**
     * A missing row counts as 0. With bits 0x0A, clarity and DNN noise reduction are available and
     * comfort is not.
     */
    private fun isAvailable(program: ProgramInstance, bit: Int) = ((getAvailabilityTypeForProgram(program) ?: 0) and bit) != 0

    private companion object {
        const val ROW_SIZE = 2
        const val COMFORT = 1
        const val CLARITY = 2
        const val DNN_NOISE_REDUCTION = 8
    }
}
