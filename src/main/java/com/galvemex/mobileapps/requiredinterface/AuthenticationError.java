/*
 * Three ways authentication can fail: network, unauthorized, unknown.
 */
package com.galvemex.mobileapps.requiredinterface;

public enum AuthenticationError {
    NETWORK_ERROR,
    UNAUTHORIZED,
    UNKNOWN
}
