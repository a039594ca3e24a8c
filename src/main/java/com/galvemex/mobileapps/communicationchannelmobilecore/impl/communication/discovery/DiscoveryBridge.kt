/*
 * Adapts a discovery service to the bridge API. start and stop block the caller until a service
 * callback releases a one-shot latch or the timeout passes, and start then turns any recorded
 * error into a failure reason. Discovery events enter through onDiscoveryEvent, which routes each
 * kind to a handler that updates the shared repository's device set and notifies registered
 * observers. failureReason and the latch are shared between the calling thread and the service
 * callbacks, and service must be assigned before any public method is called.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery

import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogLevel
import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogger
import com.galvemex.mobileapps.communicationchannelmobilecore.DiscoveryObserverBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.DiscoveryStateFailedReasonBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.logging.Logger
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.discovery.DiscoveryService

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

/**
 * Extends the bridge base class of the same simple name, which is why the supertype is written
 * fully qualified.
 */
class DiscoveryBridge(
    private val repository: DiscoveredDeviceRepository
) : com.galvemex.mobileapps.communicationchannelmobilecore.DiscoveryBridge() {

    /**
     * Every override calls require on this, so calling one before assigning a service throws
     * IllegalArgumentException.
     */
    internal var service: DiscoveryService? = null

    override fun getLogger(): BridgeLogger = Logger.discovery.common

    /**
     * Registration on the service's state; start replaces it and stop unregisters it.
     */
    private var stateToken: ObserverToken? = null
    /**
     * Written by the start-failure callback and the stop result, cleared on every state change,
     * and read by start once its wait ends.
     */
    private var failureReason: SMError? = null
    /**
     * Replaced before each start or stop; released by a state change or a failed start result.
     */
    private var latch: CountDownLatch = CountDownLatch(1)
    /**
     * In seconds, used by both the start and the stop wait.
     */
    private val discoveryStateTimeout: Long = 10
    /**
     * Holds each observer at most once, because registerObserver checks contains before adding.
     */
    private val observers = mutableListOf<DiscoveryObserverBridge>()
    /**
     * Guards failureReason, additions to and removals from observers, and the copies they are notified from.
     */
    private val lock = ReentrantLock()

    /**
     * True only when the current state is exactly STOPPED; canStop returns the opposite test.
     */
    override fun canStart(): Boolean {
        Logger.discovery.log(BridgeLogLevel.DEBUG, "Query discovery can start")
        require(service != null)
        return service!!.state.value == ServiceState.STOPPED
    }

    override fun canStop(): Boolean {
        Logger.discovery.log(BridgeLogLevel.DEBUG,  "Query discovery can stop")
        require(service != null)
        return service!!.state.value != ServiceState.STOPPED
    }

    /**
     * Returns null on success, UNKNOWN when no callback arrives within the timeout, and otherwise
     * the mapped value of whatever failureReason holds when the wait ends.
     */
    override fun start(): DiscoveryStateFailedReasonBridge? {
        Logger.discovery.log(BridgeLogLevel.DEBUG,  "Request to start discovery")
        require(service != null)

        val discoveryService = service!!
        // Clears a reason left by an earlier stop so it is not reported as this start's failure.
        lock.withLock { failureReason = null }
        // Drops the previous registration so a repeated start does not leave two state handlers,
        // each notifying observers.
        stateToken?.unregister()
        // Any state other than STOPPED counts as running
        stateToken = discoveryService.state.register({ onDiscoveryStateChanged(it != ServiceState.STOPPED) })
        // Empties the device set so devices from an earlier run do not remain after a restart.
        repository.discoveredDevices.clear()
        // Armed before the start, as in stop, so a state change that comes at once releases this wait.
        latch = CountDownLatch(1)
        discoveryService.start(::onDiscoveryEvent, ::onDiscoveryResult)
        // await returns false when ten seconds pass with no countdown.
        val response = latch.await(discoveryStateTimeout, TimeUnit.SECONDS)
        if (!response) {
            Logger.discovery.log(BridgeLogLevel.ERROR,  "Discovery state change timeout")
            return DiscoveryStateFailedReasonBridge.UNKNOWN
        }

        val observedFailureReason = lock.withLock { failureReason }
        if (observedFailureReason == null) {
            return null
        } else {
            return observedFailureReason.toDiscoveryStateFailedReasonBridge()
        }
    }

    override fun stop() {
        Logger.discovery.log(BridgeLogLevel.DEBUG,  "Request to stop discovery")
        require(service != null)
        latch = CountDownLatch(1)
        // The stop result only records or clears failureReason and never counts down, so this wait
        // ends only through a state change or the timeout.
        service!!.stop {
            when (it) {
                is AsyncResult.Success -> lock.withLock { failureReason = null }
                is AsyncResult.Failure -> lock.withLock { failureReason = it.error }
            }
        }
        val response = latch.await(discoveryStateTimeout, TimeUnit.SECONDS)
        if (!response) {
            Logger.discovery.log(BridgeLogLevel.ERROR,  "Failed to stop discovery")
        }
        // Runs after the wait so the STOPPED state change can still reach onDiscoveryStateChanged
        // and release the latch; it runs even after a timeout.
        stateToken?.unregister()
    }

    /**
     * A null observer is ignored, and one already present by equals is not added again.
     */
    override fun registerObserver(discoveryObserver: DiscoveryObserverBridge?) {
        Logger.discovery.log(BridgeLogLevel.DEBUG,  "Request to register observer")
        require(service != null)
        discoveryObserver ?: run {
            Logger.discovery.log(BridgeLogLevel.DEBUG,  "Null observer, nothing to do")
            return
        }
        lock.withLock {
            if (observers.contains(discoveryObserver)) {
                Logger.discovery.log(BridgeLogLevel.DEBUG,  "Observer is already registered")
                return
            }
            // This branch only logs; adding proceeds either way.
            if (observers.size == 0) {
                Logger.discovery.log(BridgeLogLevel.DEBUG,  "Observers now exist")
            }
            observers.add(discoveryObserver)
        }
        Logger.discovery.log(BridgeLogLevel.DEBUG,  "Observer registered")
    }

    /**
     * Does nothing beyond logging when the observer is null or was never registered, since remove
     * returns false then.
     */
    override fun unregisterObserver(discoveryObserver: DiscoveryObserverBridge?) {
        Logger.discovery.log(BridgeLogLevel.DEBUG,  "Request to unregister observer")
        require(service != null)
        discoveryObserver ?: run {
            Logger.discovery.log(BridgeLogLevel.DEBUG,  "Null observer, nothing to do")
            return
        }
        val isRemoved = lock.withLock { observers.remove(discoveryObserver) }
        if (!isRemoved) {
            Logger.discovery.log(BridgeLogLevel.DEBUG,  "Observer is not registered")
            return
        }
        Logger.discovery.log(BridgeLogLevel.DEBUG,  "Observer was removed")
        if (observers.size == 0) {
            Logger.discovery.log(BridgeLogLevel.DEBUG,  "No observers left")
        }
    }

    /**
     * Only notifies observers; the repository is left unchanged.
     */
    private fun onDeviceButtonPressed(result: DiscoveredDevice) {
        Logger.discovery.log(BridgeLogLevel.DEBUG,  "Device button pressed: ${result.bluetoothName}")
        // Observers are copied under the lock and called outside it, so a callback that registers
        // or unregisters does not alter the list being iterated.
        val notifyObservers = lock.withLock { observers.toList() }
        notifyObservers.forEach {
            it.deviceButtonPressed(DeviceDescriptorBridge(result))
        }
    }

    /**
     * Removes the device from the repository before observers hear of it.
     */
    private fun onDeviceDisappeared(result: DiscoveredDevice) {
        Logger.discovery.log(BridgeLogLevel.DEBUG,  "Device disappeared: ${result.bluetoothName}")
        repository.discoveredDevices.remove(result)

        val notifyObservers = lock.withLock { observers.toList() }
        notifyObservers.forEach {
            it.deviceDisappeared(DeviceDescriptorBridge(result))
        }
    }

    /**
     * Each observer receives its own new DeviceDescriptorBridge wrapping the same device.
     */
    private fun onDeviceDiscovered(result: DiscoveredDevice) {
        Logger.discovery.log(BridgeLogLevel.DEBUG,  "Device discovered: ${result.bluetoothName}")
        val notifyObservers = lock.withLock { observers.toList() }
        repository.discoveredDevices.add(result)
        notifyObservers.forEach {
            it.deviceDiscoveredFromBridge(DeviceDescriptorBridge(result))
        }
    }

    /**
     * A success only logs, leaving the waiting start to be released by the state change; a failure
     * records the error and releases it at once.
     */
    private fun onDiscoveryResult(result: AsyncResult<Unit, SMError>) {
        when (result) {
            is AsyncResult.Success -> {
                Logger.discovery.log(BridgeLogLevel.DEBUG,  "Discovery started")
            }
            is AsyncResult.Failure -> {
                Logger.discovery.log(BridgeLogLevel.DEBUG,  "Start discovery failed: ${result.error.description}")
                lock.withLock { failureReason = result.error }
                latch.countDown()
            }
        }
    }

    /**
     * The previous state is taken as the opposite of the new one, so isDiscoveryRunning = true
     * sends (IDLE, RUNNING) and false sends (RUNNING, IDLE). Counting down a latch already at zero
     * has no effect, so repeated state changes are harmless to it.
     */
    private fun onDiscoveryStateChanged(isDiscoveryRunning: Boolean) {
        Logger.discovery.log(BridgeLogLevel.DEBUG,  "Discovery state to isRunning = $isDiscoveryRunning")
        lock.withLock { failureReason = null }
        lock.withLock { observers.toList() }.forEach {
            it.discoveryStateChanged(
                DiscoveryStateBridge(!isDiscoveryRunning),
                DiscoveryStateBridge(isDiscoveryRunning)
            )
        }
        latch.countDown()
    }

    /**
     * Only logs; the device is neither stored in the repository nor passed to observers.
     */
    private fun onDeviceDiscoveredWithError(
        deviceDiscoveredWithError: DiscoveryEvent.DeviceDiscoveredWithError
    ) {
        Logger.discovery.log(
            BridgeLogLevel.DEBUG,
            "Device discovered: " +
                    "${deviceDiscoveredWithError.device?.bluetoothName} " +
                    "with error: ${deviceDiscoveredWithError.error}"
        )
    }

    /**
     * A DeviceDisappeared event whose device is null is dropped without logging.
     */
    private fun onDiscoveryEvent(
        discoveryEvent: DiscoveryEvent
    ) {
        when (discoveryEvent) {
            is DiscoveryEvent.DeviceButtonPressed -> onDeviceButtonPressed(discoveryEvent.device)
            is DiscoveryEvent.DeviceDisappeared -> discoveryEvent.device?.let { onDeviceDisappeared(it) }
            is DiscoveryEvent.DeviceDiscovered -> onDeviceDiscovered(discoveryEvent.device)
            is DiscoveryEvent.DeviceDiscoveredWithError -> onDeviceDiscoveredWithError(discoveryEvent)
        }
    }
}
