/*
 * HTTP methods HttpClient.executeRequest accepts: POST, PUT, GET, DELETE.
 */
package com.galvemex.mobileapps.platformabstraction;

public enum HttpRequestType {
    POST,
    PUT,
    GET,
    DELETE
}
