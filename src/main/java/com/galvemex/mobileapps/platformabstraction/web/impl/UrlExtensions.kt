/*
 * Converts an app-level Url to an SDK Url by its string.
 */
package com.galvemex.mobileapps.platformabstraction.web.impl

import com.galvemex.platformabstraction.web.Url

internal fun com.galvemex.mobileapps.platformabstraction.Url.toUrlSdk(): Url = Url(urlString)
