/*
 * Tests LdsVcVolumeFeatureImpl and LdsMuteFeatureImpl on a control service that LdsTestDevices
 * builds over a DeviceObjectStoreStandIn. In that store, one left device holds the volume and mute
 * objects and is marked connected. Each feature reports on the main looper through callbacks.
 * awaitMain turns a callback into a return value by idling that looper, and the store's writes
 * list shows what reached the device.
 */
package com.galvemex.mobilesdk.services.remotecontrol

import android.os.Handler
import android.os.Looper
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.MicAttenuation
import com.galvemex.communicationtypes.generated.VolumeActionV2
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.VolumeRange
import com.galvemex.logandevicesupport.LdsTestDevices
import com.galvemex.logandevicesupport.samobjectutils.ModelSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.PayloadStructure
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.internal.LdsMuteFeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.lds.LdsVcVolumeFeatureImpl
import com.galvemex.stubs.DeviceObjectStoreStandIn
import java.util.concurrent.CompletableFuture
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK volume control over the LDS control service of a stand-in device. */
@RunWith(RobolectricTestRunner::class)
class LdsRemoteControlFeaturesTest {
    private val left = LdsTestDevices.newLeft().also { PrivacyLoggerImpl.setLogger(DefaultLogger()) }
    /**
     * Seeds the left device with the objects the features read and write: the volume range, the
     * current volume, the volume action, mic attenuation and its action.
     */
    private val store = DeviceObjectStoreStandIn(LdsTestDevices.programDimensions).apply {
        put(
            left,
            ModelSingularDeviceObject(DeviceObjectId.VOLUME_RANGE, VolumeRange(-4, 6, 0)),
            ModelSingularDeviceObject(DeviceObjectId.VOLUME, VolumeObject(1)),
            ModelSingularDeviceObject(DeviceObjectId.SET_VOLUME_ACTION_V2, VolumeActionV2(false, 0, false)),
            ModelSingularDeviceObject(DeviceObjectId.MIC_ATTENUATION, MicAttenuation(false)),
            ModelSingularDeviceObject(DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2, PayloadStructure(0, 0)),
        )
    }
    /**
     * The left device is connected before any control service is created from these connections.
     */
    private val connections = DeviceObjectStoreStandIn.Connections(setOf(left)).also { it.connect(left) }
    private val volume = LdsVcVolumeFeatureImpl(
        LdsTestDevices.provider(store).getControlService(connections).also { it.start() }, null, Handler(Looper.getMainLooper()),
    )

    @Test
    fun `setting the left volume writes the step to the device`() {
        // Setting a volume waits until the feature has read the left range.
        runUntil { volume.range.value.left != null }

        assertEquals(AsyncResult.Success<Unit, SMError>(Unit), awaitMain { volume.setValueLeft(3.0, it) })

        // Writes are told apart by serialized size: only those as long as a VolumeActionV2 are
        // kept, so a write of some other object is not read as a volume step.
        val written = store.writes.map { it.second.deviceObjects.serialize() }.filter { it.size == VolumeActionV2.SERIALIZED_BYTE_COUNT }
        // A requested value of 3.0 must reach the device as exactly one action with step 3.
        assertEquals(listOf<Byte>(3), written.map { VolumeActionV2.deserializeFrom(it).step })
    }

    @Test
    fun `a volume without any side is refused without writing`() {
        // There is no wait for the range here; with both sides null the request is refused before
        // anything is read or written.
        val result = awaitMain { volume.setValue(SideRelatedPair(null, null), it) } as AsyncResult.Failure

        assertTrue((result.error as SMError.InvalidRequest).reason is InvalidRequestReason.InvalidState)
        assertTrue(store.writes.isEmpty())
    }

    @Test
    fun `muting the left ear reports success once the device has taken the write`() {
        val mute = LdsMuteFeatureImpl(
            LdsTestDevices.provider(store).getControlService(connections).also { it.start() }, null, Handler(Looper.getMainLooper()),
        )
        // Mute is used only after it reports itself available.
        runUntil { mute.available.value }

        var writesAtResult = 0
        // The store size is captured inside the callback, so it shows how many writes existed at
        // the moment success was reported.
        val result = awaitMain<AsyncResult<Unit, SMError>> { done -> mute.setMuteEnableLeft(true) { writesAtResult = store.writes.size; done(it) } }

        assertEquals(AsyncResult.Success<Unit, SMError>(Unit), result)
        // One write at that moment shows the callback came only after the device had taken the
        // write.
        assertEquals(1, writesAtResult)
    }

    /**
     * Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s, and returns
     * quietly on timeout.
     */
    private fun runUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until the operation calls back. */
    private fun <T> awaitMain(operation: ((T) -> Unit) -> Unit): T {
        // A CompletableFuture lets the result be checked between looper rounds, whichever thread
        // completes it.
        val result = CompletableFuture<T>()
        operation { result.complete(it) }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result.isDone) return result.get()
            Thread.sleep(10)
        }
        // Reached after 500 rounds without a callback.
        error("no result")
    }
}
