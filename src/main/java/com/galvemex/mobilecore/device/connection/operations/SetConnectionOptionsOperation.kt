/*
 * Turns the client parameters of one connection attempt into the request that writes the
 * Connection object, and reports how that write ended. When the attempt has no
 * ConnectionParameters, the operation is marked not to run and has no requests. Otherwise it
 * yields one WRITE_OBJECTS request. On success it only logs the options that were applied. Any
 * failure becomes a CommunicationFailureError that wraps ConnectionOptionSettingFailure.
 */
package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.connection.BleConnectionParameters
import com.galvemex.mobilecore.device.connection.CommunicationFailureReason
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.connection.ConnectionLogger
import com.galvemex.mobilecore.device.connection.toConnectionObject
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.communicationtypes.generated.BleConnectionReplacementPolicy

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Connection step of a fully booted connection: writes the Connection object with the client's
 * parameters (see [toConnectionObject]), which opens the device-object access for this client.
 */
internal class SetConnectionOptionsOperation @AssistedInject constructor(
    @Assisted private val requirements: ConnectionRequirements,
    private val payloadCreator: SamRequestPayloadCreator,
    @Assisted private val logger: ConnectionLogger,
) : ConnectionOperation {
    /**
     * Null when the attempt's options carry no client parameters; this one value decides both
     * shouldBeExecuted and whether hpRequests is empty.
     */
    private val parameters = requirements.options.connectionParameters

    /**
     * Fixed at construction from the requirements snapshot; it does not follow later changes to
     * the options.
     */
    override val shouldBeExecuted: Boolean = parameters != null

    override val hpRequests: List<HpRequest> by lazy {
        // listOfNotNull turns null parameters into an empty list and set ones into one element, so
        // the result is either no request or exactly one WRITE_OBJECTS request. The payload is
        // built only when the list is first read.
        listOfNotNull(parameters).map {
            HpRequest(
                HpCommandType.WRITE_OBJECTS,
                payloadCreator.createSingularRequestPayload(requirements.deviceType.toConnectionObject(it)),
            )
        }
    }

    /**
     * The responses are not inspected; reaching this point counts as success. The connection mode
     * and exclusivity are only logged here, as BleConnectionParameters and a replacement policy,
     * and each logs as null when unset.
     */
    override suspend fun onOperationSuccess(responses: List<HpCommandResponse>): Result<Unit> {
        logger.logConnectionOptionsSet(
            parameters,
            requirements.options.connectionMode?.let(::BleConnectionParameters),
            requirements.options.exclusiveConnection?.let {
                // true maps to REPLACE_EXISTING_CONNECTION and false to KEEP_EXISTING_CONNECTION;
                // null is passed through the let unchanged.
                if (it) BleConnectionReplacementPolicy.REPLACE_EXISTING_CONNECTION else BleConnectionReplacementPolicy.KEEP_EXISTING_CONNECTION
            },
        )
        return Result.success(Unit)
    }

    /**
     * Returns the error rather than throwing it. Whatever the throwable is, it ends up as the
     * cause inside ConnectionOptionSettingFailure.
     */
    override suspend fun onOperationFailure(throwable: Throwable) =
        ConnectionInitilizationError.CommunicationFailureError(CommunicationFailureReason.ConnectionOptionSettingFailure(throwable))
}
