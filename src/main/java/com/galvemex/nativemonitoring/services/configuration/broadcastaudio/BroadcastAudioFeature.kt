package com.galvemex.nativemonitoring.services.configuration.broadcastaudio

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Tunes a device to a BLE audio broadcast.
 */
interface BroadcastAudioFeature : SideDependentFeature {
    suspend fun write(serialNumber: String?, info: BroadcastAudioInfo): Result<Unit>
}

/**
 * The broadcast to tune to. Code and name are byte values, filled up with zeros to their full
 * lengths when written.
 */
data class BroadcastAudioInfo(
    val broadcastCode: List<Short>,
    val broadcastCodePresent: Boolean,
    val broadcastId: Long,
    val broadcastName: List<Short>,
    val broadcastNameLength: Short,
    val sourceAddress: BtAddress,
    val sourceAddressPresent: Boolean,
    val sourceAddressType: BleIdentityAddressType,
    val subgroupIndex: Short,
    val syncImmediately: Boolean,
)

/** A Bluetooth device address in its three parts. */
data class BtAddress(val lap: Int, val uap: Short, val nap: Int)

/** The kind of a BLE identity address. */
enum class BleIdentityAddressType(val value: Short) { PUBLIC(0), RANDOM(1) }
