package com.galvemex.mobilesdk.services.configuration.hfpwideband

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/** Wide-band speech of the hands-free profile: its [value], switched by [enable] and [disable]. */
interface HfpWideBandFeature : MonitoringSideIndependentFeature {
    val value: Observable<AsyncResult<HfpWideBandState, SMError>>

    fun enable(result: (AsyncResult<Unit, SMError>) -> Unit)

    fun disable(result: (AsyncResult<Unit, SMError>) -> Unit)
}

enum class HfpWideBandState { ENABLED, DISABLED }
