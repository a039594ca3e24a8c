/*
 * Answers LDS requests for vendor info by forwarding them to the info repository. Any exception is
 * turned into an error result or an empty list, so no exception reaches the LDS caller.
 */
package com.galvemex.mobilesdk.lds

import com.galvemex.logandevicesupport.requiredInterface.InfoAccessPoint
import com.galvemex.logandevicesupport.requiredInterface.StringResultOrError
import com.galvemex.mobilesdk.services.common.internal.InfoRepositoryWrapper

/**
 * Implementation of the [InfoAccessPoint] interface.
 *
 * @property infoRepository Data structure containing information from the device vendor.
 * @constructor Creates a new instance of [LdsInfoAccessPoint].
 *
 * @internal
 */
internal class LdsInfoAccessPoint(val infoRepository: InfoRepositoryWrapper) : InfoAccessPoint {

    override fun getInfoItemString(
        productKey: String,
        productVersion: String,
        itemKey: String,
        baseProductVersion: String?
    ): StringResultOrError {
        return try {
            // The product key is also passed as the instrument key, the base product version as
            // the instrument version, and the item key as the provider key.
            val itemString = infoRepository.getInfoItemString(
                productKey = productKey,
                productVersion = productVersion,
                instrumentKey = productKey,
                instrumentVersion = baseProductVersion,
                providerKey = itemKey
            )
            StringResultOrError(itemString.result, itemString.error)
        } catch (e: Throwable) {
            // Any Throwable becomes a result with no string and the exception's message, which may
            // itself be null.
            StringResultOrError(null, e.message)
        }
    }

    override fun getProductVersions(productKey: String): ArrayList<String> {
        return try {
            return infoRepository.getProductVersions(productKey)
        } catch (e: Throwable) {
            // On failure the caller gets an empty list, the same result as a product with no
            // versions.
            ArrayList()
        }
    }
}
