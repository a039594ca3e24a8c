/*
 * Drives the hardware remote control against a pair of fake devices that keep their fitting and
 * user adjustment blob in memory, and runs every posted task on the paused main looper. Each test
 * initializes the component for the pair and calls idle() so the queued work completes before it
 * asserts. The tests cover preset activation and how a new instance finds it again, how fitted TV
 * programs are named, how charging blocks an adjustment, and the one-time move of stored values
 * out of the SDK preferences.
 */
package com.galvemex.remotecontrol

import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.OAuth2ClientCredentialsTokenConfiguration
import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration
import com.galvemex.remotecontrol.implementation.remotecontrol.DataStoreImpl
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD
import com.galvemex.remotecontrol.interfacemodel.common.RCObjectObserverAdapter
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPresetType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.ProgramType
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.AnalyticsLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.CrosSide
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceMainBrand
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DevicePrivateLabel
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileReadResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileWriteResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectsResponse
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.WriteObjectsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.Side as RCSide

// The remote-control component over the native core's stand-in, for a binaural pair
@RunWith(RobolectricTestRunner::class)
class RemoteControlTest {

    /** A hearing device holding a fitting of two programs (by default) and a user adjustment blob. */
    private class PairDevice(
        side: RCSide, serial: String, contraSerial: String, private val fitting: ByteArray = byteArrayOf(1, 6), // AUTO, SPEECH_IN_NOISE
    ) : RCDevice {
        /**
         * Starts empty and is replaced on each write, so both devices can be compared byte for
         * byte after an activation.
         */
        var uab = ByteArray(0)
        override val deviceDescriptor = DeviceDescriptor(
            DeviceMainBrand.PHONAK, "1", "1", DevicePrivateLabel.NO, serial, contraSerial, 7, 1, 0, side, CrosSide.NO_CROS
        )
        override fun isConnected() = true
        override fun readFittingBlob() = FileReadResult(fitting, null)
        override fun readFittingBlobHeader() = FileReadResult(ByteArray(0), null)
        /**
         * Never returns more bytes than are stored, even when a larger size is asked for.
         */
        override fun readUab(size: Int) = FileReadResult(uab.copyOf(minOf(size, uab.size)), null)
        /**
         * copyOf pads with zeros, so the header is 16 bytes long even while the blob is empty.
         */
        override fun readUabHeader() = FileReadResult(uab.copyOf(16), null)
        override fun writeUab(data: ByteArray, size: Int) = FileWriteResult(null).also { uab = data.copyOf(size) }
        /**
         * Object reads and writes always fail and observer registration does nothing, so the state
         * checked here passes only through the fitting blob and the uab.
         */
        override fun readObjects(requests: List<ReadObjectRequest>) =
            ReadObjectsResponse(emptyList(), CommunicationFailure.OPERATION_NOT_SUPPORTED)
        override fun writeObjects(objectMessages: List<ObjectMessage>) = WriteObjectsResponse(CommunicationFailure.OPERATION_NOT_SUPPORTED)
        override fun registerObjectNotifierObserver(rcObserver: RCObjectObserverAdapter, objectIds: List<Int>) = Unit
        override fun unregisterObjectNotifierObserver(rcObserver: RCObjectObserverAdapter) = Unit
    }

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Each side names the other as its contra serial. These serials also key the data stores in
     * the migration test.
     */
    private val left = PairDevice(RCSide.LEFT, "L100", "R100")
    private val right = PairDevice(RCSide.RIGHT, "R100", "L100")
    private val pair = SideRelated.Individual<RCDevice?>(left, right)
    /**
     * Holds only event names, in the order they were logged. The migration test checks both the
     * names and the count.
     */
    private val analyticsEvents = mutableListOf<String>()

    /**
     * Logging is discarded, info items are absent and the fitting-state configuration uses empty
     * endpoints. Work is posted to a handler on the main looper, so none of it runs until idle()
     * drains that looper.
     */
    private fun newRemoteControl(): RemoteControl = HardwareRemoteControlFactory().create(
        logger = object : PrivacyAppLoggerAccess {
            override fun logMessage(severity: MessageSeverity, source: String, vararg messages: LogMessage) = Unit
        },
        analytics = object : AnalyticsLoggerAccess {
            override fun logEvent(name: String, properties: Map<String, String>) {
                analyticsEvents += name
            }
        },
        getInfoItem = { _, _, _, _, _ -> null },
        fittingStateClientConfiguration = {
            FittingStateClientConfiguration(
                OAuth2ClientCredentialsTokenConfiguration(30.0, "", "", "", ""), 60.0, 30.0, 0.15, "", "", "", ""
            )
        },
        thread = { Handler(Looper.getMainLooper()) },
        appContext = context,
    )

