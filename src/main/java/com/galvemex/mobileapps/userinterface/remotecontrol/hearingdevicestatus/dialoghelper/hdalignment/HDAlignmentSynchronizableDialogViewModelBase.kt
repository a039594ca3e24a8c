/*
 * Base view model for a synchronizable dialog that must receive its DialogFragment through
 * initializeViews before start. Subclasses supply the synchronize-button handler and the
 * description text resource id.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.hdalignment

import android.view.View

import androidx.fragment.app.DialogFragment

import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

abstract class HDAlignmentSynchronizableDialogViewModelBase : ViewModelBase() {
    private var areViewsInitialized = false

    protected lateinit var dialogFragment: DialogFragment

    fun initializeViews(dialogFragment: DialogFragment) {
        this.dialogFragment = dialogFragment
        this.areViewsInitialized = true
    }

    /**
     * Fails fast with a RuntimeException if initializeViews was skipped, instead of failing later
     * on the uninitialized lateinit dialogFragment.
     */
    override fun start() {
        super.start()
        ensureViewsAreInitialized()
    }

    private fun ensureViewsAreInitialized() {
        if (!this.areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    abstract fun onSynchronizeButtonClicked(view: View)

    abstract val alignmentDescriptionTextResId: Int
}
