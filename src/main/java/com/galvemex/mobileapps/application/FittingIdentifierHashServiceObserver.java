/*
 * Callback receiving the current fitting identifier hash as a string.
 */
package com.galvemex.mobileapps.application;

public abstract class FittingIdentifierHashServiceObserver {
    public abstract void onStateChanged(String fittingIdentifierHash);
}
