/*
 * Backs the preparation step shown before an adjustment is applied. It formats the battery-charge
 * bullet, shows either a retry or a ready message, and forwards button clicks to handlers that a
 * host supplies. initializeViews must run before start, or start throws.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps

import android.content.Context
import android.view.View
import androidx.databinding.Bindable
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

class PreparationViewModel(private val context: Context): ViewModelBase() {

    private var areViewsInitialized = false

    private lateinit var onContinue: () -> Unit
    private lateinit var onCancel: () -> Unit

    /**
     * getBulletOneText inserts this value into the charged-battery bullet text.
     */
    private val minimumBatteryChargePercentage = 50

    @Bindable
    fun getBulletOneText(): String {
        return context.getString(R.string.ads_apply_adjustment_dialog_prep_point_charged,
                                minimumBatteryChargePercentage)
    }

    @Bindable
    fun getShowRetryText(): Int {
        return showRetryText
    }

    @Bindable
    fun getShowReadyText(): Int {
        return showReadyText
    }

    /**
     * Holds a View visibility constant; the setter notifies data binding so bound views update.
     */
    private var showRetryText: Int = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.showRetryText)
        }


    private var showReadyText: Int = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.showReadyText)
        }

    /**
     * The View argument is not used; the click goes straight to the host's continue handler.
     */
    fun onContinueButtonClicked(view: View) {
        onContinue()
    }

    fun onCloseButtonClicked(view: View) {
        onCancel()
    }

    override fun start() {
        super.start()

        ensureViewsAreInitialized()
    }

    fun initializeViews(host: PrepareStepHost, retry : Boolean) {
        // The handlers stay unset unless the host calls the configurator, and a click before that
        // throws UninitializedPropertyAccessException.
        host.initializePrepareStepCommands { continueHandler, cancelHandler ->
            onContinue = continueHandler
            onCancel = cancelHandler
        }

        // When retry is true, the retry text is shown and the ready text is hidden; when false,
        // the reverse. Either way exactly one of the two is visible.
        if (retry) {
            showRetryText = View.VISIBLE
            showReadyText = View.GONE
        } else {
            showRetryText = View.GONE
            showReadyText = View.VISIBLE
        }

        areViewsInitialized = true
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    interface PrepareStepHost {
        fun initializePrepareStepCommands(configurator : (onContinue: () -> Unit, onCancel: () -> Unit) -> Unit)
    }
}
