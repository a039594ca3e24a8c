/*
 * Implements the bridge contract on top of the mobile core: construction builds the device
 * repositories and the adapter, discovery and pairing bridges, and activation attaches live
 * services to them. activate creates a MobileCoreProxy and hands its discovery and pairing
 * services to the two bridges. deactivate detaches them and then terminates the proxy. The proxy,
 * the status and the observer list are the only mutable state, and the require checks force
 * activate and deactivate to alternate.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.mobilecorebridge

import android.content.Context
import com.galvemex.mobileapps.communicationchannelmobilecore.ActivationStatus
import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogLevel
import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogger
import com.galvemex.mobileapps.communicationchannelmobilecore.ErrorObserver
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.bluetoothadapter.BluetoothAdapterBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.devicerepository.PairedDeviceRepository
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery.DiscoveredDeviceRepository
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery.DiscoveryBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.pairing.PairingBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.logging.Logger
import com.galvemex.mobilecore.MobileCoreLib

class MobileCoreBridge(context: Context, mobileCoreLib: MobileCoreLib) : com.galvemex.mobileapps.communicationchannelmobilecore.MobileCoreBridge() {

    /**
     * Non-null exactly between activate and deactivate, and used as the guard for both.
     */
    private var proxy: MobileCoreProxy? = null

    /**
     * Kept in step with proxy: ACTIVE while a proxy exists, DEACTIVE otherwise.
     */
    private var currentStatus: ActivationStatus = ActivationStatus.DEACTIVE

    private val observers = mutableListOf<ErrorObserver>()

    private val pairedDeviceRepository = PairedDeviceRepository(mobileCoreLib)

    private val bluetoothAdapterBridge = BluetoothAdapterBridge(context)

    /**
     * The same instance is passed to both the discovery and the pairing bridge, so both work on
     * one repository.
     */
    private val discoveredDeviceRepository = DiscoveredDeviceRepository()

    private val discoveryService = DiscoveryBridge(discoveredDeviceRepository)

    private val pairingBridgeImpl = PairingBridge(discoveredDeviceRepository)

    override fun activate() {
        // A second activate without a deactivate in between throws IllegalArgumentException.
        require(proxy == null)
        proxy = MobileCoreProxy()
        discoveryService.service = proxy?.discoveryService
        pairingBridgeImpl.service = proxy?.pairingService
        currentStatus = ActivationStatus.ACTIVE
        Logger.general.log(BridgeLogLevel.DEBUG, "MobileCore is initialized")
    }

    override fun deactivate() {
        // Calling deactivate while inactive throws IllegalArgumentException.
        require(proxy != null)
        // The bridges are detached before the proxy terminates, so neither keeps a service
        // reference past shutdown.
        discoveryService.service = null
        pairingBridgeImpl.service = null
        proxy?.terminate()
        currentStatus = ActivationStatus.DEACTIVE
        proxy = null
        Logger.general.log(BridgeLogLevel.DEBUG, "MobileCore is terminated")
    }

    override fun getStatus(): ActivationStatus = currentStatus

    override fun getLogger(): BridgeLogger = Logger.general.common

    override fun getBluetoothAdapterBridge(): BluetoothAdapterBridge = bluetoothAdapterBridge

    override fun getDiscoveryBridge(): DiscoveryBridge = discoveryService

    override fun getPairingBridge(): com.galvemex.mobileapps.communicationchannelmobilecore.PairingBridge = pairingBridgeImpl

    override fun registerObserver(observer: ErrorObserver?) {
        // The parameter is nullable only in the signature; a null observer throws
        // IllegalArgumentException.
        require(observer != null)
        Logger.general.log(BridgeLogLevel.DEBUG, "Request to register an observer")
        // Duplicates are detected with equals, so registering the same observer twice leaves one
        // entry.
        if (observers.contains(observer)) {
            Logger.general.log(BridgeLogLevel.DEBUG, "Observer is already registered")
            return
        }
        observers.add(observer)
        Logger.general.log(BridgeLogLevel.DEBUG, "Observer registered")
    }

    override fun unregisterObserver(observer: ErrorObserver?) {
        require(observer != null)
        // remove returns false when the observer was never added; the list is then unchanged.
        if (!observers.remove(observer)) {
            Logger.general.log(BridgeLogLevel.DEBUG, "Observer is not registered")
        }
        Logger.general.log(BridgeLogLevel.DEBUG, "Observer unregistered")
    }
}
