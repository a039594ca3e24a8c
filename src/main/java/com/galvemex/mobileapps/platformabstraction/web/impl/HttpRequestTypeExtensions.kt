/*
 * Maps app-level HTTP request types to SDK request types, one to one for POST, PUT and GET.
 */
package com.galvemex.mobileapps.platformabstraction.web.impl

import com.galvemex.mobileapps.platformabstraction.HttpRequestType

internal fun HttpRequestType.toHttpRequestTypeSdk(): com.galvemex.platformabstraction.web.HttpRequestType = when (this) {
    HttpRequestType.POST -> com.galvemex.platformabstraction.web.HttpRequestType.POST
    HttpRequestType.PUT -> com.galvemex.platformabstraction.web.HttpRequestType.PUT
    HttpRequestType.GET -> com.galvemex.platformabstraction.web.HttpRequestType.GET
    // Throwing keeps the when exhaustive without inventing a fallback SDK type for DELETE.
    HttpRequestType.DELETE -> throw IllegalArgumentException("DELETE is not supported by HttpRequestTypeSdk")
}
