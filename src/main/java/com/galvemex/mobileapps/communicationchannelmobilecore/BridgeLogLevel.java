/*
 * Severity passed to BridgeLogger. Only errors and debug messages are told apart.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public enum BridgeLogLevel {
    ERROR,
    DEBUG
}
