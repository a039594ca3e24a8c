/*
 * Exposes a callback-style analytics logging call over a suspending analytics service. The request
 * is launched on the given scope, the raw payload size is wrapped, and the service's result is
 * folded into an AsyncResult success or an SMError failure.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceAnalyticsProvider
import com.galvemex.mobilesdk.services.common.internal.extensions.toSMError
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsPayloadSize
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsReadoutRequestSize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MonitoringAnalyticsProvider(
        private val monitoringAnalyticsService: AnalyticsService,
        private val coroutineScope: CoroutineScope
) : DeviceAnalyticsProvider {
    init {
        PrivacyLoggerImpl.info(getTAG(this), Public("Initialize MonitoringAnalyticsProvider."))
    }

    override fun logDataToAnalyticsLogger(payloadSize: Int, result: (AsyncResult<Unit, SMError>) -> Unit) {
        // Returns at once; result is called later from the launched coroutine, and not at all if
        // the scope is already cancelled.
        coroutineScope.launch { result(logDataToAnalyticsLogger(payloadSize)) }
    }

    private suspend fun logDataToAnalyticsLogger(payloadSize: Int): AsyncResult<Unit, SMError> {
        // If building the payload size throws, the Throwable becomes a Failure and the service is
        // never called.
        val payloadSizeObj: AnalyticsPayloadSize = try {
            AnalyticsPayloadSize(payloadSize)
        } catch (e: Throwable) {
            return e.toAsyncResult()
        }
        // The request size is always the default-constructed one; only the payload size varies
        // between calls.
        val requestSize: AnalyticsReadoutRequestSize = AnalyticsReadoutRequestSize()
        // Only the returned exception is kept; any success value is dropped, because success
        // carries Unit.
        return monitoringAnalyticsService.logDataToAnalyticsLogger(
                payloadSize = payloadSizeObj,
                requestSize = requestSize
        ).exceptionOrNull()
                .toAsyncResult()
    }

    // A missing error means success
    private fun Throwable?.toAsyncResult(): AsyncResult<Unit, SMError> {
        if (this == null) {
            return AsyncResult.Success(Unit)
        }
        return AsyncResult.Failure(this.toSMError())
    }
}
