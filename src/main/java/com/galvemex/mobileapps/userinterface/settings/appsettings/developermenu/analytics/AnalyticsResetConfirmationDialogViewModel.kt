/*
 * Backs the developer menu's analytics reset confirmation dialog. OK resets analytics data and
 * then dismisses the dialog, while Cancel only dismisses it. initializeViews must run before
 * either button handler, because touching the lateinit dialogFragment earlier throws.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics

import android.view.View

import androidx.fragment.app.DialogFragment

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

class AnalyticsResetConfirmationDialogViewModel(
        private val analyticsLogger: AnalyticsLogger
) : ViewModelBase() {

    private lateinit var dialogFragment: DialogFragment

    fun initializeViews(dialogFragment: DialogFragment) {
        this.dialogFragment = dialogFragment
    }

    fun onOkButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analyticsLogger.resetAnalyticsData()
        dialogFragment.dismiss()
    }

    fun onCancelButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dialogFragment.dismiss()
    }
}
