/*
 * Holds the message and title a data-bound layout displays, and closes the owning dialog on
 * request. initializeViews must be called with that dialog before start, which otherwise throws.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.view.View

import androidx.databinding.Bindable

import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

class PairingIncompatibleDeviceViewModel : ViewModelBase() {
    @get:Bindable
    var message: String? = null

    @get:Bindable
    var title: String? = null

    private lateinit var dialogFragment: DialogFragmentBase<PairingIncompatibleDeviceViewModel>

    /**
     * Set only by initializeViews; start checks it, and false means dialogFragment was never
     * assigned.
     */
    private var areViewsInitialized = false

    override fun start() {
        super.start()

        ensureViewsAreInitialized()
    }

    fun initializeViews(dialogFragment: DialogFragmentBase<PairingIncompatibleDeviceViewModel>) {
        this.dialogFragment = dialogFragment

        areViewsInitialized = true
    }

    @Throws(RuntimeException::class)
    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    /**
     * Dismisses the fragment given to initializeViews; before that call, reading the lateinit
     * field throws.
     */
    fun onCloseButtonClicked(view: View) {
        dialogFragment.dismiss()
    }
}
