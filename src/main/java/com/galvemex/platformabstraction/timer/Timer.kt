package com.galvemex.platformabstraction.timer

import java.util.TimerTask

/**
 * Calls onTick on a background thread once the timeout has passed, and again every timeout if it
 * repeats, until stopped.
 */
class Timer(timeoutSeconds: Double, repeats: Boolean, onTick: () -> Unit) {
    private val timer = java.util.Timer(true)

    init {
        val task = object : TimerTask() {
            override fun run() = onTick()
        }
        val timeoutMillis = (timeoutSeconds * 1000).toLong()
        if (repeats) timer.schedule(task, timeoutMillis, timeoutMillis) else timer.schedule(task, timeoutMillis)
    }

    fun stop() {
        timer.cancel()
    }
}
