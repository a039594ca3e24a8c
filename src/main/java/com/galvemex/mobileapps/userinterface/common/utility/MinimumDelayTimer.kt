package com.galvemex.mobileapps.userinterface.common.utility

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

/**
 * Runs a callback on the main thread once a minimum delay has passed and the caller has reported
 * its event done, whichever comes last. startTimer stores the action and schedules the delay. The
 * timer task and onEventCompleted each advance a shared state, and the second of them posts the
 * action. cancel clears all state, after which neither path runs anything.
 */
class MinimumDelayTimer {
    private var action: (() -> Unit)? = null
    private var delayTimer: TimerTask? = null
    private var timer: Timer? = null

    private enum class DelayState {
        WAITING,
        DELAY_COMPLETED,
        EVENT_COMPLETED
    }

    private var delayState: DelayState? = null

    fun startTimer(delayInMiliSeconds: Long, action: () -> Unit) {
        this.action = action
        val timer = Timer("MinimumDelayTimer", false)
        delayTimer = object : TimerTask() {
            override fun run() {
                // Each start uses a fresh non-daemon timer that fires once, so it is cancelled
                // here to end its thread.
                timer.cancel()
                Handler(Looper.getMainLooper())
                    .post(this@MinimumDelayTimer::onDelayCompleted)
            }
        }.also { timerTask ->
            timer.schedule(timerTask, delayInMiliSeconds)
        }
        this.timer = timer
        delayState = DelayState.WAITING
    }

    fun cancel() {
        action = null
        delayState = null
        delayTimer?.cancel()
        delayTimer = null
        timer?.cancel()
        timer = null
    }

    private fun onDelayCompleted() {
        // A null state means not started, cancelled or already fired, so late calls change
        // nothing.
        delayState = when (delayState) {
            null -> null
            DelayState.WAITING -> DelayState.DELAY_COMPLETED
            DelayState.DELAY_COMPLETED -> DelayState.DELAY_COMPLETED
            DelayState.EVENT_COMPLETED -> {
                Handler(Looper.getMainLooper()).post {
                    action?.invoke()
                    action = null
                }
                null
            }
        }
        delayTimer?.cancel()
        delayTimer = null
    }

    fun onEventCompleted() {
        delayState = when (delayState) {
            null -> null
            DelayState.WAITING -> DelayState.EVENT_COMPLETED
            DelayState.EVENT_COMPLETED -> DelayState.EVENT_COMPLETED
            DelayState.DELAY_COMPLETED -> {
                Handler(Looper.getMainLooper()).post {
                    action?.invoke()
                    action = null
                }
                null
            }
        }
    }
}
