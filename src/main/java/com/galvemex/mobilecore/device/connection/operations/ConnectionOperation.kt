package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse

/**
 * A connection operation that is run as part of [executeConnectionOperations].
 */
interface ConnectionOperation {

    /**
     * The list of [HpRequest]s that should be sent with the next [HpRequest] message.
     */
    val hpRequests: List<HpRequest>

    /**
     * Flag, determining if this operation should be executed.
     */
    val shouldBeExecuted: Boolean

    /**
     * Call before the next send of an [HpRequest] message.
     */
    suspend fun prepare() {}

    /**
     * Call if the [hpRequests] have successfully been responded to.
     *
     * @param responses The responses of the [HpRequest] messages.
     */
    suspend fun onOperationSuccess(responses: List<HpCommandResponse>): Result<Unit>

    /**
     * Call if the [hpRequests] have caused a failure.
     *
     * @param throwable The cause of the failure.
     */
    suspend fun onOperationFailure(throwable: Throwable): ConnectionInitilizationError.CommunicationFailureError

    /**
     * Call at the end of the [executeConnectionOperations] operation.
     *
     * @param hasError `true` if the operation finished with an error.
     */
    suspend fun cleanUp(hasError: Boolean) {}
}
