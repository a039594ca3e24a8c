/*
 * Tests LdsOtcDeviceConfigFeatureImpl over the self-fitting service that LdsTestDevices builds on
 * a DeviceObjectStoreStandIn with one connected left device. The feature reads the factory state
 * and rewrites the double-tap configuration, reporting through callbacks on the main looper.
 * awaitMain idles that looper until a callback completes the future, and the store's held payload
 * shows what was written.
 */
package com.galvemex.mobilesdk.services.selffitting

import android.os.Handler
import android.os.Looper
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DoubleTapConfiguration
import com.galvemex.communicationtypes.generated.DoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.FactoryState
import com.galvemex.communicationtypes.generated.OtcFactoryStateDeviceObject
import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.logandevicesupport.LdsTestDevices
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.selffitting.otcdeviceconfigfeature.internal.LdsOtcDeviceConfigFeatureImpl
import com.galvemex.stubs.DeviceObjectStoreStandIn
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Dispatchers
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The OTC device configuration of the self-fitting SDK over the LDS self-fitting service of a stand-in device. */
@RunWith(RobolectricTestRunner::class)
class SelfFittingFeaturesTest {
    private val left = LdsTestDevices.newLeft().also { PrivacyLoggerImpl.setLogger(DefaultLogger()) }
    private val store = DeviceObjectStoreStandIn(LdsTestDevices.programDimensions)
    private val connections = DeviceObjectStoreStandIn.Connections(setOf(left)).also { it.connect(left) }

    @Test
    fun `the factory state is read and gestures are enabled on the device`() {
        // The factory state is true and gestures are off with no action, so enabling gestures must
        // change both fields of the configuration.
        store.put(
            left,
            OtcFactoryStateDeviceObject(FactoryState(true)),
            DoubleTapConfigurationDeviceObject(DoubleTapConfiguration(false, TapGestureAction.NONE)),
        )
        val lds = LdsTestDevices.provider(store).getSelfFittingService(connections).also { it.start() }
        // Dispatchers.Unconfined runs the feature's coroutines on the calling thread until they
        // first suspend.
        val otc = LdsOtcDeviceConfigFeatureImpl(lds.otcDeviceConfigFeature, Dispatchers.Unconfined, Handler(Looper.getMainLooper()))

        // readOTCFactoryState must report the seeded true value.
        assertEquals(AsyncResult.Success<Boolean, SMError>(true), awaitMain { otc.readOTCFactoryState(it) })
        assertEquals(AsyncResult.Success<Unit, SMError>(Unit), awaitMain { otc.enableGestures(it) })

        // The payload is read back from the store rather than from the feature, so the assertion
        // covers what reached the device.
        val written = DoubleTapConfiguration.deserializeFrom(store.payload(left, DeviceObjectId.DOUBLE_TAP_CONFIGURATION)!!.toTypedArray())
        assertEquals(DoubleTapConfiguration(true, TapGestureAction.STREAM_PAUSE_RESUME), written)
        otc.dispose()
    }

    /**
     * Polls up to 500 rounds, idling the main looper and sleeping 10 ms each, then throws "no
     * result" if the callback never came.
     */
    private fun <T> awaitMain(operation: ((T) -> Unit) -> Unit): T {
        val result = CompletableFuture<T>()
        operation { result.complete(it) }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result.isDone) return result.get()
            Thread.sleep(10)
        }
        error("no result")
    }
}
