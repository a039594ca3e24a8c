/*
 * Builds and caches one HdInfo per product by fetching info items from infoAccessPoint and parsing
 * them with XmlParser. Lookups go through getHdInfo, which returns the cached entry for the
 * product id or builds one with createProductInfo on first request. Four items under the
 * HiProductMobile key and the HiDefinitionInfoMobile link list are required; if any of them is
 * missing, nothing is cached and the next call tries again. Further items are reached through
 * links in that list and, when absent, only leave their HdInfo field null. When useFallbackVersion
 * is set, getFallbackVersion may swap in another known version before any item is fetched.
 */
package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.getArrayItemCountReference
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.ProductId
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.requiredInterface.InfoAccessPoint
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.infoParser.XmlParser
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * HDInfo Provider holds in memory a copy of HIProduct data class containing many informations about the product, such as supported objects, dimension definitions, file system info, equalizer presets and ambient balance nominal offset.
 * This allows to get this information only once and to use them when needed
 * @property infoAccessPoint source of the info items used to create the HIProduct data
 * @property hdInfos a mutable map holding available HIProduct data classes for each product id
 */
internal class HdInfoProvider(
    private val infoAccessPoint: InfoAccessPoint,
    private val privacyLogger: PrivacyLogger,
    private val useFallbackVersion: Boolean = false
) {
    /**
     * Keyed by productId.toString(); only non-null builds are stored and entries are never
     * removed, so a product's info is fetched and parsed at most once after a successful build.
     */
    private val hdInfos = mutableMapOf<String, HdInfo>()

    fun isDeviceObjectSupported(
        device: LDSDevice,
        objectID: DeviceObjectId
    ): Boolean {
        // True when any supported object's objectId equals objectID.value; if no HdInfo can be
        // built, the chain yields null and the comparison gives false.
        return getHdInfo(device)
            ?.supportedObjects
            ?.supportedObjects
            ?.firstOrNull { it.objectId == objectID.value } != null
    }

    fun isDeviceObjectSupportedAndNotifiable(
        device: LDSDevice,
        objectID: DeviceObjectId
    ): Boolean {
        // Reads the notifiable flag of the first matching entry only; a missing HdInfo or no
        // matching object both give false.
        return getHdInfo(device)
            ?.supportedObjects
            ?.supportedObjects
            ?.firstOrNull { it.objectId == objectID.value }
            ?.notifiable ?: false
    }

    fun isProductSupported(
        device: LDSDevice
    ): Boolean {
        // Bypasses the cache and fetches only the supported-objects item, without parsing it, so a
        // product can pass here yet still fail getHdInfo when another required item is missing.
        val fallbackVersion = getFallbackVersion(device.productId)

        val hdTypeStringResult = infoAccessPoint.getInfoItemString(
            productKey = "InfoType=HiProductMobile | HiType=${fallbackVersion.id}",
            productVersion = fallbackVersion.version,
            itemKey = "InfoType=HiSupportedObjectsMobile",
            baseProductVersion = device.baseProductId?.version
        )

        // A non-null value that is empty or only whitespace, such as " ", counts as unsupported,
        // while getAndValidateInfoItemString would accept it.
        return if (hdTypeStringResult.error == null && !hdTypeStringResult.value.isNullOrBlank()) {
            true
        } else {
            false
        }
    }

    fun getDeviceObjectLength(device: LDSDevice, objectID: DeviceObjectId): Int? {
        // substringAfter('#') keeps the text after the first '#', so a reference "Obj#Count" looks
        // up "Count"; a reference without '#' is used whole. Null is returned when there is no
        // HdInfo or no dimension of that name.
        return getHdInfo(device)?.dimensionsLength?.get(objectID.getArrayItemCountReference()?.substringAfter('#'))
    }

    /**
     * When fallback is enabled and the product version is not among the known versions of its HiType,
     * the latest known version of that HiType is used instead.
     */
    private fun getFallbackVersion(productId: ProductId): ProductId {
        // With fallback disabled the product id is returned unchanged and no version list is
        // fetched.
        return if (useFallbackVersion) {
            // The returned list is sorted in place below, so it must be a mutable list.
            val knownVersions = infoAccessPoint.getProductVersions("InfoType=HiProductMobile | HiType=${productId.id}")

            // Known versions are compared against the product version. If there is no match,
            // the list is sorted with fallbackVersionComparator and its last element is taken as
            // the latest.
            return if (!knownVersions.contains(productId.version)) {
                // Which version counts as latest depends entirely on fallbackVersionComparator,
                // because only the last element after sorting is used; for known versions [a, b,
                // c] sorted to [b, c, a], a is chosen.
                knownVersions.sortWith { o1, o2 -> fallbackVersionComparator(o1, o2) }
                // With no known versions the original id is kept, so the normal lookup still runs
                // and fails or succeeds on its own.
                val latestVersion = knownVersions.lastOrNull() ?: return productId

                // The replacement is rebuilt from the text "id;version", so the HiType id stays
                // the same and only the version changes.
                ProductId.fromString("${productId.id};$latestVersion")
            } else {
                productId
            }
        } else {
            productId
        }
    }

    fun getHdInfo(device: LDSDevice): HdInfo? {
        // A null build is not stored, so every call for an unavailable product repeats all fetches
        // and logs the errors again.
        return hdInfos[device.productId.toString()] ?: createProductInfo(device)?.also {
            hdInfos[device.productId.toString()] = it
        }
    }

    /**
     * This function attempt to get the value from infoaccesspoint and also checks on the the "result" string for null value.
     * It handles the error by logging it and returning null.
     */
    private fun getAndValidateInfoItemString(
        productKey: String,
        productVersion: String,
        itemKey: String,
        baseProductVersion: String?,
        errorString: String
    ): String? {
        // baseProductVersion is passed positionally as the fourth argument, after the named ones.
        val xmlStringresult = infoAccessPoint.getInfoItemString(
            productKey = productKey,
            productVersion = productVersion,
            itemKey = itemKey,
            baseProductVersion
        )
        // An error takes precedence over any value; the message is prefixed with errorString so
        // the log shows which item failed.
        if (xmlStringresult.error != null) {
            privacyLogger.error(
                this.TAG,
                "$errorString ${xmlStringresult.error}".toPublic()
            )
            return null
        }

        val result = xmlStringresult.value
        // Only null is rejected here; an empty string is returned to the caller and handed to the
        // parser.
        if (result == null) {
            privacyLogger.error(this.TAG, "$errorString result is null".toPublic())
            return null
        }
        return result
    }

    private fun createProductInfo(
        device: LDSDevice
    ): HdInfo? {
        // Computed once so all four HiProductMobile items are read with the same id and version.
        val fallbackVersion = getFallbackVersion(device.productId)
        val baseProductVersion = device.baseProductId?.version

        // The first of the required items; each ?: return null ends the whole build without
        // caching anything.
        val mobileSupportedObjectsXml = getAndValidateInfoItemString(
            productKey = "InfoType=HiProductMobile | HiType=${fallbackVersion.id}",
            productVersion = fallbackVersion.version,
            itemKey = "InfoType=HiSupportedObjectsMobile",
            baseProductVersion = baseProductVersion,
            errorString = "HiSupportedObjectsMobile error for HiType = $fallbackVersion error:"
        ) ?: return null

        // A single parser instance serves every item of this build.
        val parser = XmlParser(privacyLogger)
        val supportedObjects = parser.parseSupportedObjects(mobileSupportedObjectsXml)

        val mobileFileSystemXml = getAndValidateInfoItemString(
            productKey = "InfoType=HiProductMobile | HiType=${fallbackVersion.id}",
            productVersion = fallbackVersion.version,
            itemKey = "InfoType=FileSystemInfoMobile",
            baseProductVersion = baseProductVersion,
            errorString = "FileSystemInfoMobile error for HiType = $fallbackVersion error:"
        ) ?: return null

        val mobileLogicalPostion = getAndValidateInfoItemString(
            productKey = "InfoType=HiProductMobile | HiType=${fallbackVersion.id}",
            productVersion = fallbackVersion.version,
            itemKey = "InfoType=LogicalPartitioningInfoMobile",
            baseProductVersion = baseProductVersion,
            errorString = "LogicalPartitioningInfoMobile error for HiType = $fallbackVersion error:"
        ) ?: return null

        // The file system info is built from two items together, so both must be present before
        // parsing.
        val fileSystem = parser.parseFileSystemInfo(mobileFileSystemXml, mobileLogicalPostion)

        val mobileDimensionsXml = getAndValidateInfoItemString(
            productKey = "InfoType=HiProductMobile | HiType=${fallbackVersion.id}",
            productVersion = fallbackVersion.version,
            itemKey = "InfoType=DimensionsDefinitionMobile",
            baseProductVersion = baseProductVersion,
            errorString = "DimensionsDefinitionMobile error for HiType = $fallbackVersion error:"
        ) ?: return null

        val dimensions = parser.parseDimensionDefinition(mobileDimensionsXml)

        // HiDefinitionInfoMobile holds the links to the further info items
        val linksXml = getAndValidateInfoItemString(
            productKey = "InfoType=FittingMobile",
            productVersion = "",
            itemKey = "InfoType=HiDefinitionInfoMobile | HiType=${fallbackVersion.id}",
            baseProductVersion = null,
            errorString = "HiDefinitionInfoMobile error for HiType = $fallbackVersion error:"
        ) ?: return null

        // Links have the form "Name.Type": the first two dot-separated parts form the item key, so
        // "Presets.Default" gives "InfoType=Presets | Name=Default"; parts after a second dot are
        // ignored and a link without a dot yields null.
        val equalizerXmlLink = parser.getLinkTo(linksXml, "EqualizerPresetsMobileLink")
        val equalizerPresets = if (equalizerXmlLink != null) {
            val split = equalizerXmlLink.split(".")
            if (split.size > 1) {
                val productName = split[0]
                val productType = split[1]

                val value = getAndValidateInfoItemString(
                    productKey = "InfoType=FittingMobile",
                    productVersion = "",
                    itemKey = "InfoType=$productName | Name=$productType",
                    baseProductVersion = null,
                    errorString = "No equalizerPresets for: InfoType= $productName | Name = $productType error:"
                )
                if (value != null) {
                    parser.parseEqualizerPresets(value)

                } else null
            } else null
        } else null

        // Same link resolution as for the equalizer presets; any missing step leaves the nominal
        // offset null rather than failing the build.
        val ambientBalanceLink = parser.getLinkTo(linksXml, "AmbientBalanceInfoMobileLink")
        val ambientBalanceNominalOffset = if (ambientBalanceLink != null) {
            val split = ambientBalanceLink.split(".")
            if (split.size > 1) {
                val productName = split[0]
                val productType = split[1]

                val ambientBalanceItemText = getAndValidateInfoItemString(
                    productKey = "InfoType=FittingMobile",
                    productVersion = "",
                    itemKey = "InfoType=$productName | Name=$productType",
                    baseProductVersion = null,
                    errorString = "AmbientBalanceInfoMobile not found for InfoType $productName | Name=$productType error:"
                )
                if (ambientBalanceItemText != null)
                    parser.parseAmbientBalanceInfo(ambientBalanceItemText)
                else
                    null
            } else null
        } else null

        // Same link pattern, written with let; a missing link, a link without a dot or a failed
        // fetch all yield null.
        val xDomainCharSimulatedItemText = parser.getLinkTo(linksXml, "XDomainCharBasePresetsMobileLink")?.let {
            val split = it.split(".")
            if (split.size > 1) {
                val productName = split[0]
                val productType = split[1]

                val value = getAndValidateInfoItemString(
                    productKey = "InfoType=FittingMobile",
                    productVersion = "",
                    itemKey = "InfoType=$productName | Name=$productType",
                    baseProductVersion = null,
                    errorString = "XDomainCharBasePresetsMobile not found for InfoType $productName | Name=$productType error:"
                )

                if (value != null) {
                    parser.parseXDomainCharLoudnessTiltMap(value)
                } else null
            } else null
        }

        // Declared as a var because it is assigned inside the let lambda; it stays null if the
        // link, its split or the fetch fails.
        var equalizerBandMapping: EqualizerBandMapping? = null
        parser.getLinkTo(
            linksXml,
            "SelfFittingEqualizerBandMappingPresetsMobileLink"
        )?.let {
            val split = it.split(".")
            if (split.size > 1) {
                val productName = split[0]
                val productType = split[1]

                val selfFittingMappingItemText = getAndValidateInfoItemString(
                    productKey = "InfoType=FittingMobile",
                    productVersion = "",
                    itemKey = "InfoType=$productName | Name=$productType",
                    baseProductVersion = null,
                    errorString = "SelfFittingEqualizerBandMappingPresetsMobile not found for InfoType $productName | Name=$productType error:"
                )
                if (selfFittingMappingItemText != null) {
                    equalizerBandMapping = parser.parseEqualizerBandMappingMap(selfFittingMappingItemText)
                }
            }
        }

        // The four parsed required values are always set here, while the four linked values may
        // each be null independently.
        return HdInfo(
            supportedObjects = supportedObjects,
            dimensionsLength = dimensions,
            fileSystemInfo = fileSystem,
            equalizerPresets = equalizerPresets,
            ambientBalanceNominalOffset = ambientBalanceNominalOffset,
            xDomainCharacteristics = xDomainCharSimulatedItemText,
            equalizerBandMapping = equalizerBandMapping
        )
    }
}
