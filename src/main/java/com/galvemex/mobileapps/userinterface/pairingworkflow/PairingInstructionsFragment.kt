/*
 * Shows the pairing instructions as a full-screen dialog with a transparent window. The caller
 * sets isRechargeableHi first, and onCreateView copies it into a newly resolved
 * PairingInstructionsViewModel before binding. onViewCreated loads the matching Lottie animation
 * and sets the window animation style, and onStart sizes the window to fill the screen.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.airbnb.lottie.LottieAnimationView
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.PairingInstructionsFragmentBinding

class PairingInstructionsFragment : DialogFragmentBase<PairingInstructionsViewModel>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<PairingInstructionsFragmentBinding>(
                inflater,
                R.layout.pairing_instructions_fragment,
                container,
                false)

        viewModel = ViewModelResolver.resolve(PairingInstructionsViewModel::class.java)

        // The flag goes in before the binding is attached because every resource id the layout
        // reads is computed from it at read time.
        viewModel.isRechargeableHi = isRechargeableHi
        viewModel.initializeViews(this)
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (dialog == null) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }

        // Uses the view model resolved in onCreateView, so this relies on that having run first.
        view.findViewById<LottieAnimationView>(R.id.pairinginstructions_animation_view).setAnimation(viewModel.animationResourceId)

        dialog!!.window!!.attributes.windowAnimations = R.style.AdvancedControl
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start and only when a dialog exists. Both dimensions become MATCH_PARENT
        // so the dialog covers the screen.
        dialog?.let {
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Read only in onCreateView, so it must be set before the fragment is shown; false selects the
     * non-rechargeable content.
     */
    var isRechargeableHi = false

    override fun getIsWidthMatchParent() = true
}
