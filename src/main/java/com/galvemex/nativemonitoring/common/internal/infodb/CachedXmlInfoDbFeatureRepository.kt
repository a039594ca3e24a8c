/*
 * Looks up a feature's configuration for a product by querying the info access point twice: first
 * for a definition file whose links map device support versions to file names, then for the linked
 * file, whose XML tags are parsed into attribute maps. getFeatureConfig runs this on the IO
 * dispatcher, calling getMatchingLinkName and then getFeatureAttributes. It caches each outcome
 * per product and feature behind a mutex. Failures other than cancellation are logged and cached
 * as null, so they are not fetched again.
 */
package com.galvemex.nativemonitoring.common.internal.infodb

import com.galvemex.nativemonitoring.requiredinterface.InfoAccessPoint
import com.galvemex.nativemonitoring.requiredinterface.Public
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * A caching, XML-parsing implementation of [InfoDbFeatureRepository].
 */
internal class CachedXmlInfoDbFeatureRepository(
    private val infoAccessPoint: InfoAccessPoint,
    private val xmlParser: InfoAccessXmlParser,
    private val linksParser: DeviceSupportLinksParser,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: PrivacyLogger,
) : InfoDbFeatureRepository {
    // Results are cached per (productId, feature), including failed lookups stored as null
    private val parsedTagsCache = mutableMapOf<Pair<String, InfoDbFeature>, Map<String, String>?>()
    /**
     * Held only around map reads and writes, not during the fetch, so two concurrent calls for the
     * same key can both fetch, and the later write stays.
     */
    private val cacheMutex = Mutex()

    override suspend fun getFeatureConfig(
        productId: String,
        feature: InfoDbFeature,
    ): Map<String, String>? = withContext(ioDispatcher) {
        val cacheKey = Pair(productId, feature)

        cacheMutex.withLock {
            if (parsedTagsCache.containsKey(cacheKey)) {
                // Checking containsKey lets a cached null count as a hit; the map's get alone
                // returns null for a missing key too.
                return@withContext parsedTagsCache[cacheKey]
            }
        }

        val result = try {
            val fileName = getMatchingLinkName(productId)
            if (fileName != null) {
                getFeatureAttributes(fileName, feature)
            } else {
                null
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being logged and cached as
            // null.
            throw e
        } catch (e: Throwable) {
            logger.error("InfoDbRepository", Public("Failed to fetch feature config $e"))
            null
        }

        cacheMutex.withLock {
            parsedTagsCache[cacheKey] = result
        }

        result
    }

    private suspend fun getMatchingLinkName(productId: String): String? {
        // The productId must split into exactly two parts, for example "A;7" gives type "A" and
        // version "7"; "A" or "A;7;9" fails require, and getFeatureConfig catches and logs that
        // failure.
        val delimiterIndex = productId.split(ID_DELIMITER)
        require(delimiterIndex.size == 2) { "Invalid productId format: $productId" }

        val hiType = delimiterIndex[0]
        val deviceSupportVersion = delimiterIndex[1]

        val hiDefinitionFile = infoAccessPoint.getInfoItem(
            productKey = QUERY_PRODUCT_KEY,
            productVersion = "",
            baseProductVersion = "",
            itemKey = "$QUERY_CATALOG_PREFIX$hiType",
        ).getOrThrow()
        val deviceSupportInfoMobileLinks = linksParser.parseLinks(hiDefinitionFile).getOrThrow()

        // The first link whose filter contains the version wins; if none matches, the result is
        // null without an error log.
        val infoItemFileName = deviceSupportInfoMobileLinks
            .firstOrNull { it.versionFilter.contains(deviceSupportVersion) }
            ?.linkTo
            ?.replace(LINK_PREFIX_TO_STRIP, "")

        return infoItemFileName
    }

    private suspend fun getFeatureAttributes(
        infoItemFileName: String,
        feature: InfoDbFeature,
    ): Map<String, String>? {
        val infoItemFile = infoAccessPoint.getInfoItem(
            productKey = QUERY_PRODUCT_KEY,
            productVersion = "",
            baseProductVersion = "",
            itemKey = "$QUERY_FILE_PREFIX$infoItemFileName",
        ).getOrThrow()
        // Only the first matching tag's attributes are used, or null when the tag is absent.
        return xmlParser.getAttributesOfTags(infoItemFile, feature.xmlTag).getOrThrow().firstOrNull()
    }
}
