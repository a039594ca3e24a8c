/*
 * Bridges the platform's scan callbacks into the callbackFlow of BluetoothScanner.startScan, which
 * creates one callback per collection through WatchScanCallbackFactory and passes in its own
 * producer scope. Each result is converted using the manufacturer data found under
 * MANUFACTURER_ID, and the injected Clock is passed into the advertisement.
 */
package com.galvemex.mobilecore.bluetooth.scan

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement.GalvemexSpecificManufacturerData
import com.galvemex.mobilecore.common.Clock
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.ProducerScope

/**
 * Hands every scan result to [scope] as an advertisement and ends it with
 * [BluetoothScanStartError] when the scan fails.
 */
class WatchScanCallback @AssistedInject constructor(
    @Assisted private val scope: ProducerScope<GalvemexBluetoothAdvertisement>,
    private val clock: Clock,
) : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        // trySend does not suspend; if the buffer is full or the flow is already closed, this
        // result is dropped.
        scope.trySend(result.toAdvertisement())
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        // Batched results are sent one by one in list order, under the same drop rule as single
        // results.
        results.forEach { scope.trySend(it.toAdvertisement()) }
    }

    override fun onScanFailed(errorCode: Int) {
        // Closing with a cause ends the collecting flow with that exception, and the awaitClose
        // block in BluetoothScanner then runs.
        scope.close(BluetoothScanStartError(errorCode))
    }

    /**
     * The manufacturer data is null when the result has no scan record or no entry for
     * MANUFACTURER_ID.
     */
    private fun ScanResult.toAdvertisement() = GalvemexBluetoothAdvertisement(
        bluetoothDevice = device,
        rssi = rssi,
        specificManufacturerData = scanRecord?.getManufacturerSpecificData(MANUFACTURER_ID)
            ?.let { GalvemexSpecificManufacturerData(it) },
        clock = clock,
    )

    companion object {
        /**
         * Company id under which the devices put their data into the advertisement.
         */
        const val MANUFACTURER_ID = 0x0F5A
    }
}

@AssistedFactory
interface WatchScanCallbackFactory {
    fun create(scope: ProducerScope<GalvemexBluetoothAdvertisement>): WatchScanCallback
}
