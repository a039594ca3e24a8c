/*
 * Discovery state reported to observers: scanning or not.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public enum DiscoveryStateBridge {
    IDLE,
    RUNNING
}
