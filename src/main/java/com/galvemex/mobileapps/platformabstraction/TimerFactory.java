/*
 * Creates a Timer that fires a TimerObserver after timeoutSeconds, once or repeating.
 */
package com.galvemex.mobileapps.platformabstraction;

public abstract class TimerFactory {
    public abstract Timer createTimer(double timeoutSeconds, boolean repeats, TimerObserver observer);
}
