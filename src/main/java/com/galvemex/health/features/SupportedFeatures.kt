package com.galvemex.health.features

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.rawName
import com.galvemex.health.component.exception.HealthException
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.features.internal.HealthFeature

/**
 * The features a device supports in its current product version and in the latest version of
 * its product.
 */
data class SupportedFeatures<T>(val currentProductVersion: Set<T>, val latestProductVersion: Set<T>) {
    fun filter(predicate: (T) -> Boolean): SupportedFeatures<T> =
        SupportedFeatures(currentProductVersion.filter(predicate).toSet(), latestProductVersion.filter(predicate).toSet())
}

/** The product a feature request is made for. */
data class FeaturesRequest(val productKey: String, val productVersion: String, val baseProductVersion: String)

/** Turns features off for a product although the device objects would support them. */
interface FeatureSuppressor {
    fun isFeatureSuppressed(productKey: String, feature: HealthFeature): Boolean

    fun isFeatureSuppressed(productKey: String, feature: HealthFeatureLive): Boolean

    fun isFeatureSuppressed(productKey: String, feature: HealthFeatureLog): Boolean
}

/** Features turned off for all products by the component's configuration; none by default. */
object HealthComponentConfig {
    val suppressedFeatures: MutableSet<Any> = mutableSetOf()

    fun isFeatureSuppressed(feature: Any): Boolean = feature in suppressedFeatures
}

/** Access to the product information database. */
interface HealthInfoAccess {
    fun getInfoItemXml(infoItem: String, productVersion: String, baseProductVersion: String?, elementName: String): String?

    fun getProductVersions(infoItem: String): List<String>
}

internal interface InfoRepository {
    fun getDeviceProductVersions(productKey: String): List<String>

    fun getDeviceSupportedObjectsXml(productKey: String, productVersion: String, baseProductVersion: String?): String?
}

/** The device objects a product version supports. */
internal interface SupportedObjectsExtractor {
    fun extractForProductVersion(productKey: String, productVersion: String, baseProductVersion: String?): List<DeviceObjectId>

    fun extractForLatestProductVersion(productKey: String, baseProductVersion: String?): List<DeviceObjectId>
}

/** Reads the supported objects from the product's info item (`<SupportedObject Name="..."/>`). */
internal class DefaultSupportedObjectsExtractor(private val infoRepository: InfoRepository) : SupportedObjectsExtractor {
    override fun extractForProductVersion(productKey: String, productVersion: String, baseProductVersion: String?) =
        parse(infoRepository.getDeviceSupportedObjectsXml(productKey, productVersion, baseProductVersion))

    override fun extractForLatestProductVersion(productKey: String, baseProductVersion: String?) =
        infoRepository.getDeviceProductVersions(productKey).lastOrNull()
            ?.let { extractForProductVersion(productKey, it, baseProductVersion) }
            .orEmpty()

    private fun parse(xml: String?): List<DeviceObjectId> {
        if (xml == null) return emptyList()
        val byName = DeviceObjectId.entries.associateBy { it.rawName }
        return Regex("<SupportedObject[^>]*\\sName=\"([^\"]+)\"").findAll(xml).mapNotNull { byName[it.groupValues[1]] }.toList()
    }
}

/** Answers whether a device supports the objects a use needs. */
internal class DeviceObjectsHelper(val supportedObjectsExtractor: SupportedObjectsExtractor)

internal fun DeviceObjectsHelper.supportsPhoneEar(device: HCHealthDevice): Boolean =
    device.isObjectSupported(DeviceObjectId.PHONE_EAR_SIDE)

/** A feature turned off for the product although its device objects are there. */
class FeatureSuppressedException(message: String? = null) : HealthException(message)

