/*
 * Works out the pairing complete screen's total on-boarding time from two integer resources, read
 * through the injected application context.
 */
package com.galvemex.mobileapps.userinterface.workflowengine

import android.content.Context
import com.galvemex.mobileapps.userinterface.R
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PairingCompleteOnboardingTimeImpl @Inject constructor(private val applicationContext: Context) : PairingCompleteOnboardingTime {
    override fun getTotalDuration(): Duration {
        with(applicationContext.resources) {
            // The delay resource is in seconds and the animation one in milliseconds, so each is
            // converted with its own unit before they are added; for example, 2 and 1500 give 3.5
            // seconds.
            return getInteger(R.integer.pairing_complete_screen_delay_seconds).toDuration(DurationUnit.SECONDS) +
                    getInteger(R.integer.pairing_complete_animation_duration_ms).toDuration(DurationUnit.MILLISECONDS)
        }
    }
}
