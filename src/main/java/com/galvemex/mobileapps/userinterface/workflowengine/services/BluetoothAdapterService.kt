package com.galvemex.mobileapps.userinterface.workflowengine.services

import com.galvemex.mobileapps.hdpairingservices.BluetoothAdapterIsEnabledObserver
import com.galvemex.mobileapps.hdpairingservices.PairingError
import com.galvemex.mobileapps.requiredinterface.BluetoothAdapterWorkflowServiceAsync
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import java.lang.ref.WeakReference

class BluetoothAdapterService
/**
 * Constructor
 * @param bluetoothAdapterWorkflowServiceAsync the service to interact with
 */
    (private val bluetoothAdapterWorkflowServiceAsync: BluetoothAdapterWorkflowServiceAsync) {
    /**
     * Returns the last known state of the adapter
     * @return the last known enable sate of the adapter
     */
    var enabledState: Boolean? = null
        // Stays null until the first result arrives on the main thread; onIsEnabledResult may also
        // set it back to null.
        private set
    /**
     * Returns the observer registered to recieve events from the this service
     */
    private val bluetoothAdapterObserver: BluetoothAdapterObserver
    private val observers: ArrayList<(Boolean) -> Unit>

    init {
        // The adapter observer is registered before the first query, so a state change during that
        // query also updates enabledState.
        bluetoothAdapterObserver = BluetoothAdapterObserver(this)
        observers = ArrayList()
        bluetoothAdapterWorkflowServiceAsync.registerObserverAsync(bluetoothAdapterObserver)
        isEnabledAsync()
    }

    /**
     * Make sure the observer is unrerigsted on destroy
     */
    protected fun finalize() {
        bluetoothAdapterWorkflowServiceAsync.unregisterObserverAsync(bluetoothAdapterObserver)
    }

    /**
     * Registers an observer to observe when enabling the adapter is finished
     * @param observer the observer
     */
    fun registerObserver(observer: (Boolean) -> Unit) {
        // Duplicates are allowed; a lambda added twice is invoked twice per event.
        observers.add(observer)
    }

    /**
     * Unregisters an observer to observe when enabling the adapter is finished
     * @param observer the observer
     */
    fun unregisterObserver(observer: (Boolean) -> Unit) {
        // Needs the same lambda instance that was registered; removes only its first occurrence.
        observers.remove(observer)
    }

    /**
     * Asynchronously check if the adapter is enabled
     */
    fun isEnabledAsync() {
        val bluetoothAdapterIsEnabledObserver = object : BluetoothAdapterIsEnabledObserver() {
            override fun onIsEnabledResult(isEnabled: Boolean?) {
                // Updates state only; registered observers are not told about this result.
                ThreadHelper.postOnMainThread { enabledState = isEnabled }
            }
        }
        bluetoothAdapterWorkflowServiceAsync.isEnabledAsync(bluetoothAdapterIsEnabledObserver)
    }

    /**
     * Asynchronously enable the adapter
     */
    fun enableAdapterAsync() {
        // A new result observer per call; each result notifies every registered observer.
        val enableObserver = BluetoothAdapterEnableAdapterObserver(this)
        bluetoothAdapterWorkflowServiceAsync.enableAdapterAsync(enableObserver)
    }

    /**
     * Observer to handle the result of the enabled adapter request
     */
    private class BluetoothAdapterEnableAdapterObserver(private val bluetoothAdapterService: BluetoothAdapterService) : com.galvemex.mobileapps.hdpairingservices.BluetoothAdapterEnableAdapterObserver() {
        override fun onEnableAdapterResult(enabled: Boolean) {
            ThreadHelper.postOnMainThread {
                bluetoothAdapterService.enabledState = enabled
                // Observers must not register or unregister from inside this callback, or the
                // ArrayList iterator throws ConcurrentModificationException.
                for (executable in bluetoothAdapterService.observers) {
                    executable.invoke(enabled)
                }
            }
        }
    }

    /**
     * Observer to handle bluetooth adapter events
     */
    private class BluetoothAdapterObserver(bluetoothAdapterService: BluetoothAdapterService) : com.galvemex.mobileapps.hdpairingservices.BluetoothAdapterObserver() {
        private val bluetoothAdapterServiceRef = WeakReference(bluetoothAdapterService)

        override fun stateChanged(enabledState: Boolean) {
            val bluetoothAdapterService = bluetoothAdapterServiceRef.get() ?: return
            ThreadHelper.postOnMainThread {
                // Same main-thread post as enable results, so enabledState is written only on the
                // main thread.
                bluetoothAdapterService.enabledState = enabledState
                for (executable in bluetoothAdapterService.observers) {
                    executable.invoke(enabledState)
                }
            }
        }

        override fun onError(pairingError: PairingError) {

        }
    }
}
