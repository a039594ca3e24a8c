/*
 * Queues connection operations as HP requests and sends them together through the protocol router.
 * addOperation turns each operation into one request and keeps them in call order;
 * executeOperations sends the whole list in one call and then empties it, so each batch holds only
 * operations added since the previous send. Writes expect no response content, while reads expect
 * the object id's serialized byte count.
 */
package com.galvemex.mobilecore.device.connection

import com.galvemex.communicationtypes.generated.ConnectionDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

// This is not thread-safe
class ConnectionOperationsExecutor @AssistedInject constructor(
    @Assisted private val protocolRouter: ProtocolRouter,
    private val payloadCreator: SamRequestPayloadCreator
) {
    private val hpRequests = mutableListOf<HpRequest>()

    fun addOperation(operation: ConnectionOperation) {
        // This when has no else branch, so adding another ConnectionOperation subtype requires a
        // new branch here.
        val hpRequest =
            when (operation) {
                is HpConnectionOperation -> operation.hpRequest
                is WriteConnectionObjectOperation ->
                    operation.connectionDeviceObject.toHpRequest()

                is ReadSingularObjectOperation ->
                    operation.singularObjectId.toHpRequest()
            }
        hpRequests += hpRequest
    }

    suspend fun executeOperations(): Result<List<HpCommandResponse>> =
        protocolRouter.send(hpRequests).also {
            // This runs once send returns a result, whether success or failure, so the next batch
            // starts empty.
            hpRequests.clear()
        }

    private fun ConnectionDeviceObject.toHpRequest() =
        HpRequest(
            hpCommandType = HpCommandType.WRITE_OBJECTS,
            data = payloadCreator.createSingularRequestPayload(this),
            expectedResponseContentSize = 0
        )

    private fun DeviceObjectId.toHpRequest() =
        HpRequest(
            hpCommandType = HpCommandType.READ_OBJECTS,
            data = payloadCreator.createSingularRequestPayload(this),
            expectedResponseContentSize = serializedByteCount
        )
}
