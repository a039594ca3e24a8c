/*
 * Adapts the info repository decorator to the InfoAccessPoint interface, turning its nullable
 * lookup into a Kotlin Result.
 */
package com.galvemex.mobilesdk.services.monitoring

import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.nativemonitoring.requiredinterface.InfoAccessPoint

class MonitoringInfoAccessPointImpl(
    private val infoRepositoryForwardCompatibilityDecorator: InfoRepositoryForwardCompatibilityDecorator
) : InfoAccessPoint {

    override suspend fun getInfoItem(
        productKey: String,
        productVersion: String,
        baseProductVersion: String,
        itemKey: String
    ): Result<String> {
        return try {
            // A null item makes requireNotNull throw IllegalArgumentException; the catch below
            // returns it as a failure whose message names the item and product.
            Result.success(requireNotNull(infoRepositoryForwardCompatibilityDecorator.getInfoItem(productKey, productVersion, itemKey, baseProductVersion)) { "No info item $itemKey for $productKey" })
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }
}
