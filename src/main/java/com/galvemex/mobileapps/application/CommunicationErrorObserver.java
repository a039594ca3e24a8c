/*
 * Callback receiving the left, right and both communication error descriptors together when they
 * change.
 */
package com.galvemex.mobileapps.application;

public abstract class CommunicationErrorObserver {
    public abstract void onCommunicationErrorChanged(CommunicationErrorDescriptorActionSideCollection communicationErrorActionSideCollection);
}
