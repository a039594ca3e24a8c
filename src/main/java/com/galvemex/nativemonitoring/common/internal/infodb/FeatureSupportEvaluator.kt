/*
 * Reports a feature as supported for a device unless its product's config marks the feature's
 * attribute unsupported.
 */
package com.galvemex.nativemonitoring.common.internal.infodb

import com.galvemex.nativemonitoring.device.MonitoringDevice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class FeatureSupportEvaluator(
    private val configRepository: InfoDbFeatureRepository,
    private val defaultDispatcher: CoroutineDispatcher
) {
    suspend fun isFeatureSupported(feature: InfoDbFeature, device: MonitoringDevice): Boolean =
        withContext(defaultDispatcher) {
            val config =
                configRepository.getFeatureConfig(device.descriptor.productId, feature)
            // Only exactly "true" marks it unsupported; a missing config or key, or text such as
            // "TRUE", yields supported.
            val isUnsupported = config?.get(feature.attributeKey)?.toBooleanStrictOrNull() ?: false

            !isUnsupported
        }
}
