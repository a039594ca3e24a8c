package com.galvemex.mobilecore.device.fragmentation

import kotlinx.coroutines.flow.Flow

/**
 * Handles the transmission of data bigger than the max. handled packet size of each side of the connection.
 * The implementations split byte arrays so that each of them fit the max. packet size and concatenate received packets to logical
 * messages as they appear on the side of the application logic of the receiver.
 */
public interface FragmentationTransceiver {

    /**
     * Flow of received packages
     */
    val receiver: Flow<UByteArray>

    /**
     * Send package
     *
     * @param data
     * @return Result is success or failure in case of an error
     */
    suspend fun send(data: UByteArray): Result<Unit>

    /**
     * Release
     *
     */
    suspend fun release()

    /**
     * Releases the access and reboots the device.
     */
    suspend fun rebootAndRelease()
}
