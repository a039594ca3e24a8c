/*
 * Adapts a SQLite-backed provider to InfoAccessPoint. Each lookup is wrapped in runCatching, so
 * provider exceptions become Result failures, and item lookups also log the error before
 * returning.
 */
package com.galvemex.mobileapps.glue.mobilesdk

import android.content.Context
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.device.infodb.InfoAccessProduct
import com.galvemex.sqliteinfodbprovider.SqLiteInfoDbProvider

data class InfoDbGlue(
    val context: Context,
    val platformLogger: PlatformLogger
) : InfoAccessPoint {
    private val filename = "MobileInfoData"

    private val fileExtension = "sqlite3"

    /**
     * The database file name is built once per instance by joining filename and fileExtension with
     * a dot.
     */
    private val infoDbProvider = SqLiteInfoDbProvider(
        appContext = context,
        infoDbFileName = "$filename.$fileExtension"
    )

    override suspend fun getInfoItemString(
        product: InfoAccessProduct,
        baseProduct: InfoAccessProduct?,
        itemKey: String
    ): Result<String> {
        // baseProduct is not consulted, and a null product version is passed to the provider as an
        // empty string.
        val result = runCatching {
            infoDbProvider.getInfoItemString(
                product.key,
                product.version ?: "",
                itemKey
            )
        }

        if (result.isFailure) {
            platformLogger.log(LogLevel.ERROR, result.exceptionOrNull()?.message)
            // Only the message is carried over, so callers get a plain Exception without the
            // original type or cause.
            return Result.failure(Exception(result.exceptionOrNull()?.message))
        }
        return result
    }

    /**
     * Unlike item lookups, failures here are returned without being logged.
     */
    override suspend fun getProductVersions(productKey: String): Result<List<String>> =
        runCatching {
            infoDbProvider.getProductVersions(
                productKey
            )
        }
}
