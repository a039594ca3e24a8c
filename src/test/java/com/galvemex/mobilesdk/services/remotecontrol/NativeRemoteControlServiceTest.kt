/*
 * Runs the service from BasicRemoteControlServiceFactory over a paired session device. The
 * device's core Device is wrapped to report another main brand and to read and write its files
 * through the in-memory Files class. The test starts the service and waits on the main looper
 * until it runs with an active program. It then activates the last activatable program and checks
 * both the service state and the user adjustment file written back.
 */
package com.galvemex.mobilesdk.services.remotecontrol

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand
import com.galvemex.mobilecore.device.file.FileAccess
import com.galvemex.mobilecore.device.file.FileConstraint
import com.galvemex.mobilecore.device.file.FileInformation
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidatorImpl
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.offlineRequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultAnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.ClientIdProvider
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.factories.remotecontrol.BasicRemoteControlServiceFactory
import com.galvemex.mobilesdk.services.mobilecore.DeviceFile
import com.galvemex.mobilesdk.services.mobilecore.extensions.toPairedDevice
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import java.time.Duration
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK's native remote control of the paired stand-in device activates a program, kept on the device. */
@OptIn(ExperimentalUnsignedTypes::class)
@RunWith(RobolectricTestRunner::class)
class NativeRemoteControlServiceTest {
    private val session = MobileCoreSession().also { PrivacyLoggerImpl.setLogger(DefaultLogger()) }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val handler = Handler(Looper.getMainLooper())
    private val requiredInterface = offlineRequiredInterface(session.context)

    /** The device's files, which the stand-in does not serve over BLE: a fitting of AUTO and SPEECH_IN_NOISE. */
    private class Files : FileAccess {
        // File id 1 holds the fitting bytes and id 2 starts empty; any write replaces the whole
        // entry.
        val files = mutableMapOf(1u to ubyteArrayOf(1u, 6u), 2u to UByteArray(0))
        // Maps each DeviceFile's value to a FileInformation carrying its file id and no
        // constraints, so the service can find a file by its kind.
        override val fileSystemInformation = MutableStateFlow(
            mapOf(DeviceFile.FITTING_BLOB to 1u, DeviceFile.USER_ADJUSTMENT_BLOB to 2u)
                .map { (file, id) -> file.value to FileInformation(id, EnumSet.noneOf(FileConstraint::class.java)) }.toMap()
        )
        // getValue throws for an id not in the map.
        override suspend fun read(fileId: UInt) = Result.success(files.getValue(fileId))
        // copyOf pads with zeros up to start + length before slicing, so a read past the end
        // yields zeros instead of throwing. For file 1 with start 1 and length 3, copyOf(4) gives
        // 1, 6, 0, 0 and the slice gives 6, 0, 0.
        override suspend fun readPartial(fileId: UInt, start: UInt, length: UInt) =
            Result.success(files.getValue(fileId).copyOf((start + length).toInt()).copyOfRange(start.toInt(), (start + length).toInt()))
        override suspend fun write(fileId: UInt, data: UByteArray) = Result.success(Unit).also { files[fileId] = data }
        // start and length are ignored; the full data replaces the file.
        override suspend fun writePartial(fileId: UInt, fullFileData: UByteArray, start: UInt, length: UInt) = write(fileId, fullFileData)
    }

    @After
    fun tearDown() {
        scope.cancel()
        session.close()
    }

    /**
     * Advances the main looper 20 ms at a time with no sleep until the condition holds or 20 s of
     * wall time pass, and returns quietly on timeout.
     */
    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun activatesAProgramKeptOnTheDevice() {
        val files = Files()
        val paired = session.pairedDevice().toPairedDevice(handler)
        // The stand-in is a Unitron device, which the LDS remote control serves; as a Phonak one it gets the native one.
        val device = paired.mobileCoreDevice!!
        // Every Device member goes to the original device except the descriptor and fileAccess.
        paired.mobileCoreDevice = object : Device by device {
            // The descriptor is copied with only mainBrand changed and held in a new flow, so
            // later descriptor updates from the original device are not seen.
            override val deviceDescriptor = MutableStateFlow(device.deviceDescriptor.value.copy(mainBrand = MainBrand.PHONAK))
            override val fileAccess = files
        }
        val prefs = session.context.getSharedPreferences("sdk-test", Context.MODE_PRIVATE)
        // The service gets only this one paired device, an empty list and a fresh
        // NativeConnectionManager using the client id stored in the preferences.
        val service = BasicRemoteControlServiceFactory.create(
            setOf(paired), requiredInterface, NativeConnectionManager(ClientIdProvider(prefs).clientId, scope, null),
            DeviceCombinationValidatorImpl(), emptyList(),
            RemoteControlFactory(
                session.context, handler, DefaultAnalyticsLogger(),
                InfoRepositoryForwardCompatibilityDecorator(requiredInterface.infoRepository),
                requiredInterface.fittingStateClientConfiguration, requiredInterface.networkConfig,
            ),
            scope,
        ) {}
        service.start()
        // The wait also requires an active program, so the program lists are filled before the
        // checks below.
        runUntil { service.serviceState.value == ServiceState.RUNNING && service.activeProgram.value != null }
        assertEquals(6, service.programs.value.size) // two fitted programs and four factory presets
        assertTrue(service.vcVolume.available.value)

        // The last activatable program is chosen; the wait below ends once it has become the
        // active one.
        val program = service.activatablePrograms.value.last()
        var result: AsyncResult<Unit, *>? = null
        // The callback result is only inspected after the wait.
        service.setActiveProgram(program) { result = it }
        runUntil { service.activeProgram.value?.id == program.id }

        assertEquals(AsyncResult.Success<Unit, Nothing>(Unit), result)
        assertEquals(program.id, service.activeProgram.value?.id)
        // The user adjustment file, id 2, is decoded as text and must contain the line
        // active=<id>, which shows the change was written to the device's file as well as to the
        // service state.
        assertTrue(files.files.getValue(2u).toByteArray().decodeToString().contains("active=${program.id}\n"))
    }
}
