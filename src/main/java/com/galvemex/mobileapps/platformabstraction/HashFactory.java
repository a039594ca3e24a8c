/*
 * Hashes a byte array and returns the digest as a String.
 */
package com.galvemex.mobileapps.platformabstraction;

public abstract class HashFactory {
    public abstract String hash256(byte[] message);
}
