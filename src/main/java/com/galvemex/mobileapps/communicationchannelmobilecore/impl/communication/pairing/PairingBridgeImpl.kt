/*
 * Runs one pairing attempt synchronously on top of the callback-based PairingService. pair calls
 * startPairing, which finds the descriptor's serial number in the discovered-device repository and
 * starts the service. The event callback stores a success or failure Result and releases a
 * one-shot latch, which pair waits on for up to 90 seconds. The Result is shared between callback
 * threads and the waiting thread under lock. A failed start is retried every second until the
 * latch is released.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.pairing

import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogLevel
import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceDescriptorBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.PairingErrorReason
import com.galvemex.mobileapps.communicationchannelmobilecore.PairingResult
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.connection.DeviceHandle
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.devicerepository.PairedDeviceError
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery.DiscoveredDeviceRepository
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.logging.Logger
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.pairing.PairingService
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.time.delay
import org.json.JSONObject

/**
 * Implementation of the pairing bridge.
 */
class PairingBridgeImpl(
    private val repository: DiscoveredDeviceRepository,
    private val service: PairingService,
    private val descriptor: DeviceDescriptorBridge
) {

    /**
     * Set by whichever path ends the attempt: serialized handle bytes on success, or an exception
     * carrying the reason on failure.
     */
    private var pairingResult: Result<ByteArray>? = null

    /**
     * Count of one: the first countDown wakes pair, and a count of zero also tells pending retries
     * to stop.
     */
    private val latch = CountDownLatch(1)

    private val lock = ReentrantLock()

    private val timeout = 90L

    /**
     * Pair a device with the provided descriptor.
     */
    fun pair(): PairingResult {
        val serialNumber = descriptor.serialNumber

        startPairing()

        // Blocks the calling thread, and false means 90 seconds passed before any path counted
        // down.
        val success = latch.await(timeout, TimeUnit.SECONDS)
        if (!success) {
            Logger.pairing.log(BridgeLogLevel.ERROR, "Pairing time out for serialNumber $serialNumber")
            // Bringing the count to zero here makes a retry coroutine that is still in its
            // one-second delay return instead of starting the service again.
            latch.countDown()
            service.stop()
            // Every error path needs a non-null serial number on the descriptor, since !! throws
            // otherwise.
            return PairingResult(PairingErrorReason.OPERATION_TIMEOUT, serialNumber!!)
        }

        val result = lock.withLock { pairingResult }
        if (result == null) {
            Logger.pairing.log(BridgeLogLevel.ERROR, "Pairing failed for serialNumber $serialNumber")

            return PairingResult(PairingErrorReason.UNKNOWN, serialNumber!!)
        }

        // The JSON parse serves only the debug log, and JSONObject throws if the bytes are not
        // valid JSON. A failure goes through PairingResult(Throwable, String), which maps
        // PairingFailedException to its SDK reason and anything else to UNKNOWN.
        return result.fold(
            onSuccess = {
                val json = JSONObject(String(it, Charsets.UTF_8))

                Logger.pairing.log(BridgeLogLevel.DEBUG, "Returning handle of:\n ${json.toString()}")

                PairingResult(it)
            },
            onFailure = {
                Logger.pairing.log(BridgeLogLevel.ERROR, "Pairing failed for serialNumber $serialNumber")

                PairingResult(it, serialNumber!!)
            }
        )
    }
    /**
     * Start the pairing process.
     */
    private fun startPairing() {
        val serialNumber = descriptor.serialNumber

        Logger.pairing.log(BridgeLogLevel.DEBUG, "Request to pair device with serialNumber $serialNumber")

        // The lookup runs again on every retry, so a device that has left the discovered list ends
        // the attempt with PairedDeviceErrorException, which pair reports as UNKNOWN.
        val pairedDevice = repository.discoveredDevices.firstOrNull { it.serialNumber == serialNumber }
        if (pairedDevice == null) {
            Logger.pairing.log(BridgeLogLevel.DEBUG, "Invalid discovered device")
            lock.withLock { pairingResult = Result.failure(PairedDeviceErrorException(PairedDeviceError.UNKNOWN)) }
            latch.countDown()
            return
        }

        service.start(listOf(pairedDevice), { this.handlePairingEvent(it) }, { this.pairingStartResult(it) })
    }

    /**
     * Handle the pairing event.
     */
    private fun handlePairingEvent(result: AsyncResult<PairedDevice, SMError.PairingFailure>) {
        Logger.pairing.log(BridgeLogLevel.DEBUG, "Pairing event received")

        when(result) {
            is AsyncResult.Success -> {
                Logger.pairing.log(BridgeLogLevel.DEBUG, "Pairing succeeded for serialNumber ${result.result.serialNumber}")

                val handle = result.result.getDeviceHandle()
                // The result is stored before the latch is released, so pair reads it under the
                // same lock once it wakes.
                lock.withLock { pairingResult = Result.success(handle.serialize()) }
                latch.countDown()
            }
            is AsyncResult.Failure -> {
                Logger.pairing.log(BridgeLogLevel.DEBUG, "Pairing failed for serialNumber ${result.error.device.serialNumber} with reason ${result.error}")
                lock.withLock { pairingResult = Result.failure(PairingFailedException(result.error)) }
                latch.countDown()
            }
        }
    }

    /**
     * Gets the device handle for a paired device.
     */
    private fun PairedDevice.getDeviceHandle(): DeviceHandle {
        return DeviceHandle(serialNumber)
    }

    private fun pairingStartResult(result: AsyncResult<Unit, SMError>) {
        Logger.pairing.log(BridgeLogLevel.DEBUG, "Pairing start event received")

        when(result) {
            is AsyncResult.Success -> {
                Logger.pairing.log(BridgeLogLevel.DEBUG, "Pairing started successfully.")
            }

            is AsyncResult.Failure -> {
                Logger.pairing.log(BridgeLogLevel.DEBUG, "Pairing start failed: ${result.error}")

                // Retry starting the pairing after a short delay
                GlobalScope.launch(Dispatchers.IO) {
                    delay(Duration.ofSeconds(1))

                    // Skips the restart once a result or the timeout has ended the attempt.
                    // Otherwise each further start failure schedules another retry.
                    if (latch.count == 0L) return@launch
                    startPairing()
                }
            }
        }
    }
}
