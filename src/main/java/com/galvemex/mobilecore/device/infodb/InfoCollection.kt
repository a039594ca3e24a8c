package com.galvemex.mobilecore.device.infodb

import com.galvemex.communicationtypes.deviceobject.DimensionRepository
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.file.FileInformation
import com.galvemex.mobilecore.device.file.PartitionInformation
import com.galvemex.mobilecore.device.infodb.parsers.AuthorizationLevel
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.protocols.hp.Hp

import javax.inject.Inject

/**
 * What the info database tells about one product: the objects, files and partitions the device
 * offers, its authorization level and its HP command sizes.
 */
public sealed class InfoCollection(
    public val supportedObjects: Map<DeviceObjectId, ObjectInformation>,
    public val fileSystemInformation: Map<String, FileInformation>,
    public val partitionInformation: Map<String, PartitionInformation>,
    public val authorizationLevel: AuthorizationLevel,
    public val hpMaxPdus: HpMaxPdus,
)

public class SupportedInfoCollection(
    supportedObjects: Map<DeviceObjectId, ObjectInformation>,
    fileSystemInformation: Map<String, FileInformation>,
    partitionInformation: Map<String, PartitionInformation>,
    authorizationLevel: AuthorizationLevel,
    hpMaxPdus: HpMaxPdus,
) : InfoCollection(supportedObjects, fileSystemInformation, partitionInformation, authorizationLevel, hpMaxPdus)

/**
 * The product is not in the info database: nothing is offered, and the HP sizes are the
 * defaults of [InfoAccessRepository.getHpMaxPdus].
 */
public data object NotSupportedInfoCollection :
    InfoCollection(emptyMap(), emptyMap(), emptyMap(), AuthorizationLevel.UNDEFINED, HpMaxPdus(Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT, Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT))

public class DimensionRepositoryFactory @Inject constructor() {
    public fun create(dimensions: Map<String, Int>): DimensionRepository = DimensionRepository(dimensions)
}
