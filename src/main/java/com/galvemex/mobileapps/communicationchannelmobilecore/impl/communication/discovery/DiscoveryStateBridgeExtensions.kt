/*
 * Turns a running flag into a bridge state: true gives RUNNING, false gives IDLE.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery

import com.galvemex.mobileapps.communicationchannelmobilecore.DiscoveryStateBridge

fun DiscoveryStateBridge(isRunning: Boolean) =
    if (isRunning) DiscoveryStateBridge.RUNNING
    else DiscoveryStateBridge.IDLE
