package com.galvemex.logandevicesupport

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.common.WriteSamObjectResult
import com.galvemex.logandevicesupport.requiredInterface.LoganDeviceCommunicator
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.HdInfoProvider
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest

/**
 * The device access every feature shares: reads, writes and notifications go to the host's
 * communicator, and what a product supports comes from its product information.
 */
internal class DeviceIo(
    private val communicator: LoganDeviceCommunicator,
    val infoProvider: HdInfoProvider,
    val privacyLogger: PrivacyLogger,
) {
    suspend fun read(device: LDSDevice, requests: List<SamReadObjectRequest>): ReadSamObjectResult =
        communicator.readSamObjects(device, requests)

    suspend fun write(device: LDSDevice, requests: List<SamWriteObjectRequest>): WriteSamObjectResult =
        communicator.writeSamObjects(device, requests)

    fun isDeviceObjectSupported(device: LDSDevice, deviceObjectId: DeviceObjectId): Boolean =
        infoProvider.isDeviceObjectSupported(device, deviceObjectId)

    /** True when, for every access type that lists groups, the device supports all objects of one of them. */
    fun supportsFeature(device: LDSDevice, samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>>): Boolean =
        samObjectIds.values.all { groups ->
            groups.isEmpty() || groups.any { group -> group.all { isDeviceObjectSupported(device, it) } }
        }

    fun registerObjectNotifications(device: LDSDevice, ids: Set<DeviceObjectId>, observer: ObjectNotificationObserver) =
        communicator.registerObserver(device, ids.map { it.value }.toSet(), observer)

    fun unregisterObjectNotifications(device: LDSDevice, observer: ObjectNotificationObserver) =
        communicator.unregisterObserver(device, observer)
}

/** Set by [LDSProvider]; every feature reaches the devices through it. */
internal lateinit var deviceIoInstance: DeviceIo
