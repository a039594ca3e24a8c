package com.galvemex.health.component.service.live

import java.util.Timer

/** The timer threads of the live values: one runs the subscriptions, one renews the heart-rate measurement. */
internal class TimerProvider {
    private val subscriptions by lazy { Timer("HealthLiveSubscriptions", true) }
    private val heartRateMeasurements by lazy { Timer("HealthLiveHeartRate", true) }

    fun getSubscriptionTimer(): Timer = subscriptions

    fun getHeartRateMeasurementsTimer(): Timer = heartRateMeasurements
}
