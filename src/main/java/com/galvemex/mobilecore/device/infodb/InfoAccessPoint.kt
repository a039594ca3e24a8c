/*
 * Suspending contract for InfoDB lookups of item strings and product version lists, wrapped in
 * Result.
 */
package com.galvemex.mobilecore.device.infodb

interface InfoAccessPoint {
    suspend fun getInfoItemString(
        product: InfoAccessProduct,
        baseProduct: InfoAccessProduct? = null,
        itemKey: String
    ): Result<String>

    suspend fun getProductVersions(productKey: String): Result<List<String>?>
}
