/*
 * Reads an info item for a product version and, if that read throws, retries once with a base
 * version the caller supplies. Only an exception triggers the fallback, so a null from the first
 * read is returned as is. If the retry throws, its own exception propagates. If the retry yields
 * null, or no base version was given, the original exception is rethrown. Every attempt and
 * outcome is traced in verbose logs marked Public, and listing product versions goes straight to
 * the wrapped repository.
 */
package com.galvemex.mobilesdk.requiredinterface.internal

import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.InfoRepository

public class InfoRepositoryForwardCompatibilityDecorator internal constructor(
    private val infoRepository: InfoRepository
) {
    public fun getInfoItem(
        productKey: String,
        productVersion: String,
        itemKey: String,
        baseProductVersion: String?,
    ): String? {
        try {
            PrivacyLoggerImpl.verbose(TAG, Public("Try fetching info item for product version:"), Public(productVersion))
            val infoItem = infoRepository.getInfoItem(productKey, productVersion, itemKey)
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("Successfully fetched info item for product version:"),
                Public(productVersion)
            )
            return infoItem
        } catch (e: Throwable) {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("Failed to fetch info item for product version:"),
                Public("$productVersion."),
                Public("Fallback to base product version:"),
                Public("$baseProductVersion")
            )
            // With a null base version there is nothing to retry, so control falls through to
            // rethrowing the first exception.
            if (baseProductVersion != null) {
                try {
                    PrivacyLoggerImpl.verbose(TAG, Public("Try fetching info item for base version: $baseProductVersion"))
                    val infoItem = infoRepository.getInfoItem(productKey, baseProductVersion, itemKey)
                    PrivacyLoggerImpl.verbose(
                        TAG,
                        Public("Successfully fetched info item with base product version: $baseProductVersion"),
                        Public("for product version: $productVersion")
                    )
                    // A missing item for the base version rethrows the original failure
                    if (infoItem != null) {
                        return infoItem
                    }
                } catch (e2: Throwable) {
                    PrivacyLoggerImpl.verbose(
                        TAG,
                        Public("Failed to fetch info item for base product version: $baseProductVersion"),
                        Public("product version: $productVersion"),
                        Public("${e2.message}")
                    )
                    // The caller then sees the base-version failure, not the first one, so the
                    // original exception is lost here.
                    throw e2
                }
            }
            // Reached when there was no base version or the base read returned null.
            throw e
        }
    }

    public fun getProductVersions(productKey: String): ArrayList<String> {
        return infoRepository.getProductVersions(productKey)
    }
}
