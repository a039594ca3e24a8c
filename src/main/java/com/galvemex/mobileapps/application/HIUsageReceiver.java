/*
 * Callback receiving one HIUsage result each for left and right.
 */
package com.galvemex.mobileapps.application;

public abstract class HIUsageReceiver {
    public abstract void receive(HIUsage leftResult, HIUsage rightResult);
}
