/*
 * Log sink that each bridge exposes, taking a severity and a message text.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public abstract class BridgeLogger {
    public abstract void log(BridgeLogLevel level, String message);
}
