/*
 * Builds the monitoring service on a DeviceObjectStoreStandIn that holds one left device's
 * objects, and checks its two captures. One capture is the wearing-time record as JSON, and the
 * other is the usage split per environment. Each test first puts the shared program tables and any
 * feature objects into the store. It then creates and starts a service through monitoringService()
 * inside await and casts the result to the expected success or failure. A device without the
 * usage-logging objects must make the JSON capture fail as not supported.
 */
package com.galvemex.logandevicesupport

import com.galvemex.communicationtypes.generated.Automat
import com.galvemex.communicationtypes.generated.AutomatClassToSituationMappingDeviceObject
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.ClassifierClass
import com.galvemex.communicationtypes.generated.ClassifierClassToProgramTypeMapping
import com.galvemex.communicationtypes.generated.ClassifierClassToSituationMapping
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.GhostAutomatClassToProgramTypeMappingDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContext
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituation
import com.galvemex.communicationtypes.generated.HdSituationCluster
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKey
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAcclimatizationV2
import com.galvemex.communicationtypes.generated.UsageLoggingAcclimatizationV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAdjustments
import com.galvemex.communicationtypes.generated.UsageLoggingAdjustmentsTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingBaseline
import com.galvemex.communicationtypes.generated.UsageLoggingBaselineDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingCorrection
import com.galvemex.communicationtypes.generated.UsageLoggingCorrectionTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomat
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingScenarioModelToSlotTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingSlotAllocation
import com.galvemex.communicationtypes.generated.UsageLoggingState
import com.galvemex.communicationtypes.generated.UsageLoggingStateBox
import com.galvemex.communicationtypes.generated.UsageLoggingStateDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingTotalUsageTime
import com.galvemex.communicationtypes.generated.UsageLoggingTotalUsageTimeDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingUsageTime
import com.galvemex.communicationtypes.generated.UsageLoggingUsageTimeTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.AdjustmentCount
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.ProgramTypeId
import com.galvemex.communicationtypes.semantictypes.Q8_8
import com.galvemex.communicationtypes.semantictypes.StepCorrection
import com.galvemex.communicationtypes.semantictypes.TimeStampGuid
import com.galvemex.logandevicesupport.LdsTestDevices.await
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.stubs.DeviceObjectStoreStandIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** HI usage and the wearing-time log into its data-lake record, through the monitoring service. */
@RunWith(RobolectricTestRunner::class)
class LoganMonitoringServiceTest {

    /**
     * newLeft gives this test instance a serial no other test has used.
     */
    private val left = LdsTestDevices.newLeft()

    /**
     * Table dimensions for the store; here each program table has a single row.
     */
    private val store = DeviceObjectStoreStandIn(mapOf("HdScenarioContext" to 1, "HdSituation" to 1, "HdSituationCluster" to 1, "DataLoggingSlot" to 2, "Automat" to 1))

    /**
     * Only left is in the connection set and connected, and the service is started before it is
     * returned. Each capture therefore runs on a newly started service.
     */
    private fun monitoringService() = LdsTestDevices.provider(store).getLoganMonitoringService(
        DeviceObjectStoreStandIn.Connections(setOf(left)).also { it.connect(left) },
    ).also { it.start() }

    /**
     * One Auto program at key 0, with every table pointing to row 0. All three tests spread this
     * into their put calls.
     */
    private val programTables = arrayOf(
        ProgramInstanceKeyTableDeviceObject(arrayOf(ProgramInstanceKey(ProgramTypeId(ProgramType.Auto.intValue), 1))),
        HdScenarioContextTableDeviceObject(arrayOf(HdScenarioContext(ForeignKey(0)))),
        HdSituationClusterTableDeviceObject(arrayOf(HdSituationCluster(ForeignKey(0)))),
        HdSituationTableDeviceObject(arrayOf(HdSituation(ForeignKey(0)))),
        AutomatesDeviceObject(arrayOf(Automat(AutomatType.MAIN_AUTOMAT, ForeignKey(0)))),
    )

