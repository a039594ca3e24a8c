/*
 * Callbacks for pairing history changes, single-device pairing results and removal of earlier
 * pairings.
 */
package com.galvemex.mobileapps.hdpairing;

public abstract class PairingServiceObserver {
    public abstract void pairingHistoryChanged(PairingHistory pairingHistory);

    public abstract void onPairDeviceResult(PairingResult pairingResult);

    public abstract void previousPairingsRemoved();
}
