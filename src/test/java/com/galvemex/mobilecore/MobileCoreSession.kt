package com.galvemex.mobilecore

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.os.Looper
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.connection.ConfidentialityLevel
import com.galvemex.mobilecore.device.connection.ConnectionParameters
import com.galvemex.mobilecore.device.connection.FullyBootedOptions
import com.galvemex.mobilecore.device.connection.IntegrityLevel
import com.galvemex.mobilecore.loggers.LogMessage
import com.galvemex.mobilecore.loggers.Logging
import com.galvemex.mobilecore.loggers.MessageSeverity
import com.galvemex.mobilecore.loggers.PrivacyLogger
import com.galvemex.mobilecore.standin.StandInHearingDevice
import com.galvemex.stubs.AndroidKeyStoreStandIn
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The mobile core as a host app starts it, in front of one stand-in hearing device: Bluetooth on,
 * its permissions granted, the device's info database handed in. [await] runs the core's suspending
 * calls on a worker thread while the test thread runs the main looper, which delivers broadcasts.
 */
class MobileCoreSession(address: String = "C0:FF:EE:00:00:11", name: String = "HD Left") {
    val context = RuntimeEnvironment.getApplication()
    val device = StandInHearingDevice(context, address, name)
    val lib: MobileCoreLib

    init {
        AndroidKeyStoreStandIn.install()
        shadowOf(context).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        shadowOf(context.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        lib = await { MobileCoreLib.getInstance(context, device.infoDatabase, Logging(silent, MutableStateFlow(MessageSeverity.entries))) }
    }

    fun <T> await(block: suspend CoroutineScope.() -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { withTimeout(20_000) { block() } }
        while (!call.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return runBlocking { call.await() }
    }

    /**
     * The device as paired before this session: bonded with the phone and stored by the core.
     */
    fun pairedDevice(): Device {
        shadowOf(device.bluetoothDevice).setBondState(BluetoothDevice.BOND_BONDED)
        await { lib.deviceRepository.storeDevice(StorableDevice(device.address, device.name, device.descriptor)) }.getOrThrow()
        return lib.deviceRepository.devices.value.single()
    }

    /**
     * Opens a fully booted connection to [paired], as a client with a generated id does.
     */
    fun connect(paired: Device): Result<Unit> = await {
        paired.connection.open(
            FullyBootedOptions(
                connectionParameters = ConnectionParameters(
                    0x10000u, 0u, 0u, ConfidentialityLevel.NOT_CONFIDENTIAL, IntegrityLevel.NOTHING_CRITICAL,
                ),
            ),
        )
    }

    fun close() = await { lib.dispose() }

    private companion object {
        val silent = object : PrivacyLogger {
            override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) {
                if (System.getProperty("mobilecore.log") != null) println("$severity ${message.joinToString("") { it.message }}")
            }
        }
    }
}
