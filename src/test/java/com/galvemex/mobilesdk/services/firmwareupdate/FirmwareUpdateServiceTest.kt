/*
 * Tests FirmwareUpdateServiceImpl's firmware offers and its refusal to update. The service is
 * built with no devices and a local repository. Its firmwareUpdateComponent is then replaced by
 * one configured with the device from device() and a remote backend from FirmwareBackendStandIn,
 * so offers come from that backend. awaitMain turns a callback API into a blocking call by pumping
 * the main looper until the callback fires. devicesInUse is read through a lambda, which lets a
 * test mark the devices busy.
 */
package com.galvemex.mobilesdk.services.firmwareupdate

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galvemex.communicationtypes.generated.BatteryStateOfCharge
import com.galvemex.communicationtypes.generated.BatteryStateOfChargeDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.firmwareupdate.FirmwareUpdateComponent
import com.galvemex.firmwareupdate.InfoAccess
import com.galvemex.firmwareupdate.datalogging.AnalyticsConsentProvider
import com.galvemex.firmwareupdate.datalogging.AnalyticsLogger
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.log.LogMessage
import com.galvemex.firmwareupdate.log.MessageSeverity
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.offlineRequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.firmwareupdate.internal.FirmwareUpdateServiceImpl
import com.galvemex.stubs.FirmwareBackendStandIn
import com.galvemex.stubs.StandInFirmwareUpdateDevice
import java.net.URL
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK side of firmware offers and the update through FirmwareUpdateService, firmware backend stand-in on 127.0.0.1. */
@OptIn(ExperimentalUnsignedTypes::class)
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>().also { PrivacyLoggerImpl.setLogger(DefaultLogger()) }
    /**
     * One release, TypeA 2.0.0 with English notes, newer than the device's 1.0.0; the offer test
     * expects exactly these values.
     */
    private val backend = FirmwareBackendStandIn(
        listOf(FirmwareBackendStandIn.Release("TypeA", "2.0.0", "HIGH", mapOf("en_US" to "Bugfixes"), emptyMap()))
    )
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Read each time the service calls the { devicesInUse } lambda, so a change made inside a test
     * takes effect.
     */
    private var devicesInUse = false
    private val requiredInterface = offlineRequiredInterface(context)
    private val preferences = context.getSharedPreferences("fw-sdk", Context.MODE_PRIVATE)
    /**
     * backend.start() runs while the service is built, so the backend is serving before any test.
     * Its URL feeds the component's remote configuration, whose token callback answers at once
     * with a fixed token.
     */
    private val service = FirmwareUpdateServiceImpl(
        emptySet(),
        FirmwareUpdateConfiguration(FirmwareUpdateRepositoryType.Local(context.assets), 30f, 30f, "en_US", { 80f }),
        requiredInterface, preferences, InfoRepositoryForwardCompatibilityDecorator(requiredInterface.infoRepository),
        scope, { devicesInUse }, NativeConnectionManager(1u, scope, null),
    ).apply {
        // The stand-in device is reached through the component's device seam, as FirmwareUpdateDevice does for paired devices.
        firmwareUpdateComponent = FirmwareUpdateComponent.configure(
            setOf(device()),
            UpdateConfiguration(
                UpdateConfiguration.RepositoryType.Remote(UpdateConfiguration.BackendConfiguration(URL(backend.start()), "key", "agent") { it(ResponseResult.Success("token")) }),
                30f, 30f, "en_US", { 80f },
            ),
            preferences,
            object : InfoAccess {
                // Both the installed and the offered version are listed as product versions.
                override fun getProductVersions(productKey: String) = listOf("1.0.0", "2.0.0")
                // Only the mobile file-system item has content; its file ids 10 to 14 match the
                // file keys of device(), and any other item is an empty Objects list.
                override fun getInfoItem(productKey: String, productVersion: String, baseProductVersion: String, itemKey: String) =
                    if (itemKey == "InfoType=FileSystemInfoMobile") """<Files><FileInfo FileName="FittingBlob" FileId="10"/>
                        <FileInfo FileName="FittingDescription.bin" FileId="11"/><FileInfo FileName="UserAdjustmentBlob.bin" FileId="12"/>
                        <FileInfo FileName="SharedClientData.bin" FileId="13"/><FileInfo FileName="Program.bin" FileId="14"/></Files>""" else "<Objects/>"
            },
            object : PrivacyLogger {
                override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) = Unit
            },
            object : AnalyticsLogger {
                override fun logPayload(payload: String) = Unit
            },
            object : AnalyticsConsentProvider {
                // Consent is refused for every schema.
                override fun isConsentProvided(schemaId: String) = false
            },
            scope,
        )
    }

    @After
    fun tearDown() {
        backend.shutdown()
        scope.cancel()
    }

    @Test
    fun `the offered firmware of a device is reported with its release notes`() {
        // The result maps each device serial number to its own offer result.
        val offers = awaitMain<Map<String, AsyncResult<FirmwareUpdateMetadata, SMError>>> { service.checkUpdateAvailability(it) }

        // getValue throws if SN1 has no entry, and the cast fails if its check failed.
        val metadata = (offers.getValue("SN1") as AsyncResult.Success).result
        assertEquals("2.0.0", metadata.version)
        assertEquals(FirmwareUpdateReleaseSeverity.HIGH, metadata.releaseSeverity)
        assertEquals(listOf(ReleaseNote("2.0.0", FirmwareUpdateReleaseSeverity.HIGH, "en_US", "Bugfixes")), metadata.releaseNotes)
    }

    @Test
    fun `no update starts while another service uses the devices`() {
        devicesInUse = true

        // The cast fails the test if the update succeeded.
        val result = awaitMain<AsyncResult<Unit, SMError>> { service.update({}, it) } as AsyncResult.Failure

        assertTrue((result.error as SMError.FirmwareUpdateFailure).reason is FirmwareUpdateFailureReason.DeviceInUseByOtherService)
        // The refusal comes before any backend call, so the backend has recorded no request.
        assertTrue(backend.requests.isEmpty())
    }

    /** A device of type TypeA 1.0.0 as the component test builds it: files, battery, usage logging and production parameters. */
    private fun device() = StandInFirmwareUpdateDevice(
        "SN1", "TypeA;1.0.0",
        UByteArray(StandInFirmwareUpdateDevice.IDENTIFICATION_LENGTH).also {
            it[59] = 1u
            // Stores COMPLETE's value at STATE_POSITION; both indexes must fall within
            // IDENTIFICATION_LENGTH.
            it[StandInFirmwareUpdateDevice.STATE_POSITION] = DeviceUpdateState.COMPLETE.value.toUByte()
        },
        files = (10..14).associateWith { ubyteArrayOf(it.toUByte()) }.toMutableMap().apply { put(13, ubyteArrayOf(0x18u, 'U'.code.toUByte(), 'S'.code.toUByte())) },
    ).apply {
        // The device reports a battery charge of 80 percent.
        samObjects[DeviceObjectId.BATTERY_STATE_OF_CHARGE] = BatteryStateOfChargeDeviceObject(BatteryStateOfCharge(Percent(80)))
        samObjects[DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2] = DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2.deserialize(arrayOf<Byte>(0x40, 0x01))
        // Each byte goes to memory at its index, so this table fills addresses 0 to 15 and the
        // next one fills 0x100 to 0x107.
        ubyteArrayOf(4u, 6u, 1u, 0u, 1u, 0u, 0u, 0u, 0x0Cu, 0u, 0u, 0u, 0u, 1u, 0u, 0u).forEachIndexed { i, b -> memory[i.toUInt()] = b }
        ubyteArrayOf(1u, 6u, 0x0Cu, 0u, 0xAAu, 0xBBu, 0xCCu, 0xDDu).forEachIndexed { i, b -> memory[0x100u + i.toUInt()] = b }
    }

    /**
     * Completes a CompletableFuture from the callback on whatever thread calls it, and checks it
     * after each main-looper idle. After 1000 passes, about ten seconds of sleeps, it throws with
     * no result.
     */
    private fun <T> awaitMain(operation: ((T) -> Unit) -> Unit): T {
        val result = CompletableFuture<T>()
        operation { result.complete(it) }
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // get does not block here, since the future is already done.
            if (result.isDone) return result.get()
            Thread.sleep(10)
        }
        error("no result")
    }
}
