package com.galvemex.mobileapps.glue.mobilesdk

import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.device.infodb.InfoAccessProduct
import com.galvemex.mobilesdk.requiredinterface.InfoRepository
import kotlinx.coroutines.runBlocking

class InfoRepositoryGlue(
    private var infoAccessPoint: InfoAccessPoint,
    private var logger: PlatformLogger,
) : InfoRepository {
    /**
     * Get the string representation of the infoDB parameter from database.
     * If not found, an empty string will be returned.
     */
    override fun getInfoItem(productKey: String, productVersion: String, itemKey: String): String =
        runBlocking {
            // runBlocking holds the calling thread until the lookup finishes, so each call is
            // synchronous for the caller.
            val result = infoAccessPoint.getInfoItemString(
                InfoAccessProduct(productKey, productVersion),
                itemKey = itemKey
            )

            // Errors are logged and turned into an empty string, so callers cannot tell a failed
            // lookup from an empty value.
            if (result.isFailure) {
                logger.log(LogLevel.ERROR, result.exceptionOrNull().toString())
                return@runBlocking ""
            }

            return@runBlocking result.getOrNull() ?: ""
        }

    /** Get the available selectable product versions in database for a given product key.
     */
    override fun getProductVersions(productKey: String): ArrayList<String> {
        val infoItem = runBlocking {
            infoAccessPoint.getProductVersions(productKey)
        }
        // A failure gives the same empty list as a product with no versions, and it is not logged.
        if (infoItem.isSuccess) {
            // The result is copied into a new ArrayList because the interface returns that type.
            return ArrayList(infoItem.getOrNull() ?: emptyList())
        }
        return ArrayList()
    }
}
