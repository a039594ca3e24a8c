/*
 * Turns remote control value changes into log output. Changes the user makes are written as
 * verbose platform log lines and are also reported to analytics as a NewAdjustmentValueEvent.
 * Values, capabilities and ranges received from the device go only to the platform log. Each
 * method puts the caller's tag in front of its message. The helper keeps no state between calls,
 * so its methods can be called in any order.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.CanExecuteActionSideCollection
import com.galvemex.mobileapps.application.CanExecuteState
import com.galvemex.mobileapps.application.DiscreteRange
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.audiologicalcore.ActionSideCollection
import com.galvemex.mobileapps.audiologicalcore.Sides
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.NewAdjustmentValueEvent
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands

class RemoteControlValueUpdateLogHelper(
    private val platformLogger: PlatformLogger,
    private val analyticsLogger: AnalyticsLogger
) {

    // region New

    fun <T> logNewSliderValues(
        adjustmentType: NewAdjustmentValueEvent.AdjustmentType,
        value: T,
        host: NewAdjustmentValueEvent.Host,
        activeProgramName: String,
        tag: String
    ) {
        // The value appears only in this log line; the analytics event below records the
        // adjustment type, host and program name, not the value itself.
        platformLogger.log(LogLevel.VERBOSE, "$tag: Setting new slider value: $value")

        analyticsLogger.logEvent(
            NewAdjustmentValueEvent(
                adjustmentType = adjustmentType,
                host = host,
                activeProgramName = activeProgramName
            )
        )
    }

    fun logNewEqualizerValues(
        value: EqualizerBands,
        host: NewAdjustmentValueEvent.Host,
        activeProgramName: String,
        tag: String
    ) {
        platformLogger.log(
            LogLevel.VERBOSE,
            "$tag: Setting new equalizer values: ${value.bass}, ${value.middle}, ${value.treble}"
        )

        // The adjustment type is fixed to Equalizer here rather than passed in as in
        // logNewSliderValues.
        analyticsLogger.logEvent(
            NewAdjustmentValueEvent(
                adjustmentType = NewAdjustmentValueEvent.AdjustmentType.Equalizer,
                host = host,
                activeProgramName = activeProgramName
            )
        )
    }

    // endregion

    // region Received

    fun logCanExecute(canExecute: CanExecuteState, tag: String) {
        platformLogger.log(LogLevel.VERBOSE, "$tag: Received canExecute.isAvailable: ${canExecute.isAvailable}")
        platformLogger.log(LogLevel.VERBOSE, "$tag: Received canExecute.isSupported: ${canExecute.isSupported}")
    }

    /**
     * This per-side overload writes two lines, one for isAvailable and one for isSupported, each
     * listing LEFT, RIGHT and BOTH in that order.
     */
    fun logCanExecute(canExecute: CanExecuteActionSideCollection, tag: String) {
        platformLogger.log(
            LogLevel.VERBOSE,
            "$tag: Received canExecute.isAvailable: " +
                "LEFT=${canExecute.left.isAvailable} " +
                "RIGHT=${canExecute.right.isAvailable} " +
                "BOTH=${canExecute.both.isAvailable}"
        )
        platformLogger.log(
            LogLevel.VERBOSE,
            "$tag: Received canExecute.isSupported: " +
                "LEFT=${canExecute.left.isSupported} " +
                "RIGHT=${canExecute.right.isSupported} " +
                "BOTH=${canExecute.both.isSupported}"
        )
    }

    fun logAvailability(available: Boolean, tag: String) {
        platformLogger.log(LogLevel.VERBOSE, "$tag: Received availability: $available")
    }

    fun logSliderValueReceived(range: DiscreteRange?, tag: String) {
        // With a null range the ?. yields null, so the line reads "TAG: Received new slider value:
        // null " including the trailing space.
        platformLogger.log(LogLevel.VERBOSE, "$tag: Received new slider value: ${range?.current} ")
    }

    fun logContinuousSliderValueReceived(value: Double?, tag: String) {
        platformLogger.log(LogLevel.VERBOSE, "$tag: Received new slider value: $value")
    }

    fun logEqualizerValueReceived(value: EqualizerBands?, tag: String) {
        // The whole bands object is interpolated, so null logs as "null"; unlike
        // logNewEqualizerValues, bass, middle and treble are not listed separately.
        platformLogger.log(LogLevel.VERBOSE, "$tag: Received new slider value: $value")
    }

    fun logDiscreteSliderValueReceived(rangeSideCollection: ActionSideCollection<DiscreteRange>, tag: String) {
        // Each of the three sides is looked up with getSideItem and printed in its string form.
        platformLogger.log(
            LogLevel.VERBOSE,
            "$tag: Received new slider values: " +
                "LEFT=${rangeSideCollection.getSideItem(ActionSide.LEFT)} " +
                "RIGHT=${rangeSideCollection.getSideItem(ActionSide.RIGHT)} " +
                "BOTH=${rangeSideCollection.getSideItem(ActionSide.BOTH)}"
        )
    }

    fun logAvailableSides(availableSides: com.galvemex.audiologicalcore.Sides, tag: String) {
        platformLogger.log(LogLevel.VERBOSE, "$tag: Received new available sides: $availableSides")
    }

    // endregion

    fun logSliderRange(minimum: Float, maximum: Float, tag: String) {
        // The bounds are printed as given, e.g. 0.0 and 10.0 give "TAG: Received new slider range:
        // 0.0 - 10.0 ".
        platformLogger.log(LogLevel.VERBOSE, "$tag: Received new slider range: $minimum - $maximum ")
    }

}
