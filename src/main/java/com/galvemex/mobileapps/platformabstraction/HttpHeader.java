/*
 * One header name and value pair as plain strings; HttpClient takes a list of these. toString
 * prints both name and value in full, as given.
 */
package com.galvemex.mobileapps.platformabstraction;

public final class HttpHeader {
    final String headerName;
    final String headerValue;

    public HttpHeader(String headerName, String headerValue) {
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderValue() {
        return headerValue;
    }

    @Override
    public String toString() {
        return "HttpHeader{"
               + "headerName=" + headerName + ","
               + "headerValue=" + headerValue
               + "}";
    }
}
