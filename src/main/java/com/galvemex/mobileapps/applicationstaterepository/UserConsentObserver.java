/*
 * Callback that receives the opt-out flag's new value.
 */
package com.galvemex.mobileapps.applicationstaterepository;

public abstract class UserConsentObserver {
    public abstract void onOptOutEnabledChanged(boolean optOutEnabled);
}
