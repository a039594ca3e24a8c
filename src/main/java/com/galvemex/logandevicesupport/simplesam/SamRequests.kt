package com.galvemex.logandevicesupport.simplesam

import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionBox
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.getArrayFixedItemCount
import com.galvemex.communicationtypes.generated.isArray
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.HdInfoProvider
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayContext
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest

/** The first group of ids that the device supports completely, or an empty set when none is. */
internal fun filterDeviceObjectIds(
    device: LDSDevice,
    samObjectIds: Set<Set<DeviceObjectId>>,
    infoProvider: HdInfoProvider,
): Set<DeviceObjectId> =
    samObjectIds.firstOrNull { group -> group.all { infoProvider.isDeviceObjectSupported(device, it) } } ?: emptySet()

@JvmName("filterDeviceObjectIdsOf")
internal fun LDSDevice.filterDeviceObjectIds(samObjectIds: Set<Set<DeviceObjectId>>, infoProvider: HdInfoProvider) =
    filterDeviceObjectIds(this, samObjectIds, infoProvider)

/**
 * One read request per id. An array is read whole: from element 0, as many elements as its fixed
 * item count or, failing that, the device's dimension gives (1 when neither is known).
 */
internal fun createReadSamObjectRequests(
    objectIds: Set<DeviceObjectId>,
    device: LDSDevice,
    infoProvider: HdInfoProvider,
): List<SamReadObjectRequest> = objectIds.map { id ->
    val context = if (id.isArray) {
        LDSArrayContext(0, id.getArrayFixedItemCount() ?: infoProvider.getDeviceObjectLength(device, id) ?: 1)
    } else null
    SamReadObjectRequest(id.value, context)
}

/** Reads every group, not only the first supported one. */
@JvmName("createMultiReadSamObjectRequests")
internal fun createReadSamObjectRequests(
    multiReadIds: Set<Set<DeviceObjectId>>,
    device: LDSDevice,
    infoProvider: HdInfoProvider,
): List<SamReadObjectRequest> = createReadSamObjectRequests(multiReadIds.flatten().toSet(), device, infoProvider)

@JvmName("createReadSamObjectRequestsOf")
internal fun Set<DeviceObjectId>.createReadSamObjectRequests(device: LDSDevice, infoProvider: HdInfoProvider) =
    createReadSamObjectRequests(this, device, infoProvider)

/** Read requests for the feature's first read group that the device supports. */
internal fun filterAndCreateReadSamRequests(feature: Sam<*>, device: LDSDevice): List<SamReadObjectRequest> {
    val infoProvider = deviceIoInstance.infoProvider
    val readIds = feature.samObjectIds[SamObjectType.READ] ?: emptySet()
    return createReadSamObjectRequests(filterDeviceObjectIds(device, readIds, infoProvider), device, infoProvider)
}

@JvmName("filterAndCreateReadSamRequestsOf")
internal fun Sam<*>.filterAndCreateReadSamRequests(device: LDSDevice) = filterAndCreateReadSamRequests(this, device)

/** Write requests for the objects the device supports, in the given order. */
internal fun filterAndCreateWriteSamRequests(
    feature: Sam<*>,
    device: LDSDevice,
    objectArray: List<LDSDeviceObject>,
): List<SamWriteObjectRequest> = objectArray
    .filter { deviceIoInstance.isDeviceObjectSupported(device, it.deviceObject.id) }
    .map { it.toWriteRequest() }

@JvmName("filterAndCreateWriteSamRequestsOf")
internal fun Sam<*>.filterAndCreateWriteSamRequests(device: LDSDevice, objectArray: List<LDSDeviceObject>) =
    filterAndCreateWriteSamRequests(this, device, objectArray)

/** The objects, framed by opening and committing a configuration transaction. */
internal fun createTransactionalWriteSamRequests(
    device: LDSDevice,
    objectArray: List<LDSDeviceObject>,
): List<SamWriteObjectRequest> =
    listOf(transactionRequest(ConfigTransactionAction.OPEN)) +
        objectArray.map { it.toWriteRequest() } +
        transactionRequest(ConfigTransactionAction.COMMIT)

/** Like [filterAndCreateWriteSamRequests], in one configuration transaction; nothing when no object is supported. */
internal fun filterAndCreateTransactionalWriteSamRequests(
    feature: Sam<*>,
    device: LDSDevice,
    objectArray: List<LDSDeviceObject>,
): List<SamWriteObjectRequest> {
    val supported = objectArray.filter { deviceIoInstance.isDeviceObjectSupported(device, it.deviceObject.id) }
    return if (supported.isEmpty()) emptyList() else createTransactionalWriteSamRequests(device, supported)
}

@JvmName("filterAndCreateTransactionalWriteSamRequestsOf")
internal fun Sam<*>.filterAndCreateTransactionalWriteSamRequests(device: LDSDevice, objectArray: List<LDSDeviceObject>) =
    filterAndCreateTransactionalWriteSamRequests(this, device, objectArray)

private fun transactionRequest(action: ConfigTransactionAction) =
    SamWriteObjectRequest(ConfigTransactionActionDeviceObject(ConfigTransactionActionBox(action)), null)
