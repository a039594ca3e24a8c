/*
 * One-method callback that receives a PairingHistory when a history request answers.
 */
package com.galvemex.mobileapps.hdpairing;

public abstract class PairingServiceGetPairingHistoryObserver {
    public abstract void onPairingHistoryReceived(PairingHistory pairingHistory);
}
