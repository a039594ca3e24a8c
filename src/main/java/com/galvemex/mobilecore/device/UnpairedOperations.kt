/*
 * Wraps a Bluetooth device that has not been paired yet, building a device connection and a
 * protocol router over it that share one injected coroutine scope. Callers connect the device,
 * initialize the router, and can then pair, read the device name, or fetch discovery data.
 * Discovery sends an identification request and a phone-ear-side object read as one batch, keeping
 * whatever responses come back. dispose releases the router state, disconnects the device and
 * cancels the scope.
 */
package com.galvemex.mobilecore.device

import android.bluetooth.BluetoothDevice
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.PhoneEarSideDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory
import com.galvemex.mobilecore.bluetooth.pairing.PairingService
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator
import com.galvemex.mobilecore.loggers.mac
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.Hp
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel

/**
 * Each instance is created by an assisted factory for one device and its serial number, if one is
 * known.
 */
class UnpairedOperations @AssistedInject constructor(
    @Assisted private val bluetoothDevice: BluetoothDevice,
    @Assisted private val serialNumber: SerialNumber?,

    @Named("IoScope") private val scope: CoroutineScope,
    private val pairingService: PairingService,
    private val payloadCreator: SamRequestPayloadCreator,
    protocolRouterFactory: ProtocolRouterFactory,
    galvemexBluetoothDeviceFactory: GalvemexBluetoothDeviceFactory
) {
    /**
     * The device id uses the serial number passed through sn() when one was supplied, and
     * otherwise the Bluetooth address passed through mac().
     */
    private val galvemexBluetoothDevice: GalvemexBluetoothDevice = run {
        val coreId = serialNumber?.let { it.toString().sn() } ?: bluetoothDevice.address.mac()
        galvemexBluetoothDeviceFactory.create(
            scope = scope,
            bluetoothDevice = bluetoothDevice,
            deviceId = coreId
        )
    }

    /**
     * The router uses the Hp default single and multi command sizes, not limits read from the
     * device.
     */
    private val protocolRouter = run {
        protocolRouterFactory.create(
            scope = scope,
            galvemexBluetoothDevice = galvemexBluetoothDevice,
            hpMaxPdus = HpMaxPdus(Hp.MAX_SINGLE_COMMAND_SIZE_DEFAULT, Hp.MAX_MULTI_COMMAND_SIZE_DEFAULT)
        )
    }

    suspend fun connectBluetoothDevice(): Result<Unit> = galvemexBluetoothDevice.connect()

    suspend fun initializeProtocolRouter(): Result<Unit> = protocolRouter.initializeState()

    /**
     * Pairing runs as an async job in the injected scope and is awaited, so once dispose has
     * cancelled that scope, await throws a CancellationException.
     */
    suspend fun pair(storableDevice: StorableDevice): Result<Device> = scope.async {
        pairingService.pair(
            protocolRouter = protocolRouter,
            galvemexBluetoothDevice = galvemexBluetoothDevice,
            storableDevice = storableDevice
        )
    }.await()

    suspend fun fetchDeviceName() = galvemexBluetoothDevice.fetchName()

    /**
     * Both results come back separately: for example, a NACK on the ear-side read still leaves a
     * parsed descriptor alongside a failed isPhoneEarSide.
     */
    suspend fun fetchDiscoveryData(): DiscoveryData {
        val getIdentificationRequest = HpRequest(
            hpCommandType = HpCommandType.GET_IDENTIFICATION,
            data = ubyteArrayOf(),
            expectedResponseContentSize = DeviceDescriptor.LENGTH
        )

        val readObjectsRequest = HpRequest(
            hpCommandType = HpCommandType.READ_OBJECTS,
            data = payloadCreator.createSingularRequestPayload(DeviceObjectId.PHONE_EAR_SIDE),
            expectedResponseContentSize = DeviceObjectId.PHONE_EAR_SIDE.serializedByteCount
        )

        // If the whole send fails, and the error is not a multi-request error, that same error
        // fills both fields.
        return protocolRouter
            .send(listOf(getIdentificationRequest, readObjectsRequest))
            .extractResponses()
            .fold(
                onSuccess = ::composeDiscoveryData,
                onFailure = { error ->
                    DiscoveryData(
                        deviceDescriptor = Result.failure(error),
                        isPhoneEarSide = Result.failure(error)
                    )
                }
            )
    }

    // On a multi-request failure, keep the successful responses and those carried by NACK errors.
    private fun Result<List<HpCommandResponse>>.extractResponses() = this.recoverCatching {
        // Any other error is rethrown, so the Result stays a failure; inside a multi-request
        // error, failures that are not NACKs are dropped.
        if (it !is HpMultipleRequestsError) throw it
        it.results.mapNotNull { result ->
            result.getOrNull() ?: (result.exceptionOrNull() as? HpNackError)?.hpCommandResponse
        }
    }

    /**
     * Each field takes the first response of its command type; a missing type becomes an
     * IllegalStateException for that field only.
     */
    private fun composeDiscoveryData(responses: List<HpCommandResponse>): DiscoveryData {
        return DiscoveryData(
            deviceDescriptor = responses.firstOrNull { it.hpCommandType == HpCommandType.GET_IDENTIFICATION }
                ?.parseDescriptor()
                ?: Result.failure(IllegalStateException("GET_IDENTIFICATION response not found")),
            isPhoneEarSide = responses.firstOrNull { it.hpCommandType == HpCommandType.READ_OBJECTS }
                ?.parsePhoneEarSide()
                ?: Result.failure(IllegalStateException("READ_OBJECTS response not found"))
        )
    }

    private fun HpCommandResponse.parseDescriptor(): Result<DeviceDescriptor> {
        return runCatching {
            // NACK responses recovered from the batch reach here, so they are turned back into
            // HpNackError for the field.
            if (!isAck) throw HpNackError(this)
            DeviceDescriptor.from(payload.data).getOrThrow()
        }
    }

    private fun HpCommandResponse.parsePhoneEarSide(): Result<Boolean> {
        return runCatching {
            if (!isAck) throw HpNackError(this)
            // The unsigned payload is converted to a boxed Byte array for deserialize; a wrong
            // object type fails the cast and is caught by runCatching.
            DeviceObjectId.PHONE_EAR_SIDE.deserialize(payload.data.toByteArray().toTypedArray())
                .let { it as PhoneEarSideDeviceObject }
                .content
                .isPhoneEarSide
        }
    }

    /**
     * Router state is released before the link is dropped, and the scope is cancelled last, which
     * also stops coroutines the device and router started in it.
     */
    suspend fun dispose() {
        protocolRouter.disposeState()
        galvemexBluetoothDevice.disconnect()
        scope.cancel()
    }

    /**
     * Each field carries its own success or failure, so one part of discovery can succeed while
     * the other fails.
     */
    data class DiscoveryData(
        val deviceDescriptor: Result<DeviceDescriptor>,
        val isPhoneEarSide: Result<Boolean>
    )

}
