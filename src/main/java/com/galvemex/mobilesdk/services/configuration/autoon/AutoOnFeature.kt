package com.galvemex.mobilesdk.services.configuration.autoon

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/** The auto-on setting of the hearing devices: its [value], switched by [enable] and [disable]. */
interface AutoOnFeature : MonitoringSideIndependentFeature {
    val value: Observable<AsyncResult<AutoOnState, SMError>>

    fun enableAutoOnAction(result: (AsyncResult<Unit, SMError>) -> Unit)

    fun disableAutoOnAction(result: (AsyncResult<Unit, SMError>) -> Unit)
}

enum class AutoOnState { ENABLED, DISABLED }
