package com.galvemex.logandevicesupport

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.AmbientBalanceDeviceObject
import com.galvemex.communicationtypes.generated.AmbientBalanceRangeDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DoubleTapConfiguration
import com.galvemex.communicationtypes.generated.DoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.FactoryState
import com.galvemex.communicationtypes.generated.OtcFactoryStateDeviceObject
import com.galvemex.communicationtypes.generated.SetAmbientBalanceActionV2DeviceObject
import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.communicationtypes.generated.VolumeActionV2
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.VolumeRange
import com.galvemex.communicationtypes.generated.SetXDomEqActionDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqAction
import com.galvemex.communicationtypes.generated.XDomEqDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqRangeDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqStep
import com.galvemex.communicationtypes.generated.XDomEqStepTableDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqSteps
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.LdsTestDevices.await
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.EqualizerFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.samobjectutils.ModelSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.stubs.DeviceObjectStoreStandIn
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tap gestures of an OTC device and the volume, ambient balance and equalizer rules, through the services the SDK starts. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlFeaturesTest {

    private val left = LdsTestDevices.newLeft()

    private val store = DeviceObjectStoreStandIn(LdsTestDevices.programDimensions)
    /**
     * The device is connected once per test instance, before any service is built. The equalizer
     * test uses its own store but still uses these connections.
     */
    private val connections = DeviceObjectStoreStandIn.Connections(setOf(left)).also { it.connect(left) }

    @Test
    fun `enabling the gestures writes the double-tap configuration of the device`() {
        // The device starts with double tap disabled and no tap action.
        store.put(
            left,
            OtcFactoryStateDeviceObject(FactoryState(true)),
            DoubleTapConfigurationDeviceObject(DoubleTapConfiguration(false, TapGestureAction.NONE)),
        )
        val service = LdsTestDevices.provider(store).getSelfFittingService(connections).also { it.start() }

        assertEquals(LDSResult.Success(Unit), await { service.otcDeviceConfigFeature.enableGestures(it) })

        // The payload is read back from the store as bytes and decoded, so the check covers the
        // serialized form the device receives.
        val written = DoubleTapConfiguration.deserializeFrom(store.payload(left, DeviceObjectId.DOUBLE_TAP_CONFIGURATION)!!.toTypedArray())
        // Enabling turns the flag on and picks the stream pause/resume action.
        assertEquals(DoubleTapConfiguration(true, TapGestureAction.STREAM_PAUSE_RESUME), written)
    }

    @Test
    fun `a volume step is snapped to the nearest step inside the device range`() {
        store.put(
            left,
            ModelSingularDeviceObject(DeviceObjectId.VOLUME_RANGE, VolumeRange(-4, 6, 0)),
            ModelSingularDeviceObject(DeviceObjectId.VOLUME, VolumeObject(1)),
            ModelSingularDeviceObject(DeviceObjectId.SET_VOLUME_ACTION_V2, VolumeActionV2(false, 0, false)),
        )
        val volume = LdsTestDevices.provider(store).getControlService(connections).also { it.start() }.volumeFeature!!
        val ranged = CompletableFuture<Unit>()
        // Waits up to 10 seconds for the first non-empty range, so the set calls below are checked
        // against the device range and not against one that has not been read yet.
        volume.range.register(keepGuarded = true) { if (it.isNotEmpty()) ranged.complete(Unit) }
        ranged.get(10, TimeUnit.SECONDS)

        assertEquals(LDSResult.Success(Unit), await { volume.set(left, 9.4, it) })
        // Worked values: 9.4 is above the top step 6 and becomes 6. -2.6 lies between -3 and -2
        // and rounds to the nearer -3.
        assertEquals(LDSResult.Success(Unit), await { volume.set(left, -2.6, it) })

        // Writes are told apart by serialized size: only those with a volume action's byte count
        // are kept, in write order.
        val written = store.writes.map { it.second.deviceObjects.serialize() }.filter { it.size == VolumeActionV2.SERIALIZED_BYTE_COUNT }
        assertEquals(listOf<Byte>(6, -3), written.map { VolumeActionV2.deserializeFrom(it).step })
    }

    @Test
    fun `an ambient balance outside the device range is refused and one inside it is written`() {
        LdsTestDevices.putMusicAndSpeechInNoisePrograms(store, left)
        store.put(
            left,
            EndUserAdjustmentConfigTableDeviceObject(arrayOf(EndUserAdjustmentConfig(true, 1), EndUserAdjustmentConfig(false, 1))),
            AmbientBalanceRangeDeviceObject(VolumeRange(-3, 3, 0)),
            AmbientBalanceDeviceObject(VolumeObject(0)),
            SetAmbientBalanceActionV2DeviceObject(VolumeActionV2(false, 0, false)),
        )
        val provider = LdsTestDevices.provider(store)
        // The program service is started and awaited before the control service is created.
        await { provider.getProgramService(connections).start(it) }
        val balance = provider.getControlService(connections).also { it.start() }.ambientBalanceFeature!!
        val ready = CompletableFuture<Unit>()
        // The test is ready only when the range top is 3 and the feature reports AVAILABLE, so
        // both have settled before any set.
        balance.range.register(keepGuarded = true) { if (it.endInclusive == 3 && balance.featureStates.value == FeatureState.AVAILABLE) ready.complete(Unit) }
        ready.get(10, TimeUnit.SECONDS)

        // 4 is above the top of -3 to 3, so the request is refused with ValueOutOfBounds.
        val refused = await { balance.set(4, it) } as LDSResult.Failure
        assertEquals(FeatureErrorReason.ValueOutOfBounds, (refused.error as LDSError.FeatureError).reason)
        // 2 is inside the range, and the Success carries the value that was set.
        assertEquals(LDSResult.Success(2), await { balance.set(2, it) })

        val written = store.writes.map { it.second.deviceObjects }.filterIsInstance<SetAmbientBalanceActionV2DeviceObject>()
        // Exactly one balance action, with step 2, shows that the refused 4 was never written.
        assertEquals(listOf<Byte>(2), written.map { it.content.step })
    }

    @Test
    fun `after an equalizer reset a program switch shows the nominal bands`() {
        // The extra dimension gives the equalizer objects three bands, matching the arrays of 3
        // below.
        val eqStore = DeviceObjectStoreStandIn(LdsTestDevices.programDimensions + ("XDomEqBands" to 3))
        LdsTestDevices.putMusicAndSpeechInNoisePrograms(eqStore, left)
        eqStore.put(
            left,
            XDomEqDeviceObject(Array(3) { XDomEqStep(2) }),
            XDomEqRangeDeviceObject(Array(3) { VolumeRange(-6, 6, 0) }),
            XDomEqStepTableDeviceObject(Array(2) { XDomEqSteps(Array<Byte>(10) { 2 }) }),
            SetXDomEqActionDeviceObject(Array(3) { XDomEqAction(false, 0, true) }),
        )
        val provider = LdsTestDevices.provider(eqStore)
        await { provider.getProgramService(connections).start(it) }
        val equalizer = provider.getSelfFittingService(connections).also { it.start() }.equalizerFeature
        // All three bands start at step 2, each with a range of -6 to 6.
        awaitBands(equalizer, listOf(2, 2, 2))
        // The reads of the start settle before the device switches program.
        Thread.sleep(500)

        // SpeechInNoise has bands of its own, which the switch reads and caches.
        eqStore.put(left, XDomEqDeviceObject(Array(3) { XDomEqStep(1) }))
        deviceSwitchesTo(eqStore, 1)
        // Switching to scenario context 1 shows the SpeechInNoise bands 1, 1, 1. Switching back to
        // 0 returns to Music.
        awaitBands(equalizer, listOf(1, 1, 1))
        deviceSwitchesTo(eqStore, 0)

        assertEquals(LDSResult.Success(Unit), await { equalizer.reset(it) })
        // The device now holds 0 for every band. The next switch to SpeechInNoise must show these
        // values, not the 1, 1, 1 seen on the earlier switch.
        eqStore.put(left, XDomEqDeviceObject(Array(3) { XDomEqStep(0) }))
        deviceSwitchesTo(eqStore, 1)

        // This is checked right after the switch returns, without waiting for an observer.
        assertEquals(listOf(0, 0, 0), equalizer.bandSteps.value)
    }

    /**
     * Blocks for up to 10 seconds until the bands equal the expected list, and fails the test with
     * a timeout otherwise.
     */
    private fun awaitBands(equalizer: EqualizerFeature, bands: List<Int>) {
        val shown = CompletableFuture<Unit>()
        val token = equalizer.bandSteps.register(keepGuarded = true) { if (it == bands) shown.complete(Unit) }
        shown.get(10, TimeUnit.SECONDS)
        // The observer is removed so it does not stay registered during the later steps.
        token.unregister()
    }

    /** The device switches to the scenario context and notifies it, as after a button press. */
    private fun deviceSwitchesTo(store: DeviceObjectStoreStandIn, scenarioContext: Int) = runBlocking {
        // The write goes through the store's own SAM write path, so the feature's observers see it
        // as a change the device reported.
        store.writeSamObjects(left, listOf(SamWriteObjectRequest(ActiveScenarioContextDeviceObject(ActiveScenarioContext(ForeignKey(scenarioContext))), null)))
    }
}
