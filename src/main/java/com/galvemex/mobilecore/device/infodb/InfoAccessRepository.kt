/*
 * Reads per-product device information from an InfoAccess source and turns its XML info items into
 * typed maps and values for one device. Each public getter builds two InfoAccessProduct records
 * from the descriptor's product type, one with the device's own version and one with its base
 * version. It asks InfoAccessPoint for one info item chosen by an InfoType filter, parses the
 * returned XML with a parser from InfoAccessXmlParserFactory, and reports failures as Result
 * values. getInfoCollection combines five of these reads into one InfoCollection and caches it by
 * product type and version pair, and isDeviceSupported checks that collection before the product's
 * version list. Supported objects also need the dimension definitions, which are read as a
 * separate item and passed into a DimensionRepository.
 */
package com.galvemex.mobilecore.device.infodb

import com.galvemex.communicationtypes.deviceobject.DimensionRepository
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductType
import com.galvemex.mobilecore.device.descriptor.productType
import com.galvemex.mobilecore.device.descriptor.productVersion
import com.galvemex.mobilecore.device.file.FileInformation
import com.galvemex.mobilecore.device.file.PartitionInformation
import com.galvemex.mobilecore.device.file.UpdateClassification
import com.galvemex.mobilecore.device.file.UsedNvm
import com.galvemex.mobilecore.device.infodb.parsers.AuthorizationLevel
import com.galvemex.mobilecore.device.infodb.parsers.FileSystemInfoParser
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.protocols.hp.Hp

import javax.inject.Inject
import javax.inject.Singleton

/**
 * With singleton scope, one instance, and so one cache, serves every injection site in the same
 * component.
 */
