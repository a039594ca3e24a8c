/*
 * Reports Bluetooth adapter on/off changes to registered observers. The first registration hooks
 * this instance into BluetoothStackAdapter through initialize(this, null). Removing the last
 * observer, or calling dispose, unhooks it with initialize(null, null). Each state change becomes
 * a single enabled flag and is delivered to a copy of the observer list. isEnabled reads the
 * adapter directly, whether or not anyone is registered.
 */
package com.galvemex.mobilecore

import java.util.ArrayList

/** Internal class for implementing a [BluetoothAdapterService] used in this mobile core. */
internal class BluetoothAdapterServiceImpl : BluetoothAdapterService, BluetoothAdapterCallback {

  private val observers: ArrayList<BluetoothAdapterService.Observer> = ArrayList()
  internal val btAdapterLock: Any = Any()
  /**
   * Set only by get. Reading isEnabled or registering before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var bluetoothStackAdapter: BluetoothStackAdapter

  override val isEnabled: Boolean
    get() = bluetoothStackAdapter.adapterState == BluetoothAdapterState.ENABLED

  override fun registerObserver(observer: BluetoothAdapterService.Observer) {
    synchronized(btAdapterLock) {
      // Duplicates are ignored, so initialize runs only when the list goes from empty to one.
      if (!observers.contains(observer)) {
        observers.add(observer)

        // Start receiving state changes if observers are added
        if (observers.size == 1) {
          bluetoothStackAdapter.initialize(this, null)
        }
      }
    }
  }

  override fun unregisterObserver(observer: BluetoothAdapterService.Observer) {
    synchronized(btAdapterLock) {
      if (observers.contains(observer)) {
        observers.remove(observer)

        // Stop receiving state changes if no more observers are present
        if (observers.size == 0) {
          bluetoothStackAdapter.initialize(null, null)
        }
      }
    }
  }

  override fun onBluetoothAdapterStateChanged(
      oldState: BluetoothAdapterState,
      newState: BluetoothAdapterState
  ) {
    // Any state other than ENABLED is reported as false, and the old state is dropped.
    val enabled = newState == BluetoothAdapterState.ENABLED
    // The copy is taken under the lock and observers run outside it. An observer can therefore
    // register or unregister during its callback without touching the list being walked.
    val snapshot = synchronized(btAdapterLock) { ArrayList(observers) }
    snapshot.forEach { it.onBluetoothAdapterStateChanged(enabled) }
  }

  fun dispose() {
    synchronized(btAdapterLock) {
      // The adapter is hooked only while observers exist, so it is unhooked only in that case.
      if (observers.isNotEmpty()) {
        bluetoothStackAdapter.initialize(null, null)
      }
      observers.clear()
    }
    instance = null
  }

  companion object {
    var instance: BluetoothAdapterServiceImpl? = null
      /**
       * The first call fixes the adapter. Later calls return the same instance and ignore their
       * argument.
       */
      fun get(adapter: BluetoothStackAdapter): BluetoothAdapterServiceImpl {
        if (instance == null) {
          instance = BluetoothAdapterServiceImpl()
          instance!!.bluetoothStackAdapter = adapter
        }
        return instance as BluetoothAdapterServiceImpl
      }
  }
}
