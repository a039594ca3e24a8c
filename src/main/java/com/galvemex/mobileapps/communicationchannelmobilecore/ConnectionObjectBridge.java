/*
 * Carries the settings of one connection as an immutable record: a client id, two short timeouts,
 * and confidentiality and integrity levels. The constructor stores its arguments as given, and the
 * getters and toString return and print exactly those values.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public final class ConnectionObjectBridge {
    final int clientId;
    /**
     * Stored as a short, so it holds -32768 to 32767, and an int value needs an explicit cast
     * before it can be passed in.
     */
    final short serverLockTimeOut;
    final short atomicAccessTimeout;
    final ConfidentialityLevelBridge confidentialityLevel;
    final IntegrityLevelBridge integrityLevel;

    public ConnectionObjectBridge(
        int clientId, short serverLockTimeOut, short atomicAccessTimeout, ConfidentialityLevelBridge confidentialityLevel, IntegrityLevelBridge integrityLevel
    ) {
        this.clientId = clientId;
        this.serverLockTimeOut = serverLockTimeOut;
        this.atomicAccessTimeout = atomicAccessTimeout;
        this.confidentialityLevel = confidentialityLevel;
        this.integrityLevel = integrityLevel;
    }

    public int getClientId() {
        return this.clientId;
    }

    public short getServerLockTimeOut() {
        return this.serverLockTimeOut;
    }

    public short getAtomicAccessTimeout() {
        return this.atomicAccessTimeout;
    }

    public ConfidentialityLevelBridge getConfidentialityLevel() {
        return this.confidentialityLevel;
    }

    public IntegrityLevelBridge getIntegrityLevel() {
        return this.integrityLevel;
    }



    @Override
    public String toString() {
        // Prints the fields in constructor order, with the two level objects rendered through
        // their own toString.
        return "ConnectionObjectBridge" + "{" +
            "clientId=" + this.clientId +
            "," + "serverLockTimeOut=" + this.serverLockTimeOut +
            "," + "atomicAccessTimeout=" + this.atomicAccessTimeout +
            "," + "confidentialityLevel=" + this.confidentialityLevel +
            "," + "integrityLevel=" + this.integrityLevel +
        "}";
    }
}
