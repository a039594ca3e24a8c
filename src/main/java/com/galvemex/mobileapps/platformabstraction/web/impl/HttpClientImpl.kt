package com.galvemex.mobileapps.platformabstraction.web.impl

import com.galvemex.mobileapps.platformabstraction.HttpClient
import com.galvemex.mobileapps.platformabstraction.HttpHeader
import com.galvemex.mobileapps.platformabstraction.HttpRequestType
import com.galvemex.mobileapps.platformabstraction.HttpResponse
import com.galvemex.mobileapps.platformabstraction.Url

internal class HttpClientImpl(private val httpClient: com.galvemex.platformabstraction.web.HttpClient): HttpClient() {
    override fun executeRequest(
        requestType: HttpRequestType,
        url: Url?,
        headers: ArrayList<HttpHeader>?,
        body: String?
    ): HttpResponse {
        // A null url, headers or body stays null and is passed on as null. Headers are copied into
        // a new ArrayList of SDK headers. A DELETE request type throws while the arguments are built,
        // before any request is sent.
        return httpClient
            .executeRequest(
                requestType.toHttpRequestTypeSdk(),
                url?.toUrlSdk(),
                headers?.map { httpHeader -> com.galvemex.platformabstraction.web.HttpHeader(httpHeader.headerName, httpHeader.headerValue) }?.let { ArrayList(it) },
                body)
            .toHttpResponse()
    }
}
