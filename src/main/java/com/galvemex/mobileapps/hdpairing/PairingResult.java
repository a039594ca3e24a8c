/*
 * Record of one pairing outcome: which Side it concerns, the PairingStatus reached and a
 * PairingErrorCode. The three final fields are stored as given with no checks, so any of them may
 * be null, and toString lists them in the order side, status, errorCode.
 */
package com.galvemex.mobileapps.hdpairing;

import com.galvemex.mobileapps.audiologicalcore.Side;

public final class PairingResult {
    final Side side;
    final PairingStatus status;
    final PairingErrorCode errorCode;

    public PairingResult(Side side, PairingStatus status, PairingErrorCode errorCode) {
        this.side = side;
        this.status = status;
        this.errorCode = errorCode;
    }

    public Side getSide() {
        return side;
    }

    public PairingStatus getStatus() {
        return status;
    }

    public PairingErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "PairingResult{"
               + "side=" + side + ","
               + "status=" + status + ","
               + "errorCode=" + errorCode
               + "}";
    }
}
