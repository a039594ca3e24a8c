/*
 * Answers session-info requests asynchronously. getInfoAsync launches a coroutine that asks
 * GetSessionGroupIdUseCase for the session group id, wraps it in an AsyncDSSessionInfoResult, and
 * pushes that result to every registered observer. Nothing is returned to the caller, so observers
 * must be registered before the coroutine reaches the notification step or they miss that result.
 * The observer list is shared between the caller's threads and the coroutine.
 */
package com.galvemex.mobileapps.glue

import com.galvemex.mobileapps.application.remotecontrol.patient.GetSessionGroupIdUseCase
import com.galvemex.mobileapps.patientinsights.requiredinterface.AsyncDSSessionInfoErrorCode
import com.galvemex.mobileapps.patientinsights.requiredinterface.AsyncDSSessionInfoResult
import com.galvemex.mobileapps.patientinsights.requiredinterface.AsyncDSSessionInfoServiceObserver
import com.galvemex.mobileapps.patientinsights.requiredinterface.AsyncDSSessionInfoService as PIAsyncDSSessionInfoService
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class AsyncDSSessionInfoService @Inject constructor(
    private val getSessionGroupIdUseCase: GetSessionGroupIdUseCase,
    private val platformLogger: PlatformLogger
) : PIAsyncDSSessionInfoService {
    /**
     * CopyOnWriteArrayList lets register and unregister run on other threads while forEach in the
     * coroutine walks a snapshot, so concurrent changes cannot throw during notification.
     */
    private val observers: MutableList<AsyncDSSessionInfoServiceObserver> = CopyOnWriteArrayList()

    override fun getInfoAsync() {
        // GlobalScope ties the job to no lifecycle, so it runs to completion even if the caller is
        // gone; each call launches its own job and notifies all observers again.
        GlobalScope.launch {
            platformLogger.log(LogLevel.DEBUGGING, "AsyncDSSessionInfoService.getInfoAsync")
            val fittingId: Long? = getSessionGroupIdUseCase.getSessionGroupID()
            // Exactly one field of the result is set: id 42 gives (null, 42), while a null id
            // gives (NO_FITTING_ID, null).
            val code: AsyncDSSessionInfoErrorCode? = if(fittingId != null) null else AsyncDSSessionInfoErrorCode.NO_FITTING_ID

            val result: AsyncDSSessionInfoResult = AsyncDSSessionInfoResult(code, fittingId)
            observers.forEach{it.onStateChanged(result)}
        }
    }

    override fun registerObserver(observer: AsyncDSSessionInfoServiceObserver) {
        platformLogger.log(LogLevel.DEBUGGING, "AsyncDSSessionInfoService.registerObserver")
        observers.add(observer)
    }

    override fun unregisterObserver(observer: AsyncDSSessionInfoServiceObserver) {
        platformLogger.log(LogLevel.DEBUGGING, "AsyncDSSessionInfoService.unregisterObserver")
        observers.remove(observer)
    }
}
