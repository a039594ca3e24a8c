/*
 * Kinds of internet connection WebConnectivity reports, including NOT_CONNECTED and UNKNOWN.
 */
package com.galvemex.mobileapps.platformabstraction;

public enum WebConnectionType {
    NOT_CONNECTED,
    WIFI,
    WWAN,
    OTHER,
    UNKNOWN
}
