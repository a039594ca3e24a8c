package com.galvemex.logandevicesupport

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.Automat
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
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
import com.galvemex.logandevicesupport.LdsTestDevices.await
import com.galvemex.logandevicesupport.LdsTestDevices.left
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.stubs.DeviceObjectStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program rules: which programs a device offers, and that switching writes one activation. */
@RunWith(RobolectricTestRunner::class)
class ProgramServiceTest {

    private val store = DeviceObjectStoreStandIn(mapOf("HdScenarioContext" to 2, "HdSituation" to 2, "HdSituationCluster" to 2, "Automat" to 1))

    @Test
    fun `the toggle sequence gives the programs and switching writes the activation of the chosen one only`() {
        val keys = arrayOf(ForeignKey(0), ForeignKey(1))
        store.put(
            left,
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
        val connections = DeviceObjectStoreStandIn.Connections(setOf(left)).also { it.connect(left) }
        val service = LdsTestDevices.provider(store).getProgramService(connections)
        await { service.start(it) }

        val programs = service.availablePrograms.value
        assertEquals(listOf(ProgramType.Music to true, ProgramType.SpeechInNoise to false), programs.map { it.programType to it.isActive })
        assertEquals(LDSResult.Success(Unit), await { service.setActiveProgram(programs[0], it) })
        assertEquals(LDSResult.Success(Unit), await { service.setActiveProgram(programs[1], it) })

        val activations = store.writes.filter { it.second.deviceObjects.id == DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2 }
        assertEquals(listOf(ForeignKey(1)), activations.map { (it.second.deviceObjects as DirectActivationActionV2DeviceObject).content.scenarioContextForeignKey })
    }
}
