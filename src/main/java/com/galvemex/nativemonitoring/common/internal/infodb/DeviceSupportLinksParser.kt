/*
 * Builds DeviceSupportInfoMobileLink values from the attribute maps InfoAccessXmlParser returns
 * for each DeviceSupportInfoMobileLink tag, silently dropping tags that lack VersionFilter or
 * LinkTo or whose filter fails to parse.
 */
package com.galvemex.nativemonitoring.common.internal.infodb

private const val TAG_MOBILE_LINK = "DeviceSupportInfoMobileLink"

private const val ATTR_VERSION_FILTER = "VersionFilter"

private const val ATTR_LINK_TO = "LinkTo"

internal class DeviceSupportLinksParser(private val xmlParser: InfoAccessXmlParser) {
    suspend fun parseLinks(xmlString: String): Result<List<DeviceSupportInfoMobileLink>> {
        return runCatching {
            // getOrThrow rethrows a parser failure into runCatching, so callers get a failed
            // Result, not an empty list.
            xmlParser.getAttributesOfTags(xmlString, TAG_MOBILE_LINK)
                .getOrThrow()
                .mapNotNull { attrs ->
                    val versionFilter = attrs[ATTR_VERSION_FILTER] ?: return@mapNotNull null
                    val linkTo = attrs[ATTR_LINK_TO] ?: return@mapNotNull null
                    val filter = VersionFilter.parse(versionFilter) ?: return@mapNotNull null
                    DeviceSupportInfoMobileLink(filter, linkTo)
                }
        }
    }
}