    /**
     * Runs every task queued on the paused main looper, including tasks that those tasks post.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun activatedPresetIsKeptOnTheDevices() {
        val remoteControl = newRemoteControl()
        remoteControl.initialize(pair, null, false)
        idle()
        // Each side reports its own model state, and both must be in sync before the preset kit is
        // read.
        assertEquals(SideRelated.Individual(READY_AND_IN_SYNC_WITH_HD, READY_AND_IN_SYNC_WITH_HD), remoteControl.modelState)
        val kit = remoteControl.presetKit!!.value
        assertEquals(PresetName.Fitted(ProgramType.AUTO, null), kit.active!!.originalName)
        assertEquals(6, kit.presets.size) // two fitted programs and the four factory presets

        val music = kit.presets.first { it.originalName == PresetName.Factory(FactoryPresetType.MUSIC) }
        var completed = false
        // The completion callback runs only from the looper, which is why completed is checked
        // after idle().
        music.activate(false, onCompleted = { completed = true })
        idle()
        assertTrue(completed)
        // assertSame requires the kit to report the same preset instance as active, not just one
        // with the same name.
        assertSame(music, kit.active)

        // Another remote control without the cached data finds the choice on the devices.
        val next = newRemoteControl()
        // With the cached data cleared for the pair, the active preset can only come from what the
        // first instance wrote to the devices.
        next.clearData(pair)
        next.initialize(pair, null, false)
        idle()
        assertEquals(music.id, next.presetKit!!.value.active!!.id)
        // Activation wrote the same adjustment blob to both sides.
        assertTrue(left.uab.contentEquals(right.uab))
    }

    @Test
    fun fittedSpeechTvProgramWithoutFmKeepsItsType() {
        val tvFitting = byteArrayOf(5, 4) // SPEECH_TV_I_COM_MIC, SPEECH_TV_I_COM_FM_MIC
        val tvPair = SideRelated.Individual<RCDevice?>(
            PairDevice(RCSide.LEFT, "L200", "R200", tvFitting), PairDevice(RCSide.RIGHT, "R200", "L200", tvFitting)
        )
        val remoteControl = newRemoteControl()
        remoteControl.initialize(tvPair, null, false)
        idle()
        val kit = remoteControl.presetKit!!.value
        // The first fitted program becomes the active one, and its base type is the program
        // without FM.
        assertEquals(ProgramType.SPEECH_TV_ICOM_MIC, kit.active!!.baseProgramType)
        // The fitted programs come first in the preset list, in the same order as in the fitting
        // blob.
        assertEquals(
            listOf(PresetName.Fitted(ProgramType.SPEECH_TV_ICOM_MIC, null), PresetName.Fitted(ProgramType.SPEECH_TV_ICOM_FM_MIC, null)),
            kit.presets.take(2).map { it.originalName },
        )
    }

    @Test
    fun chargingStopsAdjustmentAndDisallowsIt() {
        val remoteControl = newRemoteControl()
        remoteControl.initialize(pair, null, false)
        idle()
        val active = remoteControl.presetKit!!.value.active!!
        // Until the battery states are known, a binaural pair may not be adjusted.
        assertFalse(active.canStartAdjustment)
        // The remote control also receives battery state changes, so the test feeds it charging
        // states directly.
        val batteries = remoteControl as BatteryStateObserver
        // Neither side is charging, so a binaural adjustment is now allowed.
        batteries.batteryStateChanged(BinauralOptionalBatteryState(BatteryState(false), BatteryState(false)))
        idle()
        assertTrue(active.canStartAdjustment)
        active.startAdjustment()
        idle()
        assertEquals(AdjustmentState.STARTED, active.adjustmentState)

        // Charging on one side is enough to stop the running adjustment and to block a new one.
        batteries.batteryStateChanged(BinauralOptionalBatteryState(BatteryState(true), BatteryState(false)))
        idle()
        assertEquals(AdjustmentState.STOPPED_HI_IS_CHARGING, active.adjustmentState)
        assertFalse(active.canStartAdjustment)
    }

    @Test
    fun initializeMovesTheSdkDataToOwnStorageOnce() {
        // Both stores are keyed by the pair's serials. They differ only in the SDK preference
        // prefix.
        val serials = BinauralOptionalDeviceSerial("L100", "R100")
        val sdkStore = DataStoreImpl(context).apply {
            prefStorePrefix = "com.galvemex.mobilesdk.remotecontrol"
            configureFor(serials)
        }
        // The value is stored as the string "7" in the SDK store. After the move it is read back
        // as the integer 7.
        sdkStore.setString(StorageKeys.TOGGLE_LIMIT_CACHE.key, "7")

        newRemoteControl().initialize(pair, null, false)
        idle()
        val ownStore = DataStoreImpl(context).apply { configureFor(serials) }
        assertEquals(7, ownStore.getInt(StorageKeys.TOGGLE_LIMIT_CACHE.key, 0))
        assertFalse(sdkStore.hasValueFor(StorageKeyPair(StorageKeys.TOGGLE_LIMIT_CACHE.key, StorageType.STRING)))
        // Two migration events are expected from a single initialize.
        assertEquals(listOf("RC_MIGRATION_EVENT", "RC_MIGRATION_EVENT"), analyticsEvents)

        // The store now carries this version, so a later start runs no migration.
        sdkStore.setString(StorageKeys.TOGGLE_LIMIT_CACHE.key, "9")
        newRemoteControl().initialize(pair, null, false)
        idle()
        assertEquals(7, ownStore.getInt(StorageKeys.TOGGLE_LIMIT_CACHE.key, 0))
        assertEquals(2, analyticsEvents.size)
    }
}
