/*
 * Supplies a product's attribute map for a feature, null if absent.
 */
package com.galvemex.nativemonitoring.common.internal.infodb

internal interface InfoDbFeatureRepository {
    suspend fun getFeatureConfig(productId: String, feature: InfoDbFeature): Map<String, String>?
}
