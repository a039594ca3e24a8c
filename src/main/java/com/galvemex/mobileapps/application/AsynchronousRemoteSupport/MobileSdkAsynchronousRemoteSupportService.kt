/*
 * Adapts the SDK asynchronous remote support service to StartedAsynchronousRemoteSupportService.
 * It turns the SDK's callback-based applyFitting into a suspending call and forwards stop.
 */
package com.galvemex.mobileapps.application.AsynchronousRemoteSupport

import com.galvemex.mobileapps.application.util.stop
import com.galvemex.mobileapps.application.util.suspendForAsyncResult
import com.galvemex.mobilesdk.services.asyncremotesupport.AsynchronousRemoteSupportService
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfos

internal class MobileSdkAsynchronousRemoteSupportService(
    private val asynchronousRemoteSupportService: AsynchronousRemoteSupportService
) : StartedAsynchronousRemoteSupportService {
    /**
     * Suspends until the SDK reports a result through the callback passed as it.
     */
    override suspend fun applyFitting(fittingInfos: FittingInfos): Unit =
        suspendForAsyncResult { asynchronousRemoteSupportService.applyFitting(fittingInfos, it) }

    override suspend fun stop() {
        asynchronousRemoteSupportService.stop()
    }
}
