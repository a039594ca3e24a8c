/*
 * Wraps one SAM write in fixed control writes so it is sent as a locked, transactional, atomic
 * write. Three lambdas each build a SingularSamWriteRequest around one device object, and the
 * creator returns them in order with the caller's request in the middle.
 */
package com.galvemex.nativemonitoring.device.internal

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessAction
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionBox
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.LockActionType
import com.galvemex.communicationtypes.generated.ServerLockAction
import com.galvemex.communicationtypes.generated.ServerLockActionDeviceObject
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest

internal object SamWriteRequestCreator {
    /**
     * The returned list always has seven entries, and the given request is always at index 3.
     */
    fun addTransactionToRequest(samWriteRequest: SamWriteRequest): List<SamWriteRequest> {
        // The steps nest: lock, open, start atomic write, then end, commit and unlock in reverse
        // order.
        return listOf(
            serverLockActionRequest(LockActionType.LOCK),
            configTransactionActionRequest(ConfigTransactionAction.OPEN),
            atomicAccessActionRequest(AaActionType.START_P_WRITE),
            samWriteRequest,
            atomicAccessActionRequest(AaActionType.END),
            configTransactionActionRequest(ConfigTransactionAction.COMMIT),
            serverLockActionRequest(LockActionType.UNLOCK)
        )
    }

    /**
     * The first three steps of addTransactionToRequest: lock, open and start the atomic write.
     */
    fun openTransaction(): List<SamWriteRequest> = listOf(
        serverLockActionRequest(LockActionType.LOCK),
        configTransactionActionRequest(ConfigTransactionAction.OPEN),
        atomicAccessActionRequest(AaActionType.START_P_WRITE)
    )

    /**
     * The last three steps of addTransactionToRequest: end the atomic write, commit and unlock.
     */
    fun closeTransaction(): List<SamWriteRequest> = listOf(
        atomicAccessActionRequest(AaActionType.END),
        configTransactionActionRequest(ConfigTransactionAction.COMMIT),
        serverLockActionRequest(LockActionType.UNLOCK)
    )

    /**
     * Both LOCK and UNLOCK pass true as the second ServerLockAction argument.
     */
    private val serverLockActionRequest = { lockActionType: LockActionType ->
        SingularSamWriteRequest(
            ServerLockActionDeviceObject(ServerLockAction(lockActionType, true)) as SingularDeviceObject
        )
    }

    private val configTransactionActionRequest = { configTransactionAction: ConfigTransactionAction ->
        SingularSamWriteRequest(
            ConfigTransactionActionDeviceObject(ConfigTransactionActionBox(configTransactionAction)) as SingularDeviceObject
        )
    }

    /**
     * Both START_P_WRITE and END pass 0 for the two numeric AtomicAccessAction arguments.
     */
    private val atomicAccessActionRequest = { aaActionType: AaActionType ->
        SingularSamWriteRequest(
            AtomicAccessActionDeviceObject(AtomicAccessAction(aaActionType, 0, 0)) as SingularDeviceObject
        )
    }

}
