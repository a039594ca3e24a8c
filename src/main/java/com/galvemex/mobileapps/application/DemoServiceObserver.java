/*
 * Callback receiving whether demo is enabled and which toggles are allowed.
 */
package com.galvemex.mobileapps.application;

public abstract class DemoServiceObserver {
    public abstract void onStateChanged(boolean isDemoEnabled, SetEnabledCanExecute setIsDemoEnabledCanExecute);
}
