/*
 * Produces a UUID as a String on each call.
 */
package com.galvemex.mobileapps.platformabstraction;

public abstract class UuidFactory {
    public abstract String generateUuid();
}
