package com.galvemex.health.utils

import kotlinx.coroutines.delay

/**
 * Executes [action] with an optional [delayMillis] and repeated according to [repeatMillis].
 * Can be canceled through coroutineScope cancellation.
 *
 * @param delayMillis time to wait in milliseconds, before executing [action] (inital delay).
 * @param repeatMillis time in milliseconds to repeat [action] after initial delay has passed. If repeatMillis is either not specified or less than 1, then [action] is executed once.
 * @param action action to execute.
 */
suspend inline fun startCoroutineTimer(delayMillis: Long = 0, repeatMillis: Long = 0, action: suspend () -> Unit) {
    // A zero or negative delayMillis does not suspend, so the first action runs at once.
    delay(delayMillis)
    if (repeatMillis > 0) {
        // This loop ends only on cancellation or when action throws. Each period starts after
        // action returns, so action's running time adds to every interval.
        while (true) {
            action()
            delay(repeatMillis)
        }
    } else {
        action()
    }
}
