package com.galvemex.platformabstraction.webconnectivity;

/**
 * Told by {@link WebConnectivity} about each change of the internet connection.
 */
public interface WebConnectivityObserver {
  void onConnectivityStateChanged(WebConnectionType connectionType);
}
