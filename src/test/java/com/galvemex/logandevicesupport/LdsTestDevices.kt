/*
 * Provides shared setup for the LDS tests. It creates LDSDevice values with fresh serials and
 * builds an LDSProvider on a DeviceObjectStoreStandIn with a logger that discards messages. It
 * also loads a two-program setup into a store and turns a callback-style LDS operation into a
 * blocking call. A test gets a device from newLeft or device, puts its objects into the store for
 * that device, and runs operations on a provider over the same store through await.
 */
package com.galvemex.logandevicesupport

import androidx.test.core.app.ApplicationProvider
import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.Automat
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.DirectActivationActionV2
import com.galvemex.communicationtypes.generated.DirectActivationActionV2DeviceObject
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContext
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituation
import com.galvemex.communicationtypes.generated.HdSituationCluster
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKey
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.ProgramTypeId
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.PrivateLabel
import com.galvemex.logandevicesupport.device.ProductId
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.requiredInterface.LogMessage
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.stubs.DeviceObjectStoreStandIn
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** Test devices on the stand-in store, joined to LDS the way the host does it: through LDSProvider. */
object LdsTestDevices {
    /**
     * The counter is incremented before use in newLeft, so the first serial is "L-1", and it is
     * never reset.
     */
    private var serial = 0

    /** A left device of its own, so that LDS's per-device-set caches start empty for every test. */
    fun newLeft() = device("L-${++serial}", Side.LEFT)

    /**
     * Only the serial and side vary; the name is "HI " followed by the serial, and all other
     * fields are fixed.
     */
    fun device(serial: String, side: Side) =
        LDSDevice("HI $serial", ProductId.fromString("0x2A;1.0"), null, "label", serial, 0, 5, side, PrivateLabel.No)

    /**
     * The same store is passed as both of the provider's store arguments, so the provider works on
     * the objects that tests put into it.
     */
    fun provider(store: DeviceObjectStoreStandIn) = LDSProvider(
        ApplicationProvider.getApplicationContext(), "lds-test", store, store,
        object : PrivacyLogger {
            // Discards every message, so logging has no effect on the tests.
            override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) = Unit
        },
    )

    /** Dimensions of the program tables below. */
    val programDimensions = mapOf("HdScenarioContext" to 2, "HdSituation" to 2, "HdSituationCluster" to 2, "Automat" to 1)

    /** Two manual programs in the toggle sequence, Music (active) and SpeechInNoise, one scenario each. */
    fun putMusicAndSpeechInNoisePrograms(store: DeviceObjectStoreStandIn, device: LDSDevice) {
        // Key 0 refers to the first row of each table below (Music), and key 1 refers to the
        // second (SpeechInNoise).
        val keys = arrayOf(ForeignKey(0), ForeignKey(1))
        // Both keys are in the static toggle sequence and the dynamic one is empty. The active
        // scenario context points to key 0, which makes Music the active program.
        store.put(
            device,
            ProgramInstanceKeyTableDeviceObject(arrayOf(ProgramInstanceKey(ProgramTypeId(ProgramType.Music.intValue), 1), ProgramInstanceKey(ProgramTypeId(ProgramType.SpeechInNoise.intValue), 2))),
            HdScenarioContextTableDeviceObject(keys.map { HdScenarioContext(it) }.toTypedArray()),
            HdSituationClusterTableDeviceObject(keys.map { HdSituationCluster(it) }.toTypedArray()),
            HdSituationTableDeviceObject(keys.map { HdSituation(it) }.toTypedArray()),
            AutomatesDeviceObject(arrayOf(Automat(AutomatType.MAIN_AUTOMAT, ForeignKey(9)))),
            StaticToggleSequenceDeviceObject(ToggleSequence(keys)),
            DynamicToggleSequenceDeviceObject(ToggleSequence(arrayOf())),
            ActiveScenarioContextDeviceObject(ActiveScenarioContext(ForeignKey(0))),
            DirectActivationActionV2DeviceObject(DirectActivationActionV2(false, ForeignKey.undefined)),
        )
    }

    /** Calls the operation and waits for its completion. */
    fun <T> await(operation: ((LDSResult<T>) -> Unit) -> Unit): LDSResult<T> {
        // The callback completes the future with the first result; CompletableFuture ignores any
        // later completion.
        val result = CompletableFuture<LDSResult<T>>()
        operation { result.complete(it) }
        // Throws TimeoutException if the operation has not called back within 10 seconds.
        return result.get(10, TimeUnit.SECONDS)
    }
}
