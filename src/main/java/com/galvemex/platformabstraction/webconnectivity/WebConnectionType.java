package com.galvemex.platformabstraction.webconnectivity;

/**
 * The kind of network the device reaches the internet through.
 */
public enum WebConnectionType {
  NOT_CONNECTED,
  WIFI,
  WWAN,
  OTHER,
  UNKNOWN
}
