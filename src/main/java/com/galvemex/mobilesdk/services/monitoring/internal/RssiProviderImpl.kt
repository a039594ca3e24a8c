/*
 * Runs periodic RSSI reads for sets of paired devices and hands each round to a caller's callback,
 * keyed by a random UUID per observation. A start request checks service state, device membership,
 * interval and overlap, then launches a looping coroutine and stores its job with its devices.
 * Stopping cancels and drops that job; when no jobs remain, or the service reports stopping or
 * stopped, the service-state observer is released.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.monitoring.RssiEvent
import com.galvemex.mobilesdk.services.monitoring.RssiProvider
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.time.measureTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Lower bound in milliseconds for the read interval, so 99 is rejected and 100 accepted.
 */
private const val MIN_READ_INTERVAL = 100

internal class RssiProviderImpl(
    private val service: MonitoringServiceImpl,
    coroutineContext: CoroutineContext
) : CoroutineScope, RssiProvider {

    /**
     * A fresh Job with no parent replaces any job in the given context, so cancelling this context
     * in dispose ends every read loop here without touching the caller's job.
     */
    override val coroutineContext: CoroutineContext =
        coroutineContext + (Dispatchers.IO + Job())

    private val handler: Handler = service.handler

    /**
     * Each active observation's job and the devices it reads; sanityChecks uses these sets to keep
     * a device in at most one observation.
     */
    private val rssiReadJobs = mutableMapOf<UUID, Pair<Job, Set<PairedDevice>>>()
    private var serviceStatesObserverToken: ObserverToken? = null

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize RssiProvider."))
    }

    override fun startObservingRssi(
        readInterval: Int,
        devices: Set<PairedDevice>,
        event: (RssiEvent) -> Unit
    ): Result<UUID, SMError> =
        handler.syncCond {
            val uuid = UUID.randomUUID()
            // Registration comes before validation, so a rejected request can still leave the
            // observer registered with no job running.
            registerForServiceStateChanges()

            val sanityCheckResult = sanityChecks(readInterval, devices, uuid)
            if (sanityCheckResult is Result.Failure) {
                return@syncCond sanityCheckResult
            }

            // Stored before returning so a later stop or overlap check sees this observation.
            rssiReadJobs[uuid] = readRssiEvery(readInterval.toLong(), devices, event, uuid)
            return@syncCond Result.Success(uuid)
        }

    private fun readRssiEvery(
        readIntervalMs: Long,
        devices: Set<PairedDevice>,
        event: (RssiEvent) -> Unit,
        uuid: UUID
    ) = launch {
        while (isActive) {
            val readTime = measureTime { readRssi(devices, uuid, event) }.inWholeMilliseconds
            // Subtracting the read time keeps rounds about one interval apart: an interval of 500
            // and a 120 ms read give a 380 ms delay, and a read slower than the interval gives
            // zero or less, which delay treats as no wait.
            delay(delayTime(readTime, readIntervalMs))
        }
    } to devices

    private fun delayTime(
        readTime: Long,
        readIntervalMs: Long
    ) = readIntervalMs - readTime

    private fun sanityChecks(
        readIntervalMs: Int,
        devices: Set<PairedDevice>,
        uuid: UUID
    ): Result<UUID, SMError> {
        // Checks run in this order and the first failing one decides the returned error.
        service.throwIfDisposed(TAG, "startObservingRssi()")

        if (service.serviceState.value != ServiceState.RUNNING) {
            val msg = "Failed to startObservingRSSI(), reason: service not running"
            PrivacyLoggerImpl.verbose(TAG, Public(msg))
            return Result.Failure(
                SMError.InvalidRequest(InvalidRequestReason.InvalidState(msg))
            )
        }

        if (!service.devices.value.containsAll(devices)) {
            val msg = "Failed to startObservingRSSI(), reason: invalid devices"
            PrivacyLoggerImpl.verbose(TAG, Public(msg))
            return Result.Failure(
                SMError.InvalidRequest(InvalidRequestReason.InvalidState(msg))
            )
        }

        if (readIntervalMs < MIN_READ_INTERVAL) {
            val msg = "Read interval too small. Minimum read interval is $MIN_READ_INTERVAL"
            PrivacyLoggerImpl.verbose(TAG, Public(msg))
            return Result.Failure(
                SMError.InvalidArgument(InvalidArgumentReason.OutOfRange(msg))
            )
        }

        // Any shared device rejects the whole request: while {A, B} is observed, asking for {B, C}
        // fails even though C is free.
        if (rssiReadJobs.values.map { it.second }.flatten().intersect(devices).isNotEmpty()) {
            val msg = "Failed to startObservingRssi(), reason: already observing"
            PrivacyLoggerImpl.verbose(TAG, Public(msg))
            return Result.Failure(
                SMError.InvalidRequest(InvalidRequestReason.InvalidState(msg))
            )
        }

        return Result.Success(uuid)
    }

    private fun registerForServiceStateChanges() {
        if (serviceStatesObserverToken == null) {
            // Only one observer at a time; later starts reuse this token.
            serviceStatesObserverToken = service.serviceState.register(::stopObservingIfServiceStopped)
        }
    }

    private fun stopObservingIfServiceStopped(state: ServiceState) {
        when (state) {
            ServiceState.STOPPING,
            ServiceState.STOPPED -> stopAllObservingRssi()
            else -> {
            }
        }
    }

    override fun stopObservingRssi(uuid: UUID) {
        handler.syncCond {
            // An unknown UUID cancels nothing, but the empty-map check below still runs.
            rssiReadJobs[uuid]?.first?.cancel()
            rssiReadJobs.remove(uuid)
            if (rssiReadJobs.isEmpty()) {
                unregisterForServiceStateChanges()
            }
        }
    }

    private suspend fun readRssi(
        devices: Set<PairedDevice>,
        uuid: UUID,
        event: (RssiEvent) -> Unit
    ) = coroutineScope {

        PrivacyLoggerImpl.info(TAG, Public("Start readRssi()"))

        // Devices are read one after another, so a round lasts about the sum of all read times.
        val rssiResults = devices.map {
            readRssi(it)
        }

        // One event per round carries every device's outcome, failures included.
        event(
            RssiEvent(
                uuid,
                rssiResults.associate { it.first to it.second.toAsyncResult() }
            )
        )
    }


    private suspend fun readRssi(
        device: PairedDevice
    ): Pair<PairedDevice, RssiResult> {

        // A missing internal device becomes a failed entry instead of ending the loop.
        val mobileCoreDevice = device.mobileCoreDevice
            ?: return getRssiFailure(device, Exception("Internal device is null"))

        PrivacyLoggerImpl.info(TAG, Public("Start readRssiNative()"))

        // Success gives a reading with no error, failure an error with no reading.
        return mobileCoreDevice.connection.readRssi().fold(
            onSuccess = {
                device to RssiResult(result = it, error = null)
            },
            onFailure = {
                getRssiFailure(device, error = it)
            }
        )
    }

    private fun getRssiFailure(
        device: PairedDevice,
        error: Throwable
    ): Pair<PairedDevice, RssiResult> = device to RssiResult(
        result = null,
        error = error
    )

    private fun stopAllObservingRssi() {
        // Copy the keys, stopObservingRssi removes entries from the map
        rssiReadJobs.keys.toList().forEach {
            stopObservingRssi(it)
        }
    }

    internal fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose RssiProvider."))
        // The state observer is unregistered before the scope is cancelled, also when a rejected
        // start left it registered without any read running.
        stopAllObservingRssi()
        handler.syncCond { unregisterForServiceStateChanges() }
        coroutineContext.cancel()
    }

    private fun unregisterForServiceStateChanges() {
        // Clearing the token lets the next start register again.
        serviceStatesObserverToken?.unregister()
        serviceStatesObserverToken = null
    }
}
