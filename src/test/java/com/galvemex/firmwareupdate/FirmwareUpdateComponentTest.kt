/*
 * Drives FirmwareUpdateComponent through its callback API. Each call is wrapped in await, which
 * suspends until the callback delivers a result. configure wires one StandInFirmwareUpdateDevice,
 * the local FirmwareBackendStandIn, an in-test info database, and loggers that collect analytics
 * payloads. The main test runs availability, requirements and update in that order, then inspects
 * device memory, update state, identification bytes, written objects and the single payload. Other
 * tests cover battery minimums on the device and the phone, trial detection from identification
 * byte 59, and a release the backend cannot serve. JUnit builds a new instance for each test, so
 * each test starts its own backend and collects its own payloads.
 */
package com.galvemex.firmwareupdate

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galvemex.communicationtypes.generated.BatteryStateOfCharge
import com.galvemex.communicationtypes.generated.BatteryStateOfChargeDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.firmwareupdate.datalogging.AnalyticsConsentProvider
import com.galvemex.firmwareupdate.datalogging.AnalyticsLogger
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.log.LogMessage
import com.galvemex.firmwareupdate.log.MessageSeverity
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.galvemex.stubs.FirmwareBackendStandIn
import com.galvemex.stubs.StandInFirmwareUpdateDevice
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Firmware update of the hearing devices through FirmwareUpdateComponent.configure, with the
// firmware backend stand-in on 127.0.0.1 and a stand-in device behind the firmwaredevice seam.
@OptIn(ExperimentalUnsignedTypes::class)
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateComponentTest {
    /**
     * 32 bytes with value index × 7 cut to a byte. For example, index 20 gives 140, stored as
     * −116. The update must write exactly these bytes to 0x2000.
     */
    private val mainApp = ByteArray(32) { (it * 7).toByte() }
    /**
     * Sections map a section name to a load address and its bytes. Release 2.0.0 carries a
     * connectivity app at 0x1000 and the main app at 0x2000.
     */
    private val backend = FirmwareBackendStandIn(
        listOf(
            release("2.0.0", mapOf("connectivityApp" to mapOf(0x1000L to byteArrayOf(1, 2, 3)), "mainApp" to mapOf(0x2000L to mainApp))),
            // Above what the info database supports for the type, so never offered.
            release("3.0.0", mapOf("mainApp" to mapOf(0x2000L to byteArrayOf(9)))),
        )
    )
    /**
     * start returns the base URL string, which configure uses unless a test passes another one.
     */
    private val baseUrl = backend.start()
    private val payloads = mutableListOf<String>()
    /**
     * Read through the currentMobileBatteryPercentage lambda on each check, so the battery test
     * can lower it between two checks.
     */
    private var phoneBattery = 80f
    private val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("fw", Context.MODE_PRIVATE)

    /**
     * Stops the class-level backend after each test; a test that starts its own backend stops that
     * one itself.
     */
    @After
    fun stop() = backend.shutdown()

    @Test
    fun offeredFirmwareIsCheckedDownloadedAndWrittenToTheDevice() = runTest {
        val device = device()
        val component = configure(device, backgroundScope)

        // Results are keyed by device serial, here "SN1" as set in device().
        val offered = await<Map<String, ResponseResult<UpdateMetadata, FirmwareUpdateError>>> { component.checkUpdateAvailability(it) }
        val metadata = (offered.getValue("SN1") as ResponseResult.Success).result
        assertEquals("2.0.0", metadata.version)
        // "Bugfixes" is the en_US note that release() gives every release.
        assertEquals("Bugfixes", metadata.releaseNotes!!.single().content)
        val requirements = await<Map<Condition, ResponseResult<ConditionState, FirmwareUpdateError>>> { component.checkRequirements(it) }
        // Comparing as a set requires every condition to be Success(PASSED). Device and phone both
        // start at 80, above their minimums of 30.
        assertEquals(setOf(ResponseResult.Success<ConditionState, FirmwareUpdateError>(ConditionState.PASSED)), requirements.values.toSet())

        // The first argument is a no-op lambda; the second receives the final result.
        val result = await<ResponseResult<Unit, FirmwareUpdateError>> { component.update({}, it) }

        assertTrue("$result", result is ResponseResult.Success)
        // Memory is a map from UInt address to UByte, so the 32 bytes are read one by one from
        // 0x2000 + i and converted to Byte for comparison.
        assertArrayEquals(mainApp, ByteArray(mainApp.size) { device.memory.getValue(0x2000u + it.toUInt()).toByte() })
        assertEquals(DeviceUpdateState.COMPLETE, device.descriptor.updateState)
        // Identification bytes 38..40 must hold 2, 0, 0 after the update to 2.0.0.
        assertEquals(listOf(2, 0, 0), device.identification.slice(38..40).map { it.toInt() })
        // single() also requires that this object was written exactly once.
        assertEquals(DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2, device.writtenSamObjects.filter { it.id == DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2 }.single().id)
        // single() requires exactly one analytics payload for the update.
        assertTrue(payloads.single().contains("\"Status\":\"Success\""))
    }

    @Test
    fun updateIsRefusedWhileABatteryIsBelowItsMinimum() = runTest {
        // 20 is below minHiBatteryPercentage of 30, so the device condition fails.
        val device = device(batteryPercent = 20)
        val component = configure(device, backgroundScope)

        val requirements = await<Map<Condition, ResponseResult<ConditionState, FirmwareUpdateError>>> { component.checkRequirements(it) }
        // The check itself succeeds and reports FAILED for the device.
        assertEquals(ResponseResult.Success<ConditionState, FirmwareUpdateError>(ConditionState.FAILED), requirements[Condition.Device("SN1")])
        val result = await<ResponseResult<Unit, FirmwareUpdateError>> { component.update({}, it) }
        assertTrue("$result", (result as ResponseResult.Failure).error is FirmwareUpdateError.DeviceConditionsUnsuitable)
        // The refused update sends no POST to the backend.
        assertTrue(backend.requests.none { it.startsWith("POST") })
        // Below 0x1000 the device holds only the parameter tables at 0..0x0F and 0x100..0x107. Any
        // key at 0x1000 or above would be firmware written by the update.
        assertTrue(device.memory.keys.none { it >= 0x1000u })

        // 10 is below minMobileBatteryPercentage of 30, while the device is still at 20.
        phoneBattery = 10f
        val phone = await<Map<Condition, ResponseResult<ConditionState, FirmwareUpdateError>>> { component.checkRequirements(it) }
        // Unlike the device condition, a low phone battery comes back as a Failure carrying
        // DeviceConditionsUnsuitable, not as Success(FAILED).
        assertTrue((phone[Condition.Mobile] as ResponseResult.Failure).error is FirmwareUpdateError.DeviceConditionsUnsuitable)
    }

    @Test
    fun demoDevicesAreReportedAndUnreadableOnesFail() = runTest {
        // flexMode goes into identification byte 59: 2 reports a trial device, 1 a standard one,
        // and 9 fails.
        val demo = await<ResponseResult<Boolean, FirmwareUpdateError>> { configure(device(flexMode = 2), backgroundScope).checkIfDevicesAreTrialDevices(it) }
        assertEquals(ResponseResult.Success<Boolean, FirmwareUpdateError>(true), demo)
        val standard = await<ResponseResult<Boolean, FirmwareUpdateError>> { configure(device(flexMode = 1), backgroundScope).checkIfDevicesAreTrialDevices(it) }
        assertEquals(ResponseResult.Success<Boolean, FirmwareUpdateError>(false), standard)
        val unknown = await<ResponseResult<Boolean, FirmwareUpdateError>> { configure(device(flexMode = 9), backgroundScope).checkIfDevicesAreTrialDevices(it) }
        assertTrue("$unknown", unknown is ResponseResult.Failure)
    }

    @Test
    fun aFirmwareTheBackendCannotPrepareLeavesTheDeviceUntouched() = runTest {
        // Shadows the class-level backend with one whose only release has no sections.
        val backend = FirmwareBackendStandIn(listOf(release("2.0.0", emptyMap())))
        val url = backend.start()
        val device = device()
        val result = await<ResponseResult<Unit, FirmwareUpdateError>> { configure(device, backgroundScope, url).update({}, it) }
        backend.shutdown()

        // The update ends with a Network error before any firmware reaches the device.
        assertTrue("$result", (result as ResponseResult.Failure).error is FirmwareUpdateError.Network)
        assertTrue(device.memory.keys.none { it >= 0x1000u })
        // The update state stays COMPLETE, as device() set it.
        assertEquals(DeviceUpdateState.COMPLETE, device.descriptor.updateState)
        assertTrue(payloads.single().contains("\"FailureReason\":\"Network_Failure\""))
    }

    /**
     * Every release is of type "TypeA" with kind "NORMAL" and a single en_US note.
     */
    private fun release(version: String, sections: Map<String, Map<Long, ByteArray>>) =
        FirmwareBackendStandIn.Release("TypeA", version, "NORMAL", mapOf("en_US" to "Bugfixes"), sections)

    /**
     * Bridges a callback API into a suspend call. The callback must fire exactly once, since
     * resuming a continuation twice throws IllegalStateException.
     */
    private suspend fun <T> await(call: ((T) -> Unit) -> Unit): T = suspendCoroutine { c -> call { c.resume(it) } }

    /**
     * The token provider answers Success("token") at once. Both battery minimums are 30, and
     * backgroundScope cancels the component's coroutines when runTest ends.
     */
    private fun configure(device: StandInFirmwareUpdateDevice, scope: CoroutineScope, url: String = baseUrl) =
        FirmwareUpdateComponent.configure(
            devices = setOf(device),
            configuration = UpdateConfiguration(
                UpdateConfiguration.RepositoryType.Remote(
                    UpdateConfiguration.BackendConfiguration(URL(url), "api-key", "test-agent") { it(ResponseResult.Success("token")) }
                ),
                minMobileBatteryPercentage = 30f,
                minHiBatteryPercentage = 30f,
                languageCode = "en_US",
                currentMobileBatteryPercentage = { phoneBattery },
            ),
            sharedPreferences = preferences,
            infoRepository = infoDatabase,
            logService = object : PrivacyLogger {
                override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) = Unit
            },
            analyticsLogger = object : AnalyticsLogger {
                override fun logPayload(payload: String) { payloads.add(payload) }
            },
            consentProvider = object : AnalyticsConsentProvider {
                // Consent is given for every schema, so payloads reach the analytics logger.
                override fun isConsentProvided(schemaId: String) = true
            },
            coroutineScope = scope,
        )

    /** The info database of the type: its versions, file system and supported objects. */
    private val infoDatabase = object : InfoAccess {
        // Only this exact product key has versions, 1.0.0 and 2.0.0; release 3.0.0 is not among
        // them. Every other key gets an empty list.
        override fun getProductVersions(productKey: String) =
            if (productKey == "InfoType=HiProductMobile | HiType=TypeA") listOf("1.0.0", "2.0.0") else emptyList()

        // The answer depends only on itemKey: the file-system XML for
        // "InfoType=FileSystemInfoMobile", the supported-objects XML for any other key. Its file
        // ids 10..14 match the files device() creates.
        override fun getInfoItem(productKey: String, productVersion: String, baseProductVersion: String, itemKey: String) = when (itemKey) {
            "InfoType=FileSystemInfoMobile" -> """<Files>
                <FileInfo FileName="FittingBlob" FileId="10"/><FileInfo FileName="FittingDescription.bin" FileId="11"/>
                <FileInfo FileName="UserAdjustmentBlob.bin" FileId="12"/><FileInfo FileName="SharedClientData.bin" FileId="13"/>
                <FileInfo FileName="Program.bin" FileId="14" FileConstraints="SamFitting"/></Files>"""
            else -> """<Objects><SupportedObject Type="SupportedObject" Name="SetUsageLoggingStateAction"/>
                <SupportedObject Type="SupportedObject" Name="UsageLoggingAcclimatizationV2"/></Objects>"""
        }
    }

    /**
     * Builds a TypeA device at version 1.0.0 with serial "SN1", a zeroed identification apart from
     * bytes 59 and STATE_POSITION, a battery object, and two parameter tables in memory.
     */
    private fun device(batteryPercent: Int = 80, flexMode: Int = 1): StandInFirmwareUpdateDevice {
        val identification = UByteArray(StandInFirmwareUpdateDevice.IDENTIFICATION_LENGTH)
        identification[59] = flexMode.toUByte()
        identification[StandInFirmwareUpdateDevice.STATE_POSITION] = DeviceUpdateState.COMPLETE.value.toUByte()
        val device = StandInFirmwareUpdateDevice(
            "SN1", "TypeA;1.0.0", identification,
            files = (10..14).associateWith { ubyteArrayOf(it.toUByte()) }.toMutableMap().apply {
                // Shared client data, schema 1.8, fitted for "US".
                put(13, ubyteArrayOf(0x18u, 'U'.code.toUByte(), 'S'.code.toUByte()))
            },
        )
        device.samObjects[DeviceObjectId.BATTERY_STATE_OF_CHARGE] = BatteryStateOfChargeDeviceObject(BatteryStateOfCharge(Percent(batteryPercent)))
        // Bytes 0x40, 0x01 are deserialized as this object's initial content; the update test
        // expects it to be written back once.
        device.samObjects[DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2] = DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2.deserialize(arrayOf<Byte>(0x40, 0x01))
        // Production parameter table at 0: one entry (device identification) pointing at a table at 0x100.
        ubyteArrayOf(4u, 6u, 1u, 0u, 1u, 0u, 0u, 0u, 0x0Cu, 0u, 0u, 0u, 0u, 1u, 0u, 0u).forEachIndexed { i, b -> device.memory[i.toUInt()] = b }
        // The second table occupies 0x100..0x107, well below 0x1000, so the tests' check of
        // addresses at 0x1000 and above sees only firmware writes.
        ubyteArrayOf(1u, 6u, 0x0Cu, 0u, 0xAAu, 0xBBu, 0xCCu, 0xDDu).forEachIndexed { i, b -> device.memory[0x100u + i.toUInt()] = b }
        return device
    }
}
