/*
 * Callback receiving captured left and right states plus per-side permission to capture.
 */
package com.galvemex.mobileapps.application;

public abstract class HIDataCaptureServiceObserver {
    public abstract void onStateChanged(HIStateCapture hiStateLeft, HIStateCapture hiStateRight, CanExecuteActionSideCollection captureHIStateCanExecute);
}
