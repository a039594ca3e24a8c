/*
 * Backs the low-battery screen. While started, it listens to the battery state service and shows a
 * text built from the current charge level and a fixed minimum. Each service callback is moved to
 * the main thread and reduced to a single charge value. A property change notice then makes the
 * data binding reread batteryLevelText. The screen's only action here is cancel, which cancels the
 * whole workflow, and initializeViews must run before start.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.steps

import android.content.Context
import android.graphics.Paint
import android.view.View

import androidx.databinding.Bindable

import com.galvemex.audiologicalcore.Side
import com.galvemex.audiologicalcore.SideCollection
import com.galvemex.mobileapps.application.BatteryState
import com.galvemex.mobileapps.application.BatteryStateOfCharge
import com.galvemex.mobileapps.application.BatteryStateService
import com.galvemex.mobileapps.application.BatteryStateServiceObserver
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.availabilityerrors.AvailabilityErrorResolutionWorkflow
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import com.galvemex.mobileapps.userinterface.databinding.AdsAvailabilityErrorLowBatteryBinding

class LowBatteryViewModel(
    private val context: Context,
    private val availabilityErrorResolutionWorkflow: AvailabilityErrorResolutionWorkflow,
    private val batteryStateService: BatteryStateService
) : ViewModelBase() {

    private var areViewsInitialized: Boolean = false
    /**
     * The charge shown when no side reports a level, or when a reported level has no value.
     */
    private val emptyBatteryLevel: Byte = 0
    /**
     * Passed into the subtitle text only; no check in this class uses it.
     */
    private val minimumBatteryChargePercentage = 20
    /**
     * The last computed charge level, which stays at emptyBatteryLevel until the first battery
     * update arrives.
     */
    private var batteryCharge: Byte = emptyBatteryLevel

    private val batteryStateServiceObserver: BatteryStateServiceObserver = object : BatteryStateServiceObserver {
        override fun onStateChanged(
            leftState: BatteryState?,
            rightState: BatteryState?,
            leftBatteryStateOfCharge: BatteryStateOfCharge?,
            rightBatteryStateOfCharge: BatteryStateOfCharge?
        ) {
            // The update is posted to the main thread, so batteryCharge is written and the binding
            // notified there, whatever thread the service calls back on.
            ThreadHelper.postOnMainThread {
                // Presence is read from the raw arguments before they are wrapped in the
                // SideCollection.
                val hasLeftBatteryStateOfCharge = leftBatteryStateOfCharge != null
                val hasRightBatteryStateOfCharge = rightBatteryStateOfCharge != null
                val batteryStateOfChargeSideCollection = SideCollection(leftBatteryStateOfCharge, rightBatteryStateOfCharge)
                updateBatteryStateOfCharge(
                    hasLeftBatteryStateOfCharge,
                    hasRightBatteryStateOfCharge,
                    batteryStateOfChargeSideCollection
                )
            }
        }
    }

    override fun start() {
        super.start()
        registerObservers()
        // Observers are registered first, and start then throws if initializeViews was not called.
        ensureViewsAreInitialized()
    }

    override fun stop() {
        super.stop()
        unregisterObservers()
    }

    fun initializeViews(binding: AdsAvailabilityErrorLowBatteryBinding) {
        binding.adsLowBatteryDialogCloseButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        areViewsInitialized = true
    }

    fun onCancelButtonClicked(view: View) {
        availabilityErrorResolutionWorkflow.cancelWorkflow()
    }

    /**
     * Rebuilt on every read from the string resource, with batteryCharge and the minimum as format
     * arguments; for a charge of 18 the arguments are 18 and 20.
     */
    @get:Bindable
    val batteryLevelText: String
        get() = context.getString(
            R.string.ads_apply_adjustment_dialog_low_battery_subtitle,
            batteryCharge,
            minimumBatteryChargePercentage
        )

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    private fun registerObservers() {
        batteryStateService.registerObserverAsync(batteryStateServiceObserver)
    }

    private fun unregisterObservers() {
        this.batteryStateService.unregisterObserverAsync(batteryStateServiceObserver)
    }

    private fun updateBatteryStateOfCharge(
        hasLeftBatteryStateOfCharge: Boolean,
        hasRightBatteryStateOfCharge: Boolean,
        batteryStateOfChargeSideCollection: SideCollection<BatteryStateOfCharge>
    ) {
        // When neither side reports, the charge falls back to 0.
        if (!hasLeftBatteryStateOfCharge && !hasRightBatteryStateOfCharge) {
            batteryCharge = emptyBatteryLevel
        } else if (!hasLeftBatteryStateOfCharge) {
            // Only the right side reports, so its level is used; a missing level or value gives 0.
            val rightBatteryState = batteryStateOfChargeSideCollection.getSideItem(Side.RIGHT)?.bsocLevel?.value ?: emptyBatteryLevel
            batteryCharge = rightBatteryState
        } else if (!hasRightBatteryStateOfCharge) {
            // Only the left side reports, so its level is used, with the same fallback to 0.
            val leftBatteryStateOfCharge = batteryStateOfChargeSideCollection.getSideItem(Side.LEFT)?.bsocLevel?.value ?: emptyBatteryLevel
            batteryCharge = leftBatteryStateOfCharge
        } else {
            val leftBatteryStateOfCharge = batteryStateOfChargeSideCollection.getSideItem(Side.LEFT)?.bsocLevel?.value ?: emptyBatteryLevel
            val rightBatteryStateOfCharge = batteryStateOfChargeSideCollection.getSideItem(Side.RIGHT)?.bsocLevel?.value ?: emptyBatteryLevel
            // When both sides report, the lower level is shown. Example: left 35 and right 18 give
            // 18, and equal levels take the left value.
            batteryCharge = if (rightBatteryStateOfCharge < leftBatteryStateOfCharge) {
                rightBatteryStateOfCharge
            } else {
                leftBatteryStateOfCharge
            }
        }
        // Tells the binding that batteryLevelText changed, so the text is regenerated from the new
        // charge.
        notifyPropertyChanged(BR.batteryLevelText)
    }
}
