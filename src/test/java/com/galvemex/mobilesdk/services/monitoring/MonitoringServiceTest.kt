/*
 * Reads the battery state of charge of the session's device through the monitoring service that
 * MonitoringServiceFactory builds. The test sets the device object first, configures LdsManager,
 * and builds a NativeConnectionService for the paired device. It feeds that service's device
 * states into a MonitoringComponent and passes both to the factory, whose last lambda records that
 * the LDS service was chosen. After the battery value arrives, it stops the service twice and
 * reads HI usage, checking each refusal. All waits go through runUntil, which pumps the main
 * looper that both the handler and the factory's dispatcher run on.
 */
package com.galvemex.mobilesdk.services.monitoring

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvemex.communicationtypes.generated.BatteryStateOfCharge
import com.galvemex.communicationtypes.generated.BatteryStateOfChargeDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidatorImpl
import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.consents.RequiredConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.Consent
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.DefaultInfoRepository
import com.galvemex.mobilesdk.requiredinterface.FittingStateClientConfiguration
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultAnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringAnalyticsLoggerImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringKeyValueStorageImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringLoggerAdapter
import com.galvemex.mobilesdk.services.common.internal.connection.ClientIdProvider
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionService
import com.galvemex.mobilesdk.services.common.internal.devicestorage.DeviceStorageWrapper
import com.galvemex.mobilesdk.services.factories.monitoring.MonitoringServiceFactory
import com.galvemex.mobilesdk.services.mobilecore.extensions.toFlow
import com.galvemex.mobilesdk.services.mobilecore.extensions.toPairedDevice
import com.galvemex.nativemonitoring.MonitoringComponent
import com.galvemex.nativemonitoring.requiredinterface.InfoAccessPoint
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf


/** The battery state of charge of the stand-in hearing device, read through the monitoring service. */
@RunWith(RobolectricTestRunner::class)
class MonitoringServiceTest {
    private val session = MobileCoreSession().also { PrivacyLoggerImpl.setLogger(DefaultLogger()) }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val handler = Handler(Looper.getMainLooper())
    private val prefs = session.context.getSharedPreferences("sdk-test", Context.MODE_PRIVATE)
    /**
     * Reports no consents and ignores observers, so consent never changes during the test.
     */
    private val consents = object : ConsentProvider {
        override fun getConsents(): List<Consent> = emptyList()
        override fun registerConsentObserver(observer: ConsentObserver) = Unit
        override fun unregisterConsentObserver(observer: ConsentObserver) = Unit
    }
    /**
     * Only these four arguments are given; every other parameter of RequiredInterface takes its
     * default.
     */
    private val requiredInterface = RequiredInterface(
        context = session.context,
        fittingStateClientConfiguration = object : FittingStateClientConfiguration {
            // This getter and the userAgent and authToken getters throw when read, so the test
            // fails if the monitoring path ever reads a token configuration, user agent or auth
            // token.
            override val tokenConfiguration get() = error("not used by the monitoring service")
            override val totalTimeout = 60.0
            override val singleTimeout = 30.0
            override var pollingInterval = 0.15
            override val fittingStateUrl = ""
        },
        consentProvider = consents,
        networkConfig = object : NetworkConfig {
            override val apiBaseUrl = ""
            override val apiKey = ""
            override val userAgent get() = error("not used by the monitoring service")
            override val authToken get() = error("not used by the monitoring service")
        },
    )

    @After
    fun tearDown() {
        scope.cancel()
        session.close()
    }

