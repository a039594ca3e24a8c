/*
 * Turns an optional Double range into the Float range a volume slider uses, falling back to a
 * default when none is given, logs the chosen range, and checks that a range has positive width.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.utils

import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.VolumeControlViewModel
import com.galvemex.mobilesdk.common.Range
import kotlin.ranges.ClosedFloatingPointRange

/**
 * The receiver is nullable, so calling this on null returns defaultSliderRange unchanged.
 */
fun Range<Double>?.calculateSliderRange(
    logHelper: RemoteControlValueUpdateLogHelper,
    defaultSliderRange: ClosedFloatingPointRange<Float>
): ClosedFloatingPointRange<Float> {
    var sliderRange: ClosedFloatingPointRange<Float> = defaultSliderRange

    // A given range replaces the default one
    if (this != null) {
        sliderRange = this.min.toFloat().rangeTo(this.max.toFloat())
    }

    // Logging runs on both paths, so the fallback range is reported too.
    logHelper.logSliderRange(sliderRange.start,
        sliderRange.endInclusive,
        VolumeControlViewModel.TAG)
    return sliderRange
}

/**
 * True only when the end is above the start: 0f..10f passes, while 5f..5f or 10f..0f fails.
 */
fun ClosedFloatingPointRange<Float>.isValid(): Boolean = endInclusive > start
