/*
 * Runs the SDK's discovery and pairing services end to end against the device in a
 * MobileCoreSession under Robolectric, and adds one case where the device repository fails on
 * removal. Work runs both on an IO-dispatched scope and on the main looper, so every wait goes
 * through runUntil. runUntil keeps the session device advertising and advances the main looper
 * until a condition holds. The first test hands the first device that discovery reports to the
 * pairing service, checks the Bluetooth bond and the paired list, then removes the device and
 * checks that the core repository is empty. The second test builds PairingServiceImpl directly so
 * that its repository can be replaced.
 */
package com.galvemex.mobilesdk.services.pairing

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.repository.DeviceRepository
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.offlineRequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultAnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.ClientIdProvider
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.contextidlogger.DeviceContextLoggerImpl
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.factories.discovery.DiscoveryServiceFactory
import com.galvemex.mobilesdk.services.factories.pairing.PairingServiceFactory
import com.galvemex.mobilesdk.services.mobilecore.extensions.toPairedDevice
import com.galvemex.mobilesdk.services.pairing.internal.PairingServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK pairs the discovered stand-in hearing device (bonded, stored as paired) and unpairs it. */
@RunWith(RobolectricTestRunner::class)
class PairingServiceTest {
    /**
     * The logger is set inside the first field's initializer, so it is in place before any later
     * field or test body runs.
     */
    private val session = MobileCoreSession().also { PrivacyLoggerImpl.setLogger(DefaultLogger()) }
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings; tearDown
     * cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One preferences file serves the discovery context logger, ClientIdProvider and the pairing
     * service alike.
     */
    private val prefs = session.context.getSharedPreferences("sdk-test", Context.MODE_PRIVATE)
    private val requiredInterface = offlineRequiredInterface(session.context)

    @After
    fun tearDown() {
        // The scope is cancelled before the session closes, so no SDK coroutine keeps running
        // against a closed session.
        scope.cancel()
        session.close()
    }

    /**
     * Polls for at most 20 000 ms of wall time and returns quietly on timeout, leaving the
     * assertions that follow to fail. Each round re-advertises, advances the main looper's clock
     * by 50 ms so posted callbacks run, and sleeps 20 ms so IO threads can progress, which gives
     * roughly 285 rounds before the deadline.
     */
    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            session.device.advertise()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun pairsTheDiscoveredDeviceAndUnpairsIt() {
        // The lambda runs only when a service first reads the lazy value, so the core library is
        // fetched from the session on first use.
        val core = lazy { session.lib }
        val discovery = DiscoveryServiceFactory.create(
            requiredInterface, core, scope, DeviceContextLoggerImpl(DefaultAnalyticsLogger(), prefs), null
        )
        // A concurrent list, because the listener may be called off the test thread while the test
        // reads it.
        val found = CopyOnWriteArrayList<DiscoveryEvent.DeviceDiscovered>()
        discovery.start({ if (it is DiscoveryEvent.DeviceDiscovered) found.add(it) })
        // Discovery is stopped once the first discovered event arrives; only found.first() is used
        // afterwards.
        runUntil { found.isNotEmpty() }
        discovery.stop()

        // The RemoteControlFactory is built from the same required interface, with its info
        // repository wrapped in the forward-compatibility decorator.
        val pairing = PairingServiceFactory.create(
            requiredInterface,
            RemoteControlFactory(
                session.context, handler, DefaultAnalyticsLogger(),
                InfoRepositoryForwardCompatibilityDecorator(requiredInterface.infoRepository),
                requiredInterface.fittingStateClientConfiguration, requiredInterface.networkConfig
            ),
            { false }, {}, core, scope, prefs,
            NativeConnectionManager(ClientIdProvider(prefs).clientId, scope, null), null
        )
        // events gathers the per-device pairing results typed with PairedDevice, and started
        // gathers the Unit result of start itself.
        val events = CopyOnWriteArrayList<AsyncResult<PairedDevice, SMError.PairingFailure>>()
        val started = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        pairing.start(listOf(found.first().device), { events.add(it) }, { started.add(it) })
        // The test waits on both conditions because the callback and the pairedDevices flow can
        // update at different moments.
        runUntil { events.isNotEmpty() && pairing.pairedDevices.value.isNotEmpty() }

        // single() also fails if start reported more than once.
        assertTrue(started.single() is AsyncResult.Success)
        val paired = (events.single() as AsyncResult.Success).result
        assertEquals(found.first().device.serialNumber, paired.serialNumber)
        // The bond state is read from the session device's BluetoothDevice, so pairing must have
        // bonded at the Bluetooth level and not only stored the device.
        assertEquals(BluetoothDevice.BOND_BONDED, session.device.bluetoothDevice.bondState)
        assertEquals(setOf(paired.serialNumber), pairing.pairedDevices.value.map { it.serialNumber }.toSet())

        val removed = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        // With removeRemoteControlData set to false, only the paired list and the core repository
        // are checked below.
        pairing.removePairedDevice(paired, removeRemoteControlData = false) { removed.add(it) }
        runUntil { removed.isNotEmpty() && pairing.pairedDevices.value.isEmpty() }
        assertTrue(removed.single() is AsyncResult.Success)
        // Removal has to reach the core library's repository, not just the service's flow.
        assertTrue(session.lib.deviceRepository.devices.value.isEmpty())
    }

    @Test
    fun reportsAFailedRemovalThroughTheCallback() {
        val paired = session.pairedDevice()
        // Delegates every DeviceRepository member to the session's repository except removeDevice,
        // which throws instead of returning a failed Result.
        val repository = object : DeviceRepository by session.lib.deviceRepository {
            override suspend fun removeDevice(device: Device): Result<Boolean> = throw IllegalStateException("Store failed.")
        }
        val pairing = PairingServiceImpl(
            repository, scope, prefs, requiredInterface, { false }, {},
            NativeConnectionManager(ClientIdProvider(prefs).clientId, scope, null),
            RemoteControlFactory(
                session.context, handler, DefaultAnalyticsLogger(),
                InfoRepositoryForwardCompatibilityDecorator(requiredInterface.infoRepository),
                requiredInterface.fittingStateClientConfiguration, requiredInterface.networkConfig
            )
        )
        val removed = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        // toPairedDevice converts the session's core device into an SDK PairedDevice, built with
        // the main-looper handler.
        pairing.removePairedDevice(paired.toPairedDevice(handler), removeRemoteControlData = false) { removed.add(it) }
        runUntil { removed.isNotEmpty() }
        // The exception thrown by removeDevice must come back as a Failure through the callback
        // rather than escape the call.
        assertTrue(removed.single() is AsyncResult.Failure)
    }
}
