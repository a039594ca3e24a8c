package com.galvemex.mobileapps.communicationchannelmobilecore.impl.mobilecorebridge

import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.discovery.DiscoveryService
import com.galvemex.mobilesdk.services.pairing.PairingService

class MobileCoreProxy {

    internal val discoveryService: DiscoveryService = GalvemexMobile.shared.getDiscoveryService()

    internal val pairingService: PairingService = GalvemexMobile.shared.getPairingService()

    /**
     * Both services come from the shared GalvemexMobile instance, and this disposes that shared
     * instance rather than anything owned by the proxy.
     */
    fun terminate() = GalvemexMobile.shared.dispose()

}
