/*
 * Immutable flag telling whether a communication error is present. It is used per side in
 * CommunicationErrorDescriptorActionSideCollection and printed by toString.
 */
package com.galvemex.mobileapps.application;

public final class CommunicationErrorDescriptor {
    final boolean hasCommunicationError;

    public CommunicationErrorDescriptor(boolean hasCommunicationError) {
        this.hasCommunicationError = hasCommunicationError;
    }

    public boolean getHasCommunicationError() {
        return hasCommunicationError;
    }

    @Override
    public String toString() {
        return "CommunicationErrorDescriptor{"
               + "hasCommunicationError=" + hasCommunicationError
               + "}";
    }
}
