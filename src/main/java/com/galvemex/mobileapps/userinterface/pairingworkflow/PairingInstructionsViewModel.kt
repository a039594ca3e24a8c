/*
 * Chooses between two sets of pairing-instruction content from the single isRechargeableHi flag:
 * an animation plus title, description and instruction strings. It also dismisses its dialog when
 * closed. The four resource ids are computed on each read, so they follow the flag's current
 * value. initializeViews must be called before start, which throws otherwise.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.view.View

import androidx.databinding.Bindable

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

/**
 * View model for the pairing instructions fragment.
 */
class PairingInstructionsViewModel : ViewModelBase() {

    @get:Bindable
    var isRechargeableHi = false

    @get:Bindable
    val animationResourceId: Int
        get() = if (isRechargeableHi) {
            R.raw.bt_instructions02
        } else {
            R.raw.bt_instructions01
        }

    private lateinit var dialogFragment: DialogFragmentBase<PairingInstructionsViewModel>

    private var areViewsInitialized = false

    @get:Bindable
    val titleResourceId: Int
        get() = if (isRechargeableHi) {
            R.string.pairinginstructions_rechargeable_title
        } else {
            R.string.pairinginstructions_nonrechargeable_title
        }

    @get:Bindable
    val descriptionResourceId: Int
        get() = if (isRechargeableHi) {
            R.string.pairinginstructions_rechargeable_description
        } else {
            R.string.pairinginstructions_nonrechargeable_description
        }

    @get:Bindable
    val instructionResourceId: Int
        get() = if (isRechargeableHi) {
            R.string.pairinginstructions_rechargeable_instruction
        } else {
            R.string.pairinginstructions_nonrechargeable_instruction
        }

    override fun start() {
        super.start()

        ensureViewsAreInitialized()
    }

    /**
     * Keeps the owning dialog for onCloseButtonClicked and marks the view model ready for start.
     */
    fun initializeViews(dialogFragment: DialogFragmentBase<PairingInstructionsViewModel>) {
        this.dialogFragment = dialogFragment

        areViewsInitialized = true
    }

    @Throws(RuntimeException::class)
    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    fun onCloseButtonClicked(view: View) {
        dialogFragment.dismiss()
    }
}
