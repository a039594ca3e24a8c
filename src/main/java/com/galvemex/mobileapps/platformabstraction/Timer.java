/*
 * Handle for a running timer; stop is its only operation.
 */
package com.galvemex.mobileapps.platformabstraction;

public abstract class Timer {
    public abstract void stop();
}
