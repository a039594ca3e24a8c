/*
 * Runs one request of the given type, URL, headers and body, returning an HttpResponse.
 */
package com.galvemex.mobileapps.platformabstraction;

import java.util.ArrayList;

public abstract class HttpClient {
    public abstract HttpResponse executeRequest(HttpRequestType requestType, Url url, ArrayList<HttpHeader> headers, String body);
}
