/*
 * Callback reporting the auto-on state, which may be null, with set and sync executability states.
 */
package com.galvemex.mobileapps.application;

public abstract class AutoOnServiceObserver {
    public abstract void onStateChanged(Boolean isAutoOn, CanExecuteState setAutoOnOutCanExecute, CanExecuteState syncAutoOnOutCanExecute);
}
