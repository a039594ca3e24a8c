/*
 * Abstract check answering whether a connection attempt may proceed.
 */
package com.galvemex.mobileapps.application;

public abstract class ConnectionGuard {
    public abstract boolean canConnect();
}
