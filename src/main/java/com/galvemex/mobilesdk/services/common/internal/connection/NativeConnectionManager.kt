/*
 * Keeps one native connection per paired device and decides, under that connection's mutex,
 * whether a caller may register a ConnectionInterest in it. Connections are created lazily through
 * the factory, each in a child of the manager's scope. Each created connection also runs a
 * collector that logs a snapshot of all interests whenever the device connects or disconnects.
 * Granted interests are held only as weak references, so released or collected ones drop out of
 * the snapshot. disposeDevices removes connections, so a later request for that device builds a
 * new one.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.connection.ConfidentialityLevel
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.IntegrityLevel
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.childScope
import com.galvemex.mobilesdk.common.internal.logging.LogExtensions
import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.extensions.isExclusive
import com.galvemex.mobilesdk.services.common.internal.extensions.toConnectionOptions
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsTrackerImpl
import com.galvemex.mobilesdk.services.mobilecore.extensions.serial
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 * clientId is passed into every conversion of SDK options to connection options, both at creation
 * and on each granted interest.
 */
internal class NativeConnectionManager(
    private val clientId: UInt,
    private val scope: CoroutineScope,
    private val connectionAnalyticsTracker: ConnectionAnalyticsTrackerImpl?,
    private val nativeDeviceConnectionFactory: NativeDeviceConnectionFactory = NativeDeviceConnectionFactory()
) {
    // Concurrent map is used because two different coroutines could be trying to connect to the same device
    // in parallel
    private val deviceConnections = ConcurrentHashMap<PairedDevice, NativeDeviceConnection>()

    // This flow needs to be thread-safe
    private val connectionInterests = MutableStateFlow<List<WeakReference<ConnectionInterest>>>(emptyList())

    /**
     * Registers the interest in a device if there is no active exclusive interest in it and it can allow a new
     * subscription according to the provided [sdkConnectionOptions]. Returns a `success` Result if the interest
     * was successfully registered, a `failure` Result if it was not possible to register the interest.
     */
    @Suppress("ReturnCount")
    suspend fun showInterestInConnection(
        pairedDevice: PairedDevice,
        serviceName: String,
        sdkConnectionOptions: SdkConnectionOptions = defaultOptions
    ): Result<ConnectionInterest> {
        // Get or create the connection for the device
        val connection = deviceConnections.computeIfAbsent(pairedDevice) {
            // Concurrent callers for the same device share a single creation here, so the
            // connection is built with the options of whichever request arrives first; later
            // requests still set openOptions below.
            createDeviceConnection(pairedDevice, sdkConnectionOptions)
        }

        // Holding this per-device mutex makes the checks and the registration below one step, so
        // two requests cannot both pass the exclusivity checks before either has subscribed.
        connection.mutex.withLock {
            PrivacyLoggerImpl.debug(
                connection.TAG,
                *LogExtensions.toTagLog(SerialNumber(connection.nativeDevice.serial)),
                Public("Showing interest in connecting to device")
            )

            // The checks run in order: an existing exclusive holder rejects every request, then an
            // exclusive request is rejected if anyone is already subscribed, then non-default
            // shared options are rejected.
            if (connection.isConnectionInExclusiveAccess()) {
                logInterestSnapshot()
                return Result.failure(IllegalStateException("Device has an active exclusive connection"))
            }

            if (connection.hasActiveSubscriptions() && sdkConnectionOptions.isExclusive) {
                logInterestSnapshot()
                return Result.failure(
                    IllegalStateException("Exclusive access not allowed due to an active connection")
                )
            }

            // Allow a new interest with the default options, or with any options when requesting an exclusive
            // connection
            if (sdkConnectionOptions == defaultOptions || sdkConnectionOptions.isExclusive) {
                // Each granted interest overwrites openOptions with its own converted options, so
                // the most recent grant decides them.
                connection.openOptions = sdkConnectionOptions.toConnectionOptions(clientId)

                // The count is read before the interest exists so the wait below can tell when
                // exactly one new subscriber has arrived.
                val previousSubscriptionCount = connection.interestFlow.subscriptionCount.value
                val interest = ConnectionInterest(
                    connection.nativeDevice,
                    serviceName,
                    connection.interestFlow,
                    connection.mutex,
                    scope
                )
                // Suspends, still holding the mutex, until the interest's subscription shows up,
                // for example from 2 to 3. The count already includes the new interest before the
                // next caller can run its checks.
                connection.interestFlow.subscriptionCount.first {
                    it == previousSubscriptionCount + 1
                }
                // The update may rerun its lambda on contention, and each run also prunes
                // references whose interest was collected or released.
                connectionInterests.update {
                    val aliveInterests = it.filter { reference -> reference.get()?.isReleased == false }
                    aliveInterests + WeakReference(interest)
                }
                return Result.success(interest)
            }

            // Reached only for non-default options on a non-exclusive request.
            logInterestSnapshot()
            return Result.failure(
                IllegalStateException(
                    "Cannot use different options than the default ones when not requesting an exclusive connection"
                )
            )
        }
    }

    private fun createDeviceConnection(
        pairedDevice: PairedDevice,
        options: SdkConnectionOptions
    ): NativeDeviceConnection {
        // The connection and the state collector below share this child scope rather than the
        // manager's own scope.
        val connectionScope = scope.childScope()
        val connection = nativeDeviceConnectionFactory.create(
            pairedDevice,
            options.toConnectionOptions(clientId),
            connectionScope
        )

        // Throws if the paired device has no mobile core device, and then nothing is stored.
        val device = pairedDevice.mobileCoreDevice!!

        // Logs a snapshot on each Connected or Disconnected state. This collector runs in the
        // connection's child scope.
        device.connection.state
            .filter { it is Connection.ConnectionState.Connected || it is Connection.ConnectionState.Disconnected }
            .onEach {
                logInterestSnapshot()
            }.launchIn(connectionScope)

        // Analytics tracking is optional and skipped when no tracker was supplied.
        connectionAnalyticsTracker?.trackConnectionState(device, connection)
        return connection
    }

    /**
     * Devices with no stored connection are ignored, and a removed connection is no longer
     * reachable from this map.
     */
    fun disposeDevices(devices: Set<PairedDevice>) =
        devices
            .forEach { pairedDevice ->
                deviceConnections.remove(pairedDevice)
                    ?.dispose()
            }

    companion object {
        /**
         * Stored as whole seconds in a UShort, giving 80 for the server lock and 40 for atomic
         * access.
         */
        private val SERVER_LOCK_TIMEOUT = 80.seconds
        private val ATOMIC_ACCESS_TIMEOUT = 40.seconds
        val defaultConnectionParameters = SdkConnectionParameters(
            serverLockTimeoutInSec = SERVER_LOCK_TIMEOUT.inWholeSeconds.toUShort(),
            atomicAccessTimeoutInSec = ATOMIC_ACCESS_TIMEOUT.inWholeSeconds.toUShort(),
            confidentiality = ConfidentialityLevel.HEALTH_DATA,
            integrity = IntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE,
            sslKeyHandle = null
        )
        /**
         * Requests are compared to this value with == to decide whether non-exclusive options are
         * acceptable.
         */
        val defaultOptions = SdkFullyBootedOptions(
            connectionParameters = defaultConnectionParameters
        )
    }

    internal fun logInterestSnapshot() {
        // Keeps only interests that are still reachable and not released, and turns an empty
        // result into null so the fallback message is used.
        val interestsForDevice = connectionInterests.value.mapNotNull { weakReference ->
            weakReference.get()
        }.filter { connectionInterest ->
            !connectionInterest.isReleased
        }.ifEmpty { null }

        // Groups interests by device serial and takes the connection state from the first interest
        // of each group. For example, two interests on one device and one on another give two
        // message groups, which the fold flattens into one array.
        val messages = if (interestsForDevice != null) {
            interestsForDevice.groupBy { it.nativeDevice.serial }
                .map { (serial, interests) ->
                    arrayOf(
                        Public("\n"),
                        *LogExtensions.toTagLog(SerialNumber(serial)),
                        Public(
                            "\nConnection state: ${interests.first().connectionState.value}\n" +
                                "Services interested: [${interests.joinToString { "${it.serviceName}@${it.id}" }}])"
                        )
                    )
                }
                .fold(emptyArray<LogMessage>()) { accumulated, deviceMessages -> accumulated + deviceMessages }
        } else {
            // Logged when no live interest remains in any device.
            arrayOf<LogMessage>(Public("No interest in any device"))
        }
        PrivacyLoggerImpl.debug(
            TAG,
            Public("Current connections:"),
            *messages
        )
    }
}