    @Test
    fun `the wearing-time log of a device becomes its data-lake JSON record`() {
        store.put(
            left, *programTables,
            EndUserAdjustmentConfigTableDeviceObject(arrayOf(EndUserAdjustmentConfig(true, 2))),
            UsageLoggingStateDeviceObject(UsageLoggingStateBox(UsageLoggingState.RUNNING)),
            UsageLoggingBaselineDeviceObject(UsageLoggingBaseline(TimeStampGuid(86_400, 1), 600, 3)),
            UsageLoggingTotalUsageTimeDeviceObject(UsageLoggingTotalUsageTime(36_000)),
            UsageLoggingUsageTimeTableDeviceObject(arrayOf(UsageLoggingUsageTime(30_000), UsageLoggingUsageTime(6_000))),
            UsageLoggingScenarioModelToSlotTableDeviceObject(arrayOf(UsageLoggingSlotAllocation(ForeignKey(0), ForeignKey(0)), UsageLoggingSlotAllocation(ForeignKey(0), ForeignKey(0)))),
            UsageLoggingAcclimatizationV2DeviceObject(UsageLoggingAcclimatizationV2(Q8_8(0.5))),
            UsageLoggingAdjustmentsTableDeviceObject(arrayOf(UsageLoggingAdjustments(AdjustmentCount(4)), UsageLoggingAdjustments(AdjustmentCount(0)))),
            UsageLoggingCorrectionTableDeviceObject(arrayOf(UsageLoggingCorrection(StepCorrection(-2)), UsageLoggingCorrection(StepCorrection(1)))),
        )

        // The captured JSON is a single string holding the records of all captured devices.
        val json = await { monitoringService().captureWearingTimeFullJson(it) }

        // The top level is keyed by side; only the "Left" object is examined.
        val record = Json.parseToJsonElement((json as LDSResult.Success).result).jsonObject.getValue("Left").jsonObject
        // The total 36,000 equals the sum of the two usage entries below, 30,000 + 6,000.
        assertEquals(36_000L, record.getValue("UsageLoggingTotalUsageTime").jsonPrimitive.long)
        // The table keeps its row order, and each row exposes its seconds as SecondsOfUsage.
        assertEquals(listOf(30_000L, 6_000L), record.getValue("UsageLoggingUsageTimeTable").jsonArray.map { it.jsonObject.getValue("SecondsOfUsage").jsonPrimitive.long })
        assertEquals(-2, record.getValue("UsageLoggingCorrectionTable").jsonArray[0].jsonObject.getValue("AverageStepCorrection").jsonPrimitive.int)
        // The RUNNING state is written as the string "Running".
        assertEquals("Running", record.getValue("UsageLoggingState").jsonPrimitive.content)
        assertEquals(left.serialNumber, record.getValue("HiIdentification").jsonObject.getValue("SerialNumber").jsonPrimitive.content)
        // Only left is connected, so the record has no "Right" key.
        assertTrue("Right" !in Json.parseToJsonElement(json.result).jsonObject)
    }

    @Test
    fun `HI usage gives each environment its share of the operating time`() {
        // The order of these classes must match the program types and situation keys in the
        // mapping arrays below.
        val classes = arrayOf(ClassifierClass.MUSIC, ClassifierClass.QUIET)
        store.put(
            left, *programTables,
            UsageLoggingGhostAutomatDeviceObject(UsageLoggingGhostAutomat(0, 0, 0, 0, 0, 2_700, 900)),
            GhostAutomatClassToProgramTypeMappingDeviceObject(
                ClassifierClassToProgramTypeMapping(classes, arrayOf(ProgramType.Music.intValue.toShort(), ProgramType.Quiet.intValue.toShort())),
            ),
            AutomatClassToSituationMappingDeviceObject(arrayOf(ClassifierClassToSituationMapping(classes, arrayOf(ForeignKey(0), ForeignKey.undefined)))),
        )

        // The result is keyed by device; !! fails the test if the entry for left is null.
        val usage = (await { monitoringService().captureHiUsage(it) } as LDSResult.Success).result.getValue(left)!!

        val music = usage.music.sessions.single()
        // A delta of 0.0 requires exactly 75.0.
        assertEquals(75.0, music.percentage, 0.0)
        assertTrue(music.isSupported)
        val quiet = usage.noConversation.sessions.single()
        assertEquals(25.0, quiet.percentage, 0.0)
        assertTrue(!quiet.isSupported)
    }

    @Test
    fun `a capture from a device without the wearing-time log fails as not supported`() {
        // Only the program tables are present, with none of the usage-logging objects the JSON
        // capture reads.
        store.put(left, *programTables)

        val result = await { monitoringService().captureWearingTimeFullJson(it) } as LDSResult.Failure

        // The cast fails if the error is not a FeatureError, so the test also pins down the error
        // type.
        assertEquals(FeatureErrorReason.FeatureNotSupported, (result.error as LDSError.FeatureError).reason)
    }
}
