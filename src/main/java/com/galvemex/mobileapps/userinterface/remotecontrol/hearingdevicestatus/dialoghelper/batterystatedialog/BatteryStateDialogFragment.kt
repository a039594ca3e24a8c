/*
 * Dialog fragment that shows a battery message and title, with an optional warning, through a
 * data-bound layout. newInstance packs the values into the arguments bundle. onCreate copies them
 * into companion fields, and onCreateView reads those fields into the resolved view model. The
 * fields are shared by every instance, so the values shown come from whichever instance ran
 * onCreate last.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.batterystatedialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.BatterystateDialogfragmentBinding

class BatteryStateDialogFragment : DialogFragmentBase<BatteryStateViewModel>() {

    companion object {

        // State instance keys
        private const val STATE_MESSAGE_KEY = "message"
        private const val STATE_TITLE_KEY = "title"
        private const val STATE_SHOW_WARNING = "showWarning"

        // State variables
        private var stateMessage: String? = null
        /**
         * These companion fields belong to the class, not to a single fragment. They hold values
         * between onCreate and onCreateView, so onCreate must run first.
         */
        private var stateShowWarning: Boolean? = null
        private var stateTitle: String? = null

        /**
         * Values go into the arguments bundle rather than into fields, so the fragment framework
         * keeps them when it recreates the fragment. A null message or title is stored as null.
         */
        fun newInstance(
            stateMessage: String?,
            title: String?,
            showWarning: Boolean
        ): BatteryStateDialogFragment {
            val batteryStateDialogFragment = BatteryStateDialogFragment()

            val args = Bundle()
            args.putString(STATE_MESSAGE_KEY, stateMessage)
            args.putString(STATE_TITLE_KEY, title)
            args.putBoolean(STATE_SHOW_WARNING, showWarning)
            batteryStateDialogFragment.setArguments(args)

            return batteryStateDialogFragment
        }
    }

    override fun getIsWidthMatchParent(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without newInstance. A missing
        // warning flag reads as false.
        val arguments = requireArguments()
        stateMessage = arguments.getString(STATE_MESSAGE_KEY)
        stateTitle = arguments.getString(STATE_TITLE_KEY)
        stateShowWarning = arguments.getBoolean(STATE_SHOW_WARNING)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            // A transparent window background lets the layout's own shape and margins show instead
            // of the default dialog frame.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: BatterystateDialogfragmentBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.batterystate_dialogfragment,
                container,
                false
            )

        // Resolve the view model.
        viewModel = ViewModelResolver.resolve(BatteryStateViewModel::class.java)

        // The view model gets its values before it is set on the binding, so the first binding
        // pass already sees them.
        viewModel.initializeViews(this)
        viewModel.setMessage(stateMessage)
        viewModel.setTitle(stateTitle)
        viewModel.setShowWarning(stateShowWarning)

        binding.viewModel = viewModel

        return binding.root
    }
}
