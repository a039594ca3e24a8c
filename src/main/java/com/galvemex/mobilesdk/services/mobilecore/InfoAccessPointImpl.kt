/*
 * Exposes the info repository decorator as an InfoAccessPoint of suspend functions, wrapping each
 * call in a Result so that any Throwable becomes a failure instead of propagating.
 */
package com.galvemex.mobilesdk.services.mobilecore

import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.device.infodb.InfoAccessProduct
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator

internal class InfoAccessPointImpl(
  private val infoRepositoryForwardCompatibilityDecorator: InfoRepositoryForwardCompatibilityDecorator
) : InfoAccessPoint {
  override suspend fun getInfoItemString(
    product: InfoAccessProduct,
    baseProduct: InfoAccessProduct?,
    itemKey: String
  ): Result<String> = try {
    // A null product version is passed on as an empty string, and a null item makes requireNotNull
    // throw IllegalArgumentException, which the catch below turns into a failure.
    Result.success(
      requireNotNull(infoRepositoryForwardCompatibilityDecorator.getInfoItem(
        product.key,
        product.version ?: "",
        itemKey,
        baseProduct?.version
      )) { "No info item $itemKey for ${product.key}" }
    )
  } catch (e: Throwable) {
    Result.failure(e)
  }

  override suspend fun getProductVersions(productKey: String): Result<List<String>> = try {
    Result.success(infoRepositoryForwardCompatibilityDecorator.getProductVersions(productKey))
  } catch (e: Throwable) {
    Result.failure(e)
  }
}
