/*
 * Reboots a device through the router once the connection state passes its sanity check. It
 * reports success either when the reboot request's send result arrives or when the connection
 * state becomes Disconnected, whichever comes first.
 */
package com.galvemex.mobilecore.utils

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.sanityCheck
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

suspend fun ProtocolRouter.reboot(connectionState: StateFlow<Connection.ConnectionState>): Result<Unit> {
    connectionState.sanityCheck().onFailure {
        return Result.failure(it)
    }
    logger.logRebooting()
    // merge collects both flows at the same time, and first() cancels the other one as soon as
    // either emits. A failed send is returned only if it arrives before the disconnect is seen.
    return merge(
        flow {
            val result = send(listOf(HpRequest(HpCommandType.HI_REBOOT, ubyteArrayOf(), 0)))
            emit(
                result.map {
                    logger.logDisconnectReboot()
                    Unit
                }.onFailure {
                    logger.logRebootFailed(it)
                }
            )
        },
        flow {
            connectionState.first { it == Connection.ConnectionState.Disconnected }
            logger.logDisconnectReboot()
            emit(Result.success(Unit))
        }
    ).first()
}
