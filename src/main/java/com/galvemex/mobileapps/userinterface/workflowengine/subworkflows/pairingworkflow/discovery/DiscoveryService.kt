/*
 * Keeps a list of discovered fitting devices and reports changes to it through optional callback
 * properties, which the owner sets before starting. An inner observer is registered with the async
 * discovery service. startDiscovery clears the list, registers that observer at most once and then
 * starts the service. stopDiscovery stops the service and then unregisters the observer. Every
 * observer event is posted to the main thread before it reads or changes the list or invokes a
 * callback.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.discovery

import com.galvemex.mobileapps.hdpairing.DiscoveryObserver
import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo
import com.galvemex.mobileapps.hdpairingservices.PairingError
import com.galvemex.mobileapps.requiredinterface.DiscoveryWorkflowServiceAsync
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class DiscoveryService(
    private val discoveryService: DiscoveryWorkflowServiceAsync
) {
    /**
     * Prevents a second register or unregister of the same observer. Both helpers set the flag
     * afterwards, whatever it held before.
     */
    private var isObserverRegistered = false

    /**
     * Entries are matched by handleId. startDiscovery empties the list, and the observer changes
     * it only inside main-thread posts.
     */
    val discoveredDevices = arrayListOf<FittingDevicesInfo>()
    /**
     * The one observer instance is reused so that unregisterObserver removes the same object that
     * registerObserver added.
     */
    private val discoveryObserver: DiscoveryObserver = DiscoveryObserverImpl(this)

    var onDevicesChanged: (() -> Unit)? = null
    var onEmptyDevicesList: (() -> Unit)? = null
    var onDeviceButtonPushedCallback: ((Int) -> Unit)? = null
    var onErrorReceived: ((PairingError) -> Unit)? = null

    fun startDiscovery() {
        // Clearing before registering means each restart begins from an empty list.
        discoveredDevices.clear()
        registerObserver()
        discoveryService.startAsync()
    }

    fun stopDiscovery() {
        discoveryService.stopAsync()
        unregisterObserver()
    }

    private fun registerObserver() {
        if (!isObserverRegistered) {
            discoveryService.registerObserverAsync(discoveryObserver)
        }
        isObserverRegistered = true
    }

    private fun unregisterObserver() {
        if (isObserverRegistered) {
            discoveryService.unregisterObserverAsync(discoveryObserver)
        }
        isObserverRegistered = false
    }

    private class DiscoveryObserverImpl(private val parent: DiscoveryService) : DiscoveryObserver() {
        override fun deviceDiscovered(fittingDevicesInfo: FittingDevicesInfo?) {
            ThreadHelper.postOnMainThread {
                fittingDevicesInfo?.apply {
                    // Added with no handleId check, so reporting the same device twice gives two
                    // entries.
                    parent.discoveredDevices.add(this)
                    parent.onDevicesChanged?.invoke()
                }
            }
        }

        override fun fittingDevicesInfoUpdated(fittingDevicesInfo: FittingDevicesInfo?) {
            ThreadHelper.postOnMainThread {
                fittingDevicesInfo?.apply {
                    // An update for a handleId that is not already in the list is dropped, not
                    // added.
                    val index = parent.discoveredDevices.indexOfFirst { it.handleId == this.handleId }
                    if (index != -1) {
                        parent.discoveredDevices[index] = this
                        parent.onDevicesChanged?.invoke()
                    }
                }
            }
        }

        override fun deviceDisappeared(deviceHandleId: Int) {
            ThreadHelper.postOnMainThread {
                val index = parent.discoveredDevices.indexOfFirst { it.handleId == deviceHandleId }

                if (index != -1) {
                    parent.discoveredDevices.removeAt(index)
                    // When the last device disappears, only onEmptyDevicesList fires. For example,
                    // removing one device from a list of one leaves size 0, so onDevicesChanged is
                    // not called.
                    if (parent.discoveredDevices.isEmpty()) {
                        parent.onEmptyDevicesList?.invoke()
                    } else {
                        parent.onDevicesChanged?.invoke()
                    }
                }
            }
        }

        override fun deviceButtonPressed(deviceHandleId: Int) {
            ThreadHelper.postOnMainThread {
                // The list serves only as a membership check, so presses from devices that are not
                // listed are ignored.
                val index = parent.discoveredDevices.indexOfFirst { it.handleId == deviceHandleId }

                if (index != -1) {
                    parent.onDeviceButtonPushedCallback?.invoke(deviceHandleId)
                }
            }
        }

        override fun onError(pairingError: PairingError) {
            ThreadHelper.postOnMainThread {
                parent.onErrorReceived?.invoke(pairingError)
            }
        }

        override fun incompatibleDeviceDiscovered(name: String) {
        }
    }
}
