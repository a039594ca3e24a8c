/*
 * Callback that receives the left and right WearingTime together in one onStateChanged call.
 */
package com.galvemex.mobileapps.application;

public abstract class WearingTimeServiceObserver {
    public abstract void onStateChanged(WearingTime leftWearingTime, WearingTime rightWearingTime);
}
