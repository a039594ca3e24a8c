/*
 * Holds one request header's name and value, each set once by the constructor and returned
 * unchanged by its getter; a null is kept as given.
 */
package com.galvemex.platformabstraction.web;

/**
 * One HTTP request header.
 */
public final class HttpHeader {
  final String mHeaderName;
  final String mHeaderValue;

  public HttpHeader(final String headerName, final String headerValue) {
    mHeaderName = headerName;
    mHeaderValue = headerValue;
  }

  public String getHeaderName() {
    return mHeaderName;
  }

  public String getHeaderValue() {
    return mHeaderValue;
  }
}
