/*
 * Callback reporting adaptive bandwidth enablement as a nullable Boolean, along with set and sync
 * executability states.
 */
package com.galvemex.mobileapps.application;

public abstract class AdaptiveBandwidthServiceObserver {
    public abstract void onStateChanged(Boolean isAdaptiveBandwidthEnabled, CanExecuteState setAdaptiveBandwidthSpeechCanExecute, CanExecuteState syncAdaptiveBandwidthSpeechCanExecute);
}
