package com.galvemex.health.component.service

import com.galvemex.health.component.Disposable
import com.galvemex.health.component.service.live.HealthLiveValueProviding

/** The health service as the component holds it: with live values and its event listeners. */
internal interface HealthServiceInternal : HealthService, HealthLiveValueProviding, Disposable {
    fun addEventListener(eventListener: HealthServiceEventListener)

    fun removeEventListener(eventListener: HealthServiceEventListener)
}
