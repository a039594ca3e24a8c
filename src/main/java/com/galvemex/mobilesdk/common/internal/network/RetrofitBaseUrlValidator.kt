/*
 * Normalizes a base URL for Retrofit, which needs a trailing slash: invalid URLs get a fixed
 * default, and valid ones gain "/" if it is missing.
 */
package com.galvemex.mobilesdk.common.internal.network

import android.webkit.URLUtil

internal object RetrofitBaseUrlValidator {

    private const val FORWARD_SLASH = "/"

    fun validatedBaseUrl(url: String): String {
        if (!URLUtil.isValidUrl(url)) {
            return "https://www.hearing-sdk.example/"
        }
        if (url.last().toString() != FORWARD_SLASH) {
            return "$url$FORWARD_SLASH"
        }
        return url
    }
}
