package com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/** The accept end call or accept stream by double tap setting of the hearing devices: its [value], switched by [enable] and [disable]. */
interface AcceptEndCallOrAcceptStreamFeature : MonitoringSideIndependentFeature {
    val value: Observable<AsyncResult<AcceptEndCallOrAcceptStreamState, SMError>>

    fun enableAcceptEndCallOrAcceptStreamAction(result: (AsyncResult<Unit, SMError>) -> Unit)

    fun disableAcceptEndCallOrAcceptStreamAction(result: (AsyncResult<Unit, SMError>) -> Unit)
}

enum class AcceptEndCallOrAcceptStreamState { ENABLED, DISABLED }
