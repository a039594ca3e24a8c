/*
 * Implements the Hp API by forwarding single and batch HpRequest sends to InternalHpAccess. Each
 * send passes through ApiAccessManager.useApi, keyed by this instance, so the manager controls
 * when the call may run, and inUse mirrors the manager's view of that access.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.protocols.hp.HpRequest

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

internal class HpAccessImpl @AssistedInject constructor(
    @Assisted private val internalHpAccess: InternalHpAccess,
    @Assisted private val apiAccessManager: ApiAccessManager
) : ApiAccess.Hp {
    /**
     * The flow is fetched once at construction, keyed by this instance, so it follows this
     * object's claims and no other object's.
     */
    override val inUse: StateFlow<Boolean> = apiAccessManager.getAccessInUseFlow(this@HpAccessImpl)

    override suspend fun send(request: HpRequest): Result<HpResponse> =
        apiAccessManager.useApi(this@HpAccessImpl) { internalHpAccess.send(request) }

    /**
     * The whole list goes through a single useApi call, not one call per request.
     */
    override suspend fun send(requests: List<HpRequest>): Result<List<HpResponse>> =
        apiAccessManager.useApi(this@HpAccessImpl) { internalHpAccess.send(requests) }
}
