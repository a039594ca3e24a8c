/*
 * Keeps the features whose object requirements, from the provider, are met by a product's
 * supported object ids, once for the requested version and once for the latest.
 */
package com.galvemex.health.features

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.health.features.provider.RequiredObjectsProvider

internal class SupportedFeaturesFilter<T>(
    private val supportedObjectsExtractor: SupportedObjectsExtractor,
    private val requiredObjectsProvider: RequiredObjectsProvider<T>
) {
    /**
     * The first set uses the requested version and the second the latest; both pass the base
     * version.
     */
    fun getSupportedFeatures(request: FeaturesRequest, features: Set<T>) = SupportedFeatures(
        extractFeatures(
            features,
            supportedObjectsExtractor.extractForProductVersion(request.productKey,
                request.productVersion, request.baseProductVersion
            )
        ),
        extractFeatures(
            features,
            supportedObjectsExtractor.extractForLatestProductVersion(request.productKey, request.baseProductVersion)
        )
    )

    private fun extractFeatures(
        features: Set<T>,
        deviceObjects: List<DeviceObjectId>
    ) = features.filter {
        // Requirements are fetched again for each feature in each of the two passes.
        requiredObjectsProvider.getRequiredObjects(it).isSatisfiedBy(deviceObjects)
    }.toSet()
}