    /**
     * Each pass runs 20 ms of main-looper work, then sleeps 5 ms; it gives up silently after 20
     * seconds, leaving the asserts to fail.
     */
    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }
    @Test
    fun batteryStateOfChargeIsReadFromTheDeviceAndASecondStopIsRefused() {
        // Set before the device is paired and connected, so the first battery read already finds
        // 80 percent.
        session.device.deviceObjects[DeviceObjectId.BATTERY_STATE_OF_CHARGE] = BatteryStateOfChargeDeviceObject(BatteryStateOfCharge(Percent(80)))
        val paired = session.pairedDevice().toPairedDevice(handler)
        // The stand-in is a Unitron device, so the factory builds the LDS monitoring service.
        if (!LdsManager.configured) {
            LdsManager.configure(
                session.context,
                InfoRepositoryForwardCompatibilityDecorator(DefaultInfoRepository(session.context)),
                object : DeviceStorageWrapper { override val pairedDevices = MutableStateFlow(setOf(paired)) },
            )
        }
        val manager = NativeConnectionManager(ClientIdProvider(prefs).clientId, scope, null)
        val connection = NativeConnectionService(
            session.context, setOf(paired), "Monitoring", manager, handler, DeviceCombinationValidatorImpl(), null, scope
        )
        // paired.mobileCoreDevice!! throws if the paired device has no core device; device states
        // reach monitoring through the connection service's deviceStates flow.
        val component = MonitoringComponent(
            setOf(MonitoringDevice(paired.mobileCoreDevice!!, connection.deviceStates.toFlow(true), scope, paired.contextId)),
            MonitoringLoggerAdapter(),
            MonitoringAnalyticsLoggerImpl(DefaultAnalyticsLogger()),
            AnalyticsConsentProviderImpl(consents, RequiredConsentProviderImpl(session.context)),
            MonitoringKeyValueStorageImpl(prefs),
            object : InfoAccessPoint {
                // Every info item lookup fails with a NoSuchElementException that names the key.
                override suspend fun getInfoItem(productKey: String, productVersion: String, baseProductVersion: String, itemKey: String) =
                    Result.failure<String>(NoSuchElementException(itemKey))
            },
            scope,
        )
        // Set only by the factory's callback, which the test asserts ran.
        var unitron = false
        // The factory runs on a dispatcher built from the main-looper handler, so its work
        // advances only while runUntil idles the looper.
        val service = MonitoringServiceFactory.create(
            setOf(paired), requiredInterface, handler.asCoroutineDispatcher(), connection,
            component.monitoringService, component.analyticsService
        ) { unitron = true }
        val started = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        // Only the start result is collected; the second callback is a no-op.
        service.start({ started.add(it) }, {})
        // Throws if the built service has no battery feature.
        val battery = service.batteryStateFeature!!
        // Battery values are keyed by the paired device; the wait needs both the RUNNING state and
        // a Success entry.
        runUntil { service.serviceState.value == ServiceState.RUNNING && battery.values.value[paired] is AsyncResult.Success }
        assertTrue(started.single() is AsyncResult.Success)
        assertTrue(unitron)
        // 80 is the percent set on the device object before pairing.
        assertEquals(AsyncResult.Success<Int, SMError>(80), battery.values.value[paired])

        // Only a starting or running service can be stopped: a second stop is refused.
        val stops = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        // The first stop is awaited before the second, so the second meets a service that is
        // already stopped.
        service.stop { stops.add(it) }
        runUntil { stops.isNotEmpty() }
        service.stop { stops.add(it) }
        runUntil { stops.size == 2 }
        assertEquals(ServiceState.STOPPED, service.serviceState.value)
        // The message argument prints the result if the check fails.
        assertTrue("${stops.first()}", stops.first() is AsyncResult.Success)
        assertTrue("${stops.last()}", (stops.last() as AsyncResult.Failure).error is SMError.InvalidRequest)

        // HI usage is captured only while the service runs.
        val usage = CopyOnWriteArrayList<AsyncResult<*, SMError>>()
        // The read comes after both stops, when the service is STOPPED.
        service.hiUsageFeature!!.read { usage.add(it) }
        runUntil { usage.isNotEmpty() }
        assertTrue("${usage.single()}", (usage.single() as AsyncResult.Failure).error is SMError.InvalidRequest)
    }
}
