/*
 * Callback base whose one method signals that the user properties changed, without passing them.
 */
package com.galvemex.mobileapps.analytics;

public abstract class UserPropertyObserver {
    public abstract void onUserPropertiesChanged();
}
