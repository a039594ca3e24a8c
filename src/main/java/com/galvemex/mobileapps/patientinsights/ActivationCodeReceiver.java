/*
 * Callback handed one ActivationCodeResult when an activation code request completes.
 */
package com.galvemex.mobileapps.patientinsights;

public abstract class ActivationCodeReceiver {
    public abstract void receive(ActivationCodeResult result);
}
