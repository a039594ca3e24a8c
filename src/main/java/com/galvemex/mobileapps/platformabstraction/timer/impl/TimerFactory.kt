package com.galvemex.mobileapps.platformabstraction.timer.impl

import com.galvemex.mobileapps.platformabstraction.TimerObserver
import com.galvemex.mobileapps.platformabstraction.TimerFactory as CommonTimerFactory

/**
 * Every call starts a new timer that ticks into the given observer until it is stopped.
 */
class TimerFactory : CommonTimerFactory() {
    override fun createTimer(timeoutSeconds: Double, repeats: Boolean, observer: TimerObserver): com.galvemex.mobileapps.platformabstraction.Timer =
        Timer(timeoutSeconds, repeats, observer)
}
