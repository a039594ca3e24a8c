/*
 * Pairs a Bluetooth device and saves it to the device repository, letting only one pairing run at
 * a time. pair moves onto a context built from masterJob and the IO dispatcher, waits for the
 * mutex, pauses discovery, then retries router initialization plus the handler's pairing. On
 * success it saves the device and returns the save result. Any exception is logged and returned as
 * a failed Result, and router disposal and discovery resume follow in every case.
 */
package com.galvemex.mobilecore.bluetooth.pairing

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.repository.DeviceRepositoryImpl
import com.galvemex.mobilecore.discovery.DiscoveryServiceImpl
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.createCoroutineContext
import com.galvemex.mobilecore.utils.retryOnFailure
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@Singleton
class PairingService @Inject internal constructor(
    private val galvemexPairingHandler: GalvemexPairingHandler,
    private val pairingLogger: PairingLogger,
    private val discoveryService: DiscoveryServiceImpl,
    private val deviceRepositoryImpl: DeviceRepositoryImpl,
    private val masterJob: Job,
    @Named("IoDispatcher")
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Shared by every pair call on this singleton, so concurrent calls queue here. The enqueued
     * log fires before the wait and the starting log after it.
     */
    private val mutex = Mutex()

    internal suspend fun pair(
        protocolRouter: ProtocolRouter,
        galvemexBluetoothDevice: GalvemexBluetoothDevice,
        storableDevice: StorableDevice,
    ): Result<Device> {
        return withContext(createCoroutineContext(masterJob, ioDispatcher)) {
            pairingLogger.logPairingOperationEnqueued(storableDevice.serialNumber())
            mutex.withLock {
                pairingLogger.logDeviceStartingPairing(storableDevice.serialNumber())
                try {
                    // Discovery stays paused for the whole attempt and is resumed in the finally
                    // block, even when pairing throws.
                    discoveryService.pause()
                    // Two tries of initialization plus pairing, each wrapping two initialization
                    // tries, so initializeState can run up to 4 times. getOrThrow sends the last
                    // failure into the catch below.
                    retryOnFailure(totalTries = 2, onEachFailure = { _, _, e -> pairingLogger.logRetryPairingError(storableDevice.serialNumber(), e) }) {
                        initializeProtocolRouterWithRetry(protocolRouter, storableDevice)
                        galvemexPairingHandler.pair(protocolRouter, galvemexBluetoothDevice)
                    }.getOrThrow()
                    // A failed save is thrown as PairingStoringDeviceError, so the catch turns it
                    // into a failed Result.
                    deviceRepositoryImpl.saveDevice(storableDevice).onSuccess {
                        pairingLogger.logDevicePairedSuccessfully(storableDevice.serialNumber())
                    }.onFailure {
                        throw PairingStoringDeviceError(it)
                    }
                } catch (e: Exception) {
                    pairingLogger.logDeviceErrorPairing(storableDevice.serialNumber(), e)
                    Result.failure(e)
                } finally {
                    // Runs after success or failure, while the mutex is still held.
                    protocolRouter.disposeState()
                    discoveryService.resume()
                }
            }
        }
    }

    internal fun StorableDevice.serialNumber(): String = deviceDescriptor.serialNumber.toString()

    /**
     * A failure after both tries is wrapped in PairingConnectionError, which the outer retry in
     * pair treats as a failed attempt.
     */
    private suspend fun initializeProtocolRouterWithRetry(protocolRouter: ProtocolRouter, storableDevice: StorableDevice) {
        retryOnFailure(
            totalTries = 2,
            onEachFailure = { _, _, throwable -> pairingLogger.logRetryConnectionError(storableDevice.serialNumber(), throwable) },
            action = { protocolRouter.initializeState() }
        ).onFailure {
            throw PairingConnectionError(it)
        }
    }

    private fun Result<Device>.andLogResult(storableDevice: StorableDevice): Result<Device> {
        onSuccess {
            pairingLogger.logDevicePairedSuccessfully(storableDevice.serialNumber())
        }
        onFailure { exception ->
            pairingLogger.logDeviceErrorPairing(storableDevice.serialNumber(), exception)
        }
        return this
    }
}
