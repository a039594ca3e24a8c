/*
 * Builds app-level Urls by delegating to the SDK factory and converting its result; a null SDK
 * result yields null instead of a Url.
 */
package com.galvemex.mobileapps.platformabstraction.web.impl

import java.util.HashMap

internal class UrlFactory(private val urlFactory: com.galvemex.platformabstraction.web.UrlFactory): com.galvemex.mobileapps.platformabstraction.UrlFactory() {
    override fun createUrl(url: String) =
        urlFactory.createUrl(url)?.toUrl()


    override fun createParameterizedUrl(url: String, queryParams: HashMap<String, String>) =
        urlFactory.createParameterizedUrl(url, queryParams)?.toUrl()
}
