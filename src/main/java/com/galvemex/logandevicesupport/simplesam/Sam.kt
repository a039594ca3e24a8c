package com.galvemex.logandevicesupport.simplesam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest

/**
 * A feature that works on device objects. samObjectIds lists, per access type, alternative groups
 * of object ids in order of preference; a device uses the first group it fully supports.
 */
interface Sam<T> {
    val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>>

    fun parseObjectResponse(response: ReadSamObjectResult): T
}

interface SamReadable<T> : Sam<T> {
    fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest>
}

interface SamWriteable<T> : SamReadable<T> {
    fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>): List<SamWriteObjectRequest>
}

interface SamNotifiable<T> : SamReadable<T> {
    fun parseObjectNotification(device: LDSDevice, response: LoganObjectNotification): T
}
