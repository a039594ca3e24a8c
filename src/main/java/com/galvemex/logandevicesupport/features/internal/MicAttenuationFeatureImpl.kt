/*
 * Tracks and sets the microphone attenuation of each device. Reads parse the MIC_ATTENUATION flag,
 * and setResult stores each success in micAttenuation. All three setters funnel into write. write
 * checks feature states, builds one action per device with a shared transaction id, sends them
 * together and, on success, records the written values through setResult. action uses the shorter
 * V2 payload when the device supports it and the older, longer payload otherwise.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.Destination
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.connectedDevices
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.MicAttenuationFeature
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.ModelSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.PayloadStructure
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.flagOf
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import kotlin.random.Random

/**
 * Whether each device's microphones are attenuated (the mute of the remote control). The state
 * is a one-byte flag; the action carries the flag and whether it applies to both sides, the first
 * version also a transaction id and the side.
 */
internal class MicAttenuationFeatureImpl(devices: Set<LDSDevice>) :
    SideDependentFeatureImpl<LDSResult<Boolean>>(devices), MicAttenuationFeature, SamWriteable<LDSResult<Boolean>> {

    /**
     * Empty until a read or write succeeds. A failed result leaves a device's entry unchanged.
     */
    override val micAttenuation: Observable<Map<LDSDevice, Boolean?>> = Observable(emptyMap())

    /**
     * The write entry lists the V2 action and the older action as two separate sets; action
     * chooses between them for each device.
     */
    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.MIC_ATTENUATION)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2), setOf(DeviceObjectId.SET_MIC_ATTENUATION_ACTION)),
    )

    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>) =
        filterAndCreateWriteSamRequests(device, objectArray)

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Boolean> {
        response.failureReason?.let { return LDSResult.Failure(it) }
        return response.flagOf(DeviceObjectId.MIC_ATTENUATION)?.let { LDSResult.Success(it) }
            ?: LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
    }

    override fun setResult(device: LDSDevice, result: LDSResult<Boolean>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) micAttenuation.value = micAttenuation.value + (device to result.result)
    }

    /**
     * Only connected devices are written, and any device not on the left side gets the right
     * value. Example: with left=true, right=false and both sides connected, the left device gets
     * true and the right device gets false.
     */
    override fun set(left: Boolean, right: Boolean, completion: (LDSResult<Unit>) -> Unit) =
        write(deviceConnectionState.connectedDevices.associateWith { if (it.side == Side.LEFT) left else right }, completion)

    override fun setLeft(value: Boolean, completion: (LDSResult<Unit>) -> Unit) = setSide(Side.LEFT, value, completion)

    override fun setRight(value: Boolean, completion: (LDSResult<Unit>) -> Unit) = setSide(Side.RIGHT, value, completion)

    private fun setSide(side: Side, value: Boolean, completion: (LDSResult<Unit>) -> Unit) {
        // Takes the first connected device on that side. If none is connected, the call fails at
        // once with a GeneralError and nothing is written.
        val device = deviceConnectionState.connectedDevices.firstOrNull { it.side == side }
            ?: return completion(LDSResult.Failure(LDSError.GeneralError("No connected device on side $side")))
        write(mapOf(device to value), completion)
    }

    private fun write(values: Map<LDSDevice, Boolean>, completion: (LDSResult<Unit>) -> Unit) {
        // Fails with the first blocking state among the target devices before anything is written,
        // so one unavailable side stops the write for both.
        values.keys.firstNotNullOfOrNull { featureStates.value[it].toFailure() }?.let { return completion(it) }
        // One id is shared by all devices in this write. nextInt excludes its upper bound, so the
        // id lies in 1..65534 and fits in two bytes.
        val transactionId = Random.nextInt(1, UShort.MAX_VALUE.toInt())
        writeToDevices(values.keys, { createWriteObjectRequest(it, listOf(action(it, values.getValue(it), transactionId))) }) { result ->
            if (result is LDSResult.Success) values.forEach { (device, value) -> setResult(device, LDSResult.Success(value)) }
            completion(result)
        }
    }

    private fun action(device: LDSDevice, attenuated: Boolean, transactionId: Int): LDSDeviceObject {
        val flag: Byte = if (attenuated) 1 else 0
        return LDSSingularDeviceObject(
            if (deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2)) {
                // V2 payload: the flag followed by a zero byte. No transaction id or side is sent.
                ModelSingularDeviceObject(DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2, PayloadStructure(flag, 0))
            } else {
                // Older payload, five bytes: the transaction id's low byte, then its high byte,
                // then the side as a Destination value, then the flag, then a zero. Example: id
                // 0x1234 is sent as 0x34, 0x12.
                val side = (if (device.side == Side.LEFT) Destination.LEFT else Destination.RIGHT).value.toByte()
                ModelSingularDeviceObject(
                    DeviceObjectId.SET_MIC_ATTENUATION_ACTION,
                    PayloadStructure(transactionId.toByte(), (transactionId shr 8).toByte(), side, flag, 0),
                )
            },
        )
    }
}
