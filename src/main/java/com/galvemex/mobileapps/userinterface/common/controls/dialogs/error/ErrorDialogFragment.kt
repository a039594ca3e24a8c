/*
 * getInstance stores the message and the side's name as fragment arguments. onCreateView reads
 * them back into a newly resolved view model and shows the message. Because the values live in
 * arguments, they remain available when the system recreates the fragment.
 */
package com.galvemex.mobileapps.userinterface.common.controls.dialogs.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.ErrorDialogfragmentBinding

/**
 * Dialog telling the user of an error: the error title, the given message and an OK button that
 * closes it.
 */
class ErrorDialogFragment : DialogFragmentBase<ErrorDialogViewModel>() {

    /**
     * DialogFragmentBase.onStart uses this to stretch the window to the screen's width; the height
     * still wraps its content.
     */
    override fun getIsWidthMatchParent(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ErrorDialogfragmentBinding.inflate(inflater, container, false)
        // setViewModel also calls create, so the view model is created before message and
        // actionSide are filled in.
        setViewModel(ViewModelResolver.resolve(ErrorDialogViewModel::class.java))
        val arguments = requireArguments()
        viewModel.message = arguments.getString(MESSAGE_KEY, "")
        // A missing side falls back to BOTH, but a stored name matching no ActionSide makes
        // valueOf throw IllegalArgumentException.
        viewModel.actionSide = ActionSide.valueOf(arguments.getString(ACTION_SIDE_KEY, ActionSide.BOTH.name))
        binding.errorDialogMessage.text = viewModel.message
        binding.errorDialogOkButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val MESSAGE_KEY = "Message"
        private const val ACTION_SIDE_KEY = "ActionSide"

        fun getInstance(message: String, actionSide: ActionSide): ErrorDialogFragment =
            ErrorDialogFragment().apply {
                // The side is stored by name (for example BOTH as "BOTH") so that valueOf can turn
                // it back into the constant.
                arguments = bundleOf(MESSAGE_KEY to message, ACTION_SIDE_KEY to actionSide.name)
            }
    }
}
