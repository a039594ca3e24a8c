/*
 * Exposes pairing to the bridge layer. pair checks its input, then hands each request to a fresh
 * PairingBridgeImpl built from the shared discovered-device repository and the PairingService held
 * in service, and returns that object's blocking result. service must be assigned before any pair
 * call.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.pairing

import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogLevel
import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogger
import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceDescriptorBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.PairingErrorReason
import com.galvemex.mobileapps.communicationchannelmobilecore.PairingResult
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery.DiscoveredDeviceRepository
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.logging.Logger
import com.galvemex.mobilesdk.services.pairing.PairingService
import com.galvemex.mobileapps.communicationchannelmobilecore.PairingBridge as CommunicationsChannelPairingBridge

class PairingBridge(
    private val repository: DiscoveredDeviceRepository
) : CommunicationsChannelPairingBridge() {

    /**
     * Stays null until it is assigned from elsewhere in the module, and pair reads it again on
     * every call.
     */
    internal var service: PairingService? = null

    override fun getLogger(): BridgeLogger {
        return Logger.pairing.common
    }

    override fun pair(descriptor: DeviceDescriptorBridge?): PairingResult {
        Logger.pairing.log(BridgeLogLevel.DEBUG, "Request to pair device")

        // Throws IllegalArgumentException when no service has been assigned, before the descriptor
        // is looked at.
        require(service != null)

        if (descriptor == null) {
            Logger.pairing.log(BridgeLogLevel.DEBUG, "No descriptor provided")
            return PairingResult(PairingErrorReason.DISCOVERED_DEVICE_INVALID)
        }

        // A new instance per call keeps the latch and stored result of one attempt apart from
        // every other attempt.
        return PairingBridgeImpl(repository, service!!, descriptor).pair()
    }
}
