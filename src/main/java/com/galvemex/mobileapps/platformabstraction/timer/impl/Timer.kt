/*
 * Adapts the platform timer to the app-level Timer type, forwarding each tick to the observer's
 * onTick and stop calls to the wrapped timer.
 */
package com.galvemex.mobileapps.platformabstraction.timer.impl

import com.galvemex.mobileapps.platformabstraction.TimerObserver

internal class Timer(timeoutSeconds: Double, repeats: Boolean, observer: TimerObserver): com.galvemex.mobileapps.platformabstraction.Timer() {
    private val timer = com.galvemex.platformabstraction.timer.Timer(timeoutSeconds, repeats, observer::onTick)

    override fun stop() {
        timer.stop()
    }
}
