/*
 * Reads and writes the tap sensitivity of the session's device through the configuration service
 * built by ConfigurationServiceFactory. The device is first seeded with the objects the service
 * reads and writes. A NativeConnectionService, a MonitoringComponent on the same core device and
 * the service are then wired together, and the factory gets the component's configurationService.
 * The test waits until the service runs and the feature shows LOW, updates the feature to HIGH,
 * and checks both the feature's value and the object the device holds. runUntil idles the main
 * looper and sleeps briefly, so looper callbacks and IO threads both advance.
 */
package com.galvemex.mobilesdk.services.configuration

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessAction
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionBox
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.LockActionType
import com.galvemex.communicationtypes.generated.ServerLockAction
import com.galvemex.communicationtypes.generated.ServerLockActionDeviceObject
import com.galvemex.communicationtypes.generated.DoubleTapConfiguration
import com.galvemex.communicationtypes.generated.DoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.communicationtypes.generated.TapSensitivityBox
import com.galvemex.communicationtypes.generated.TapSensitivityDeviceObject
import com.galvemex.communicationtypes.generated.TapSensitivity as CompTapSensitivity
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidatorImpl
import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.consents.RequiredConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.Consent
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.FittingStateClientConfiguration
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultAnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringAnalyticsLoggerImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringDevice
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringKeyValueStorageImpl
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.MonitoringLoggerAdapter
import com.galvemex.mobilesdk.services.common.internal.connection.ClientIdProvider
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionService
import com.galvemex.mobilesdk.services.factories.configuration.ConfigurationServiceFactory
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tap sensitivity of the stand-in hearing device, read and changed through the configuration service. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationServiceTest {
    private val session = MobileCoreSession().also { PrivacyLoggerImpl.setLogger(DefaultLogger()) }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val handler = Handler(Looper.getMainLooper())
    private val prefs = session.context.getSharedPreferences("sdk-test", Context.MODE_PRIVATE)
    /**
     * Shared by the RequiredInterface and the analytics consent provider, so both see no consents.
     */
    private val consents = object : ConsentProvider {
        override fun getConsents(): List<Consent> = emptyList()
        override fun registerConsentObserver(observer: ConsentObserver) = Unit
        override fun unregisterConsentObserver(observer: ConsentObserver) = Unit
    }
    /**
     * Reading tokenConfiguration, userAgent or authToken throws, with a message naming the
     * configuration service, so a failure says where it came from.
     */
    private val requiredInterface = RequiredInterface(
        context = session.context,
        fittingStateClientConfiguration = object : FittingStateClientConfiguration {
            override val tokenConfiguration get() = error("not used by the configuration service")
            override val totalTimeout = 60.0
            override val singleTimeout = 30.0
            override var pollingInterval = 0.15
            override val fittingStateUrl = ""
        },
        consentProvider = consents,
        networkConfig = object : NetworkConfig {
            override val apiBaseUrl = ""
            override val apiKey = ""
            override val userAgent get() = error("not used by the configuration service")
            override val authToken get() = error("not used by the configuration service")
        },
    )

    @After
    fun tearDown() {
        scope.cancel()
        session.close()
    }

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Besides the looper step, the 5 ms sleep gives the IO threads real time between
            // checks.
            Thread.sleep(5)
        }
    }

    @Test
    fun tapSensitivityIsReadAndChangedOnTheDevice() {
        // LOW is the value the feature must read back first; it is compared later as the SDK's own
        // TapSensitivity.LOW.
        session.device.deviceObjects[DeviceObjectId.TAP_SENSITIVITY] = TapSensitivityDeviceObject(TapSensitivityBox(CompTapSensitivity.LOW))
        // entries.first() picks whichever action is declared first, so the seeded value does not
        // depend on a particular action.
        session.device.deviceObjects[DeviceObjectId.DOUBLE_TAP_CONFIGURATION] = DoubleTapConfigurationDeviceObject(DoubleTapConfiguration(false, TapGestureAction.entries.first()))
        // The objects a configuration write goes through: server lock, configuration transaction, atomic access.
        session.device.deviceObjects[DeviceObjectId.SERVER_LOCK_ACTION] = ServerLockActionDeviceObject(ServerLockAction(LockActionType.entries.first(), false))
        session.device.deviceObjects[DeviceObjectId.CONFIG_TRANSACTION_ACTION] = ConfigTransactionActionDeviceObject(ConfigTransactionActionBox(ConfigTransactionAction.entries.first()))
        session.device.deviceObjects[DeviceObjectId.ATOMIC_ACCESS_ACTION] = AtomicAccessActionDeviceObject(AtomicAccessAction(AaActionType.entries.first(), 0, 0))
        val paired = session.pairedDevice().toPairedDevice(handler)
        // A manager of this test's own, with the client id from the sdk-test preferences and no
        // analytics tracker.
        val manager = NativeConnectionManager(ClientIdProvider(prefs).clientId, scope, null)
        val connection = NativeConnectionService(
            session.context, setOf(paired), "Configuration", manager, handler, DeviceCombinationValidatorImpl(), null, scope
        )
        // The monitoring device follows the connection's device states through toFlow, so the
        // component sees the device connect when the connection service does.
        val component = MonitoringComponent(
            setOf(MonitoringDevice(paired.mobileCoreDevice!!, connection.deviceStates.toFlow(true), scope, paired.contextId)),
            MonitoringLoggerAdapter(),
            MonitoringAnalyticsLoggerImpl(DefaultAnalyticsLogger()),
            AnalyticsConsentProviderImpl(consents, RequiredConsentProviderImpl(session.context)),
            MonitoringKeyValueStorageImpl(prefs),
            object : InfoAccessPoint {
                // Every info item lookup fails with NoSuchElementException naming the item, so no
                // info item is ever served.
                override suspend fun getInfoItem(productKey: String, productVersion: String, baseProductVersion: String, itemKey: String) =
                    Result.failure<String>(NoSuchElementException(itemKey))
            },
            scope,
        )
        // The handler's dispatcher runs the work the service dispatches on it on the main looper,
        // which only advances while runUntil idles it.
        val service = ConfigurationServiceFactory.create(
            setOf(paired), requiredInterface, connection, component.configurationService, handler.asCoroutineDispatcher()
        )
        val started = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        service.start({ started.add(it) }, {})
        val feature = service.tapSensitivityFeature
        // Waits for both conditions, since RUNNING alone does not mean the first read has come
        // back.
        runUntil { service.serviceState.value == ServiceState.RUNNING && feature.values.value[paired] is AsyncResult.Success }
        assertTrue(started.single() is AsyncResult.Success)
        assertEquals(AsyncResult.Success<TapSensitivity, SMError>(TapSensitivity.LOW), feature.values.value[paired])

        val updated = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        // The callback reports the write, while feature.values reports what is read afterwards;
        // the wait below needs both.
        feature.update(paired, TapSensitivity.HIGH) { updated.add(it) }
        runUntil { updated.isNotEmpty() && feature.values.value[paired] == AsyncResult.Success<TapSensitivity, SMError>(TapSensitivity.HIGH) }
        // The message shows the actual result when it is a failure.
        assertTrue("${updated.single()}", updated.single() is AsyncResult.Success)
        // Reads the object the device holds, which shows that the write reached the device and did
        // not only change the feature's value.
        val held = session.device.deviceObjects[DeviceObjectId.TAP_SENSITIVITY] as TapSensitivityDeviceObject
        assertEquals(CompTapSensitivity.HIGH, held.content.tapSensitivity)
    }
}
