package com.galvemex.mobilecore.bluetooth.scan

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter
import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.discovery.DiscoveryLogger
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Scans for hearing devices, which advertise the FroG service.
 */
internal class BluetoothScanner @Inject constructor(
    private val galvemexBluetoothAdapter: GalvemexBluetoothAdapter,
    private val watchScanCallbackFactory: WatchScanCallbackFactory,
    private val logger: DiscoveryLogger,
) {
    /**
     * The advertisements seen while the flow is collected. Fails with [BluetoothDisabledError]
     * when Bluetooth is off and with [BluetoothScanStartError] when the platform refuses the scan.
     */
    fun startScan(): Flow<GalvemexBluetoothAdvertisement> = callbackFlow {
        val scanner = galvemexBluetoothAdapter.scanner
        if (!galvemexBluetoothAdapter.isEnabled() || scanner == null) throw BluetoothDisabledError()

        val callback = watchScanCallbackFactory.create(this)
        val filters = listOf(ScanFilter.Builder().setServiceUuid(ParcelUuid(FrogService.uuid)).build())
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        scanner.startScan(filters, settings, callback)
        logger.logScanStarted()

        awaitClose {
            // The adapter may have been switched off meanwhile, in which case there is no scan to stop.
            if (galvemexBluetoothAdapter.isEnabled()) scanner.stopScan(callback)
            logger.logScanStopped()
        }
    }
}

class BluetoothDisabledError : Exception("Bluetooth is disabled")

/**
 * The platform refused the scan with [errorCode], one of the ScanCallback.SCAN_FAILED_* values.
 */
class BluetoothScanStartError(val errorCode: Int) : Exception("The Bluetooth scan failed to start with error $errorCode")
