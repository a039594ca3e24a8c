package com.galvemex.mobileapps.userinterface.common.controls.dialogs.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.R

/** A dialog telling of an error: the message under the generic error title, closed by OK. */
class ErrorDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.error_dialogfragment, container, false)
        view.findViewById<TextView>(R.id.error_dialog_message).text = requireArguments().getString(MESSAGE)
        view.findViewById<View>(R.id.error_dialog_ok_button).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val MESSAGE = "message"

        /** The side the error concerns is given by the callers; the dialog shows the message only. */
        fun getInstance(message: String, actionSide: ActionSide) =
            ErrorDialogFragment().apply { arguments = bundleOf(MESSAGE to message) }
    }
}
