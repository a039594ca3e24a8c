/*
 * Subclasses receive one boolean reporting whether removing previous pairings succeeded.
 */
package com.galvemex.mobileapps.requiredinterface;

public abstract class RemovePreviousPairingsReceiver {
    public abstract void receive(boolean removedSuccessfully);
}
