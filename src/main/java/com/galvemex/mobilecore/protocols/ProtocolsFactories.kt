/*
 * Bundles the five protocol factories into one injectable holder. It also declares
 * ProtocolRouterFactory, which takes the coroutine scope, the Bluetooth device and the HP PDU
 * limits from the caller.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.protocols.fragmentation.FragmentationFactory
import com.galvemex.mobilecore.protocols.frog.FrogFactory
import com.galvemex.mobilecore.protocols.hp.HpFactory
import com.galvemex.mobilecore.protocols.notification.NotificationFactory
import dagger.assisted.AssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * The factories of the protocols a [ProtocolRouter] builds its stack from.
 */
internal class ProtocolsFactories @Inject constructor(
    val hp: HpFactory,
    val notification: NotificationFactory,
    val crc32: Crc32Factory,
    val fragmentation: FragmentationFactory,
    val frog: FrogFactory,
)

/**
 * Implemented by ProtocolRouterFactory_Impl, which forwards these three arguments to the router's
 * own factory.
 */
@AssistedFactory
interface ProtocolRouterFactory {
    fun create(
        scope: CoroutineScope,
        galvemexBluetoothDevice: GalvemexBluetoothDevice,
        hpMaxPdus: HpMaxPdus,
    ): ProtocolRouter
}
