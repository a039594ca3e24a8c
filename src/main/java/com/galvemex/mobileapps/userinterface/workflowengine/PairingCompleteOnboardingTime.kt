package com.galvemex.mobileapps.userinterface.workflowengine

import kotlin.time.Duration

/**
 * Provides information about how much time the pairing complete screen takes.
 */
interface PairingCompleteOnboardingTime {
    /**
     * Gets the total on-boarding time duration shown by the pairing complete screen.
     * That is, the screen display delay plus the complete animation time.
     * @return the total duration
     */
    fun getTotalDuration(): Duration
}
