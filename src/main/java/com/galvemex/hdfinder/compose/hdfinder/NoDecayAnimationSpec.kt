/*
 * A decay spec under which a fling never moves the value: it ends at once where it started.
 */
package com.galvemex.hdfinder.compose.hdfinder

import androidx.compose.animation.core.FloatDecayAnimationSpec

class NoDecayAnimationSpec : FloatDecayAnimationSpec {
    override val absVelocityThreshold: Float = 0f
    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long = 0L
    /**
     * Target equals start for any velocity, so a start of 300f with velocity 2000f still ends at
     * 300f.
     */
    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float = initialValue
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float = initialValue
    /**
     * Zero velocity and zero duration leave nothing to animate.
     */
    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float = 0f

}
