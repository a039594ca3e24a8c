/*
 * Builds the stay-connected feature by hand from fakes and real state objects rather than from the
 * app's graph, then watches the application's shadow for the service intents it sends. Stay
 * connected is switched on through RealStayConnectedState before the feature exists, the pairing
 * manager already holds one device, both permission checks pass and the process lifecycle is
 * forced to RESUMED. Together these make the start conditions hold from construction. The test
 * then switches the same state object off and waits for the stop. The start and the stop are read
 * from the shadow's separate started-service and stopped-service queues, in that order.
 */
package com.galvemex.mobileapps.userinterface

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.DemoServiceObserver
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.ProductId
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.services.StartedServicesUseCase
import com.galvemex.mobileapps.application.util.AppLifecycleState
import com.galvemex.mobileapps.application.util.ObservableNullableBooleanState_Factory
import com.galvemex.mobileapps.application.util.ObservableNullableBooleanState_Factory_Impl
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo
import com.galvemex.mobileapps.hdpairing.PairingServiceGetPairingHistoryObserver
import com.galvemex.mobileapps.hdpairing.PairingServiceObserver
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.requiredinterface.HasBinauralPairedDevicesReceiver
import com.galvemex.mobileapps.requiredinterface.HasPairedDevicesReceiver
import com.galvemex.mobileapps.requiredinterface.PairingWorkflowServiceAsync
import com.galvemex.mobileapps.requiredinterface.RemovePreviousPairingsReceiver
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionCheckHelper
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingService
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.PrivateLabel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore as KeyValueStoreImpl
import com.galvemex.platformabstraction.storage.KeyValueStore as KeyValueStoreSdk

// With stay connected on, a paired device and the app in front, the feature starts the stay-connected
// foreground service for both permitted service types; switching stay connected off stops it
@RunWith(RobolectricTestRunner::class)
class StayConnectedFeatureTest {

    /**
     * Polls the given source up to 500 times, idling the main looper before each look and sleeping
     * 10 ms after an empty one, so background work gets roughly five seconds of wall time; the
     * first non-null intent is returned, and running out throws IllegalStateException through
     * error().
     */
    private fun awaitIntent(next: () -> Intent?): Intent {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            next()?.let { return it }
            Thread.sleep(10)
        }
        error("no service intent")
    }

    @Test
    fun startsTheServiceWhileEnabledAndStopsItWhenSwitchedOff() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A fresh container holding only what the store needs: the default shared preferences as
        // an instance, the SDK key-value store, and the app's implementation registered under the
        // KeyValueStore interface that resolve asks for on the next lines.
        val container = Container()
        @Suppress("DEPRECATION")
        container.registerSingletonInstance(PreferenceManager.getDefaultSharedPreferences(app), SharedPreferences::class.java)
        container.registerSingleton(KeyValueStoreSdk::class.java)
        container.registerSingleton(KeyValueStoreImpl::class.java, KeyValueStore::class.java)
        val store = container.resolve<KeyValueStore>()
        // A proxy that answers every logger call with null, which only works for methods returning
        // Unit or a reference type, since a primitive return would fail when unboxing null.
        val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLogger::class.java)) { _, _, _ -> null } as AnalyticsLogger
        // The state factory reads and writes through the store resolved above.
        val stateFactory = ObservableNullableBooleanState_Factory_Impl.create(ObservableNullableBooleanState_Factory.create { store }).get()
        // Enabled before the feature is built, so the feature finds the setting already on when it
        // starts observing.
        val stayConnected = RealStayConnectedState(stateFactory, logger).apply { setStayConnectedEnabled(true) }
        val pairingManager = object : PairingManager {
            // One left-side device in the paired set; as a StateFlow it replays this set to any
            // collector.
            override val pairedDevices = MutableStateFlow(setOf(DeviceKey("1", Side.LEFT, ProductId("1.0", "hw"), "L", PrivateLabel.NO, "left")))
            // Answers from the flow's current value, so the one-shot query and the flow always
            // agree.
            override suspend fun getPairedDevices() = pairedDevices.value
            override suspend fun removeAllPairedDevices(removeRemoteControlData: Boolean) = Unit
        }
        // The native (Djinni) pairing service, which cannot run here: no pairing is under way
        val nativePairing = object : PairingWorkflowServiceAsync() {
            override fun pairAsync(fittingDevicesInfo: FittingDevicesInfo) = Unit
            override fun getPairingHistoryAsync(o: PairingServiceGetPairingHistoryObserver) = Unit
            override fun removePreviousPairingsAsync(r: RemovePreviousPairingsReceiver) = Unit
            override fun hasBinauralPairedDevicesAsync(r: HasBinauralPairedDevicesReceiver) = Unit
            override fun hasPairedDevicesAsync(r: HasPairedDevicesReceiver) = Unit
            override fun registerObserverAsync(o: PairingServiceObserver) = Unit
            override fun unregisterObserverAsync(o: PairingServiceObserver) = Unit
        }
        val pairingService = PairingService(nativePairing, pairingManager, object : StartedServicesUseCase {
            // No service is reported as started by this use case.
            override val anyServiceStarted = MutableStateFlow(false)
        })
        // Demo mode stays off (the demo service never reports a change)
        val demoService = object : DemoService() {
            override fun setIsEnabledAsync(isEnabled: Boolean) {}
            override fun registerObserverAsync(observer: DemoServiceObserver) {}
            override fun unregisterObserverAsync(observer: DemoServiceObserver) {}
        }
        // Both checks report granted: every permission array passes and the notification
        // permission counts as granted.
        val permissions = PermissionStateProvider(object : PermissionCheckHelper {
            override fun checkPermissions(permissions: Array<String>) = true
            override val isNotificationPermissionGranted = true
        })
        // The app comes to the front
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED

        // The instance is not kept; the test sees its work only through the service intents
        // recorded by the application's shadow.
        StayConnectedFeature(app, pairingManager, pairingService, stayConnected, demoService, permissions, AppLifecycleState())
        // Waits for the feature's background work and returns the first service start it records.
        val started = awaitIntent { shadowOf(app).nextStartedService }
        assertEquals(StayConnectedService::class.java.name, started.component?.className)
        // A missing extra reads as the default 0 and fails the comparison; the expected value is
        // the flag for both service types together.
        assertEquals(0x18, started.getIntExtra(StayConnectedFeature.EXTRA_SERVICE_TYPES_FLAG, 0))

        // Switching the same state object off is the only change between the two waits.
        stayConnected.setStayConnectedEnabled(false)
        // The stop comes from the stopped-service queue, apart from the started one already read
        // above.
        assertEquals(StayConnectedService::class.java.name, awaitIntent { shadowOf(app).nextStoppedService }.component?.className)
    }
}
