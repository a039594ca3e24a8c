package com.galvemex.platformabstraction.web;

/**
 * HTTP methods; each name is sent as the request method.
 */
public enum HttpRequestType {
  GET,
  POST,
  PUT
}
