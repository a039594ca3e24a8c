/*
 * Callback receiving shared client data bytes for the left and right sides.
 */
package com.galvemex.mobileapps.application;

public abstract class FileSystemAccessServiceObserver {
    public abstract void onStateChanged(byte[] leftSharedClientData, byte[] rightSharedClientData);
}
