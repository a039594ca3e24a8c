/*
 * Turns every SupportedObject tag of the XML into an ObjectInformation keyed by its
 * DeviceObjectId. The Name attribute gives the id, the Notifiable attribute gives notification
 * support, and the dimension repository gives the item count descriptor. A failed attribute lookup
 * is returned as is.
 */
package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.communicationtypes.deviceobject.DimensionRepository
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory
import com.galvemex.mobilecore.device.sam.ObjectInformation

/**
 * Parser for device information of the category supportedObjects.
 */
internal object SupportedObjectsParser {
    private const val SUPPORTED_OBJECT_TAG = "SupportedObject"
    private const val SUPPORTED_OBJECT_ATTRIBUTE_NAME = "Name"
    private const val SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE = "Notifiable"
    private const val SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE_TRUE = "true"

    @OptIn(ExperimentalStdlibApi::class)
    internal suspend fun parseSupportedObjects(
        supportedObjectsXml: String,
        dimensionRepository: DimensionRepository,
        infoAccessXmlParserFactory: InfoAccessXmlParserFactory
    ): Result<Map<DeviceObjectId, ObjectInformation>> =
        with(infoAccessXmlParserFactory.create(supportedObjectsXml)) {
            val objects = mutableMapOf<DeviceObjectId, ObjectInformation>()
            // Tags without a Name attribute are skipped.
            getAttributesOfTag(SUPPORTED_OBJECT_TAG).map { objectAttributesList ->
                objectAttributesList.forEach { objectAttributes ->
                    objectAttributes[SUPPORTED_OBJECT_ATTRIBUTE_NAME]?.let { identifier ->
                        val objectId = DeviceObjectId.createFrom(identifier)
                        // Notifiable is true only for the exact, case-sensitive value "true"; a
                        // missing attribute gives false.
                        val objectInfo = ObjectInformation(
                            identifier = objectId,
                            isNotifiable = objectAttributes[SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE] ==
                                SUPPORTED_OBJECT_ATTRIBUTE_NOTIFIABLE_TRUE,
                            itemCountDescriptor = dimensionRepository.getItemCountDescriptor(objectId)
                        )
                        // Two tags with the same Name yield one entry, and the later one replaces
                        // the earlier.
                        objects[objectId] = objectInfo
                    }
                }
                // The map is the success value; it is empty when no tag has a Name.
                objects
            }
    }
}
