/*
 * Converts an SDK Url to an app-level Url by copying its string.
 */
package com.galvemex.mobileapps.platformabstraction.web.impl

import com.galvemex.mobileapps.platformabstraction.Url

internal fun com.galvemex.platformabstraction.web.Url.toUrl(): com.galvemex.mobileapps.platformabstraction.Url
    = Url(urlString)
