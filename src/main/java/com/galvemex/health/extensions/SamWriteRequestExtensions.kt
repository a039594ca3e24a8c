/*
 * Wraps device writes in a transaction. The opening requests lock the server, open a config
 * transaction and start an atomic write. The caller's requests come next, and the closing requests
 * then undo those steps in reverse order. The single-request and list overloads both lead to the
 * list path, which builds the wrapped list and passes it to samAccess.writeObjects in one call.
 */
package com.galvemex.health.extensions

import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessAction
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionBox
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.LockActionType
import com.galvemex.communicationtypes.generated.ServerLockAction
import com.galvemex.communicationtypes.generated.ServerLockActionDeviceObject
import com.galvemex.health.device.model.Device
import com.galvemex.health.device.samaccess.SamWriteRequest

/**
 * These are sent before the caller's requests, in this order: lock, open the config transaction,
 * then start the atomic write.
 */
val TRANSACTION_OPEN_WRITE_REQUESTS: List<SamWriteRequest.Singular> = listOf(
    SamWriteRequest.Singular(
        ServerLockActionDeviceObject(
            ServerLockAction(lockAction = LockActionType.LOCK, applyFlags = true),
        ),
    ),
    SamWriteRequest.Singular(
        ConfigTransactionActionDeviceObject(
            ConfigTransactionActionBox(configTransactionAction = ConfigTransactionAction.OPEN),
        ),
    ),
    SamWriteRequest.Singular(
        AtomicAccessActionDeviceObject(
            AtomicAccessAction(aaAction = AaActionType.START_P_WRITE, data = 0, reference = 0),
        ),
    ),
)

/**
 * This list mirrors the opening list in reverse: end the atomic access, commit, then unlock, so
 * the last step opened is the first one closed.
 */
val TRANSACTION_CLOSE_WRITE_REQUESTS: List<SamWriteRequest.Singular> = listOf(
    SamWriteRequest.Singular(
        AtomicAccessActionDeviceObject(
            AtomicAccessAction(aaAction = AaActionType.END, data = 0, reference = 0),
        ),
    ),
    SamWriteRequest.Singular(
        ConfigTransactionActionDeviceObject(
            ConfigTransactionActionBox(configTransactionAction = ConfigTransactionAction.COMMIT),
        ),
    ),
    SamWriteRequest.Singular(
        ServerLockActionDeviceObject(
            ServerLockAction(lockAction = LockActionType.UNLOCK, applyFlags = true),
        ),
    ),
)

suspend fun Device.suspendWrite(writeRequest: SamWriteRequest): Result<Unit> {
    return samAccess.writeObject(writeRequest)
}

suspend fun Device.suspendWrite(writeRequests: List<SamWriteRequest>): Result<Unit> {
    return samAccess.writeObjects(writeRequests)
}

/**
 * Wrapping the single request in a list means one write still gets the full opening and closing
 * sequence.
 */
suspend fun Device.suspendWriteInTransaction(writeRequest: SamWriteRequest): Result<Unit> {
    return suspendWriteInTransaction(listOf(writeRequest))
}

suspend fun Device.suspendWriteInTransaction(writeRequests: List<SamWriteRequest>): Result<Unit> {
    val wrappedRequests: List<SamWriteRequest> = wrapInTransaction(writeRequests)
    return suspendWrite(wrappedRequests)
}

/**
 * For n requests the result has n + 6 entries, and an empty list still yields the six opening and
 * closing requests.
 */
fun wrapInTransaction(writeRequests: List<SamWriteRequest>): List<SamWriteRequest> = buildList {
    addAll(TRANSACTION_OPEN_WRITE_REQUESTS)
    addAll(writeRequests)
    addAll(TRANSACTION_CLOSE_WRITE_REQUESTS)
}