@Singleton
public class InfoAccessRepository @Inject constructor(
    private val infoAccessPoint: InfoAccessPoint,
    private val infoAccessXmlParserFactory: InfoAccessXmlParserFactory,
    private val dimensionRepositoryFactory: DimensionRepositoryFactory,
    private val logger: InfoAccessLogger,
) {

    /**
     * Maps cacheKey() strings to collections. Both supported results and
     * NotSupportedInfoCollection are stored, and this class only adds entries, so a failed build
     * is not retried for the same key.
     */
    private val cache = HashMap<String, InfoCollection>()

    /**
     * A device counts as supported only when its collection was built and the product's version
     * list holds its own version or its base version. For example, versions ["4","5"] with own "6"
     * and base "5" gives true. The first step may perform and cache all five info reads.
     */
    @Suppress("ReturnCount")
    public suspend fun isDeviceSupported(deviceDescriptor: DeviceDescriptor): Boolean {
        // avoid querying the InfoAccess if the device is obviously not supported
        if (getInfoCollection(deviceDescriptor) is NotSupportedInfoCollection) return false

        // key identifying the product type in the InfoAccess
        val productKey = getProductKey(deviceDescriptor.productIdType)

        // reading product versions
        return infoAccessPoint.getProductVersions(productKey)
            .getOrNull()
            ?.any { version ->
                version == deviceDescriptor.productIdVersion ||
                        version == deviceDescriptor.baseProductIdVersion
            } ?: false

        // false will be returned in the case of
        // - getProductVersions failed
        // - there was not a match between the device's version and the db version
    }

    public suspend fun getInfoCollection(deviceDescriptor: DeviceDescriptor): InfoCollection {
        // A cache hit returns early and skips every InfoAccess query.
        cache[deviceDescriptor.cacheKey()]?.also { return it }

        val infoCollection: InfoCollection = try {
            // Items are read in order, and the first failure stops the rest, since each getOrElse
            // throws into the catch below. The exception's label names the failing item for the
            // log.
            val supportedObjects = getSupportedObjects(deviceDescriptor)
                .getOrElse { throw InfoCollectionException("SupportedObjects", it) }
            SupportedInfoCollection(
                supportedObjects,
                getFileSystemInformation(deviceDescriptor)
                    .getOrElse { throw InfoCollectionException("FileSystemInformation", it) },
                getPartitionInformation(deviceDescriptor)
                    .getOrElse { throw InfoCollectionException("PartitionInformation", it) },
                getAuthorizationLevel(deviceDescriptor)
                    .getOrElse { throw InfoCollectionException("AuthorizationLevel", it) },
                getHpMaxPdus(deviceDescriptor)
                    .getOrElse { throw InfoCollectionException("HpMaxPdus", it) },
            )
        } catch (e: InfoCollectionException) {
            logger.logParsingError(e.infoData, deviceDescriptor, e.throwable)
            // If one of the InfoItems fails to parse, we assume the entire InfoCollection is broken and the device is not supported at all.
            NotSupportedInfoCollection
        }
        cache[deviceDescriptor.cacheKey()] = infoCollection
        return infoCollection
    }

    /**
     * Returns the list of SupportedObjects for the specified DeviceDescriptor, which tells us what DeviceObjects are
     * supported by the device.
     *
     * @return Map<DeviceObjectId, ObjectInformation>, where the key is the dor and the value
     * contains the SupportedObjects infos as ObjectInformation (which holds dor, itemCount and notification capability).
     */
    @OptIn(ExperimentalStdlibApi::class)
    public suspend fun getSupportedObjects(
        deviceDescriptor: DeviceDescriptor,
    ): Result<Map<DeviceObjectId, ObjectInformation>> {
        // Both records share the product key and differ only in version. The access point receives
        // them together with the filter for one info item.
        val product = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.productIdVersion)
        val baseProduct = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.baseProductIdVersion)

        val xmlString = infoAccessPoint
            .getInfoItemString(product, baseProduct, "$INFO_TYPE_KEY=$MOBILE_SUPPORTED_OBJECTS_TYPE_VALUE")
            .getOrElse { return Result.failure(it) }

        // Dimension definitions come from a second info item. A failure there fails this whole
        // call even when the objects XML was read.
        val dimensionDefinitions = getDimensionDefinitions(deviceDescriptor)
            .getOrElse { return Result.failure(it) }

        val dimensionRepository: DimensionRepository = dimensionRepositoryFactory.create(dimensionDefinitions)

        val parser = infoAccessXmlParserFactory.create(xmlString)
        val supportedObjects = mutableMapOf<DeviceObjectId, ObjectInformation>()
        // getAttributesOfTag returns a Result with one attribute map per SupportedObject tag.
        // Entries without Name are skipped, and a repeated Name overwrites the earlier entry, so
        // the map holds at most one ObjectInformation per id.
        val result = parser.getAttributesOfTag("SupportedObject").map { attributesList ->
            attributesList.forEach { attributes ->
                val name = attributes["Name"] ?: return@forEach
                val id = DeviceObjectId.createFrom(name)
                val itemCountDescriptor = dimensionRepository.getItemCountDescriptor(id)
                // only the literal "true" marks an object as notifiable
                val notifiable = attributes["Notifiable"]?.takeIf { it == "true" } != null
                supportedObjects[id] = ObjectInformation(id, notifiable, itemCountDescriptor)
            }
            supportedObjects
        }.getOrElse {
            return Result.failure(it)
        }

        // An empty map is only logged and still returned as success, so a collection can be built
        // with no supported objects.
        if (result.isEmpty()) logger.logEmptySupportedObjects(deviceDescriptor)

        return Result.success(result)
    }

    private suspend fun getDimensionDefinitions(deviceDescriptor: DeviceDescriptor): Result<Map<String, Int>> {
        val product = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.productIdVersion)
        val baseProduct = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.baseProductIdVersion)

        val xmlString = infoAccessPoint
            .getInfoItemString(product, baseProduct, "$INFO_TYPE_KEY=$MOBILE_DIMENSIONS_DEFINITION_TYPE_VALUE")
            .getOrElse { return Result.failure(it) }

        // runCatching turns errors from parser creation, and a failed attribute Result rethrown by
        // getOrThrow, into a failed Result.
        return runCatching {
            val parser = infoAccessXmlParserFactory.create(xmlString)
            val dimensions = mutableMapOf<String, Int>()
            parser.getAttributesOfTag("Dimension").map { attributesList ->
                attributesList.forEach { attributes ->
                    val name = attributes["Name"] ?: return@forEach
                    // Entries whose Size is missing or not an integer are dropped instead of
                    // failing the call. For example, Size="8" gives 8, while Size="eight" skips
                    // that dimension.
                    val size = attributes["Size"]?.toIntOrNull() ?: return@forEach
                    dimensions[name] = size
                }
                dimensions
            }.getOrThrow()
        }
    }

    public suspend fun getFileSystemInformation(deviceDescriptor: DeviceDescriptor): Result<Map<String, FileInformation>> {
        val product = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.productIdVersion)
        val baseProduct = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.baseProductIdVersion)
        val infoItemString = infoAccessPoint
            .getInfoItemString(product, baseProduct, "$INFO_TYPE_KEY=$MOBILE_FILE_SYSTEM_INFO_TYPE_VALUE")
            .getOrElse { return Result.failure(it) }

        return runCatching {
            val parser = infoAccessXmlParserFactory.create(infoItemString)
            val files = mutableMapOf<String, FileInformation>()
            parser.getAttributesOfTag("FileInfo").map { attributesList ->
                attributesList.forEach { attributes ->
                    val fileName = attributes["FileName"] ?: return@forEach
                    // Unlike Size above, toUInt throws on text such as "-1" or "abc", and
                    // runCatching turns that into a failure of the whole file-system result. Only
                    // a missing FileId skips the entry, and a repeated FileName keeps the last
                    // entry.
                    val fileId = attributes["FileId"]?.toUInt() ?: return@forEach
                    val constraints = FileSystemInfoParser.toFileConstraints(attributes["FileConstraints"])
                    files[fileName] = FileInformation(fileId, constraints)
                }
                files
            }.getOrThrow()
        }
    }

    public suspend fun getPartitionInformation(deviceDescriptor: DeviceDescriptor): Result<Map<String, PartitionInformation>> {
        val product = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.productIdVersion)
        val baseProduct = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.baseProductIdVersion)

        val xmlString = infoAccessPoint
            .getInfoItemString(product, baseProduct, "$INFO_TYPE_KEY=$MOBILE_PARTITION_INFO_TYPE_VALUE")
            .getOrElse { return Result.failure(it) }

        return runCatching {
            val parser = infoAccessXmlParserFactory.create(xmlString)
            val partitions = mutableMapOf<String, PartitionInformation>()
            parser.getAttributesOfTag("Partition").map { attributesList ->
                attributesList.forEach { attributes ->
                    val name = attributes["Name"] ?: return@forEach
                    // the address is given in hex with a two character prefix
                    val absoluteAddress = attributes["AbsoluteAddress"]?.substring(2)?.toUInt(16)
                    // Given "0x1000", the address above parses as 4096. A value shorter than two
                    // characters or a non-hex remainder throws and fails the whole result, and so
                    // does a non-numeric PartitionSize.
                    val partitionSize = attributes["PartitionSize"]?.toUInt()
                    val usedNvm = UsedNvm.from(attributes["UsedNvm"])
                    val updateClassification = UpdateClassification.from(attributes["UpdateClassification"])
                    // A partition is kept only when all four fields parsed. A missing attribute,
                    // or a UsedNvm or UpdateClassification value that from() maps to null, drops
                    // just that entry.
                    if (absoluteAddress != null && partitionSize != null && usedNvm != null && updateClassification != null) {
                        partitions[name] = PartitionInformation(absoluteAddress, partitionSize, usedNvm, updateClassification)
                    }
                }
                partitions
            }.getOrThrow()
        }
    }

    public suspend fun getAuthorizationLevel(deviceDescriptor: DeviceDescriptor): Result<AuthorizationLevel> {
        val product = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.productIdVersion)
        val baseProduct = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.baseProductIdVersion)

        val xmlString = infoAccessPoint
            .getInfoItemString(product, baseProduct, "$INFO_TYPE_KEY=$MOBILE_SECURITY_INFO_TYPE_VALUE")
            .getOrElse { return Result.failure(it) }

        return runCatching {
            val parser = infoAccessXmlParserFactory.create(xmlString)
            // checkNotNull throws when the tag has no value, which runCatching reports as a failed
            // Result instead of a null level.
            parser.getValueOfTag("AuthorizationLevel")
                .map { AuthorizationLevel.from(checkNotNull(it)) }
                .getOrThrow()
        }
    }

    public suspend fun getHpMaxPdus(deviceDescriptor: DeviceDescriptor): Result<HpMaxPdus> {
        val product = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.productIdVersion)
        val baseProduct = getInfoAccessProduct(deviceDescriptor.productIdType, deviceDescriptor.baseProductIdVersion)

        val xmlString = infoAccessPoint
            .getInfoItemString(product, baseProduct, "$INFO_TYPE_KEY=$MOBILE_SUPPORTED_HP_COMMANDS_TYPE_VALUE")
            .getOrElse { return Result.failure(it) }

        return runCatching {
            val parser = infoAccessXmlParserFactory.create(xmlString)
            // Both sizes start from Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT. When several tags carry an
            // attribute, the last one wins, and a non-integer value throws and fails the result.
            parser.getAttributesOfTag("SupportedHpCommandsMobile").map { attributesList ->
                var hpMaxPdu = Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT
                var hpMultiCommandMaxPdu: Int? = null
                attributesList.forEach { attributes ->
                    attributes["HpMaxPdu"]?.let { hpMaxPdu = it.toInt() }
                    attributes["HpMultiCommandMaxPdu"]?.let { hpMultiCommandMaxPdu = it.toInt() }
                }
                // a multi-command size that no tag reports falls back to 139
                HpMaxPdus(hpMaxPdu, hpMultiCommandMaxPdu ?: Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT)
            }.getOrThrow()
        }
    }

    /**
     * The version string is passed unchanged. Only the key part comes from getProductKey.
     */
    private fun getInfoAccessProduct(productType: ProductType, version: String): InfoAccessProduct {
        val productKey = getProductKey(productType)
        return InfoAccessProduct(productKey, version)
    }

    private fun getProductKey(productType: ProductType): String {
        // For a product type whose string form is T, the key is "InfoType=HiProductMobile |
        // HiType=T". isDeviceSupported and every InfoAccessProduct use this same key.
        return "$INFO_TYPE_KEY=$MOBILE_PRODUCT_TYPE_VALUE | $HI_TYPE_KEY=$productType"
    }

    /**
     * Descriptors with equal product type, version and base version share one cache entry. For
     * example, type T, version "5" and base "4" give "T,5,4", and no other descriptor field
     * affects caching.
     */
    private fun DeviceDescriptor.cacheKey(): String {
        return "${productIdType},${productIdVersion},$baseProductIdVersion"
    }

    /**
     * Versions come from the toString of productVersion, so the cache key and the version
     * comparison in isDeviceSupported both depend on that string form.
     */
    private val DeviceDescriptor.productIdVersion
        get() = productId.productVersion.toString()

    private val DeviceDescriptor.productIdType
        get() = productId.productType

    private val DeviceDescriptor.baseProductIdVersion
        get() = baseProductId.value.productVersion.toString()

    /**
     * infoData holds the label of the failing item, and throwable holds the original error, which
     * is also set as this exception's cause.
     */
    private class InfoCollectionException(val infoData: String, val throwable: Throwable) : Exception(throwable)

    private companion object {
        // InfoAccessRead keys and values:
        const val INFO_TYPE_KEY = "InfoType"
        const val HI_TYPE_KEY = "HiType"
        // This value is used only in the product key, paired with HiType. The remaining values
        // each select one info item through the InfoType filter.
        const val MOBILE_PRODUCT_TYPE_VALUE = "HiProductMobile"
        const val MOBILE_SUPPORTED_OBJECTS_TYPE_VALUE = "HiSupportedObjectsMobile"
        const val MOBILE_DIMENSIONS_DEFINITION_TYPE_VALUE = "DimensionsDefinitionMobile"
        const val MOBILE_FILE_SYSTEM_INFO_TYPE_VALUE = "FileSystemInfoMobile"
        const val MOBILE_PARTITION_INFO_TYPE_VALUE = "LogicalPartitioningInfoMobile"
        const val MOBILE_SECURITY_INFO_TYPE_VALUE = "SecurityInfoMobile"
        const val MOBILE_SUPPORTED_HP_COMMANDS_TYPE_VALUE = "SupportedHpCommandsMobile"
    }
}
