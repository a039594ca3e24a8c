/*
 * Shows a full-width dialog that announces a new message. The companion's
 * showMessageAvailableDialog is the entry point. It does nothing if a fragment with the tag is
 * already registered, so repeated calls do not stack dialogs. onCreate installs the injected view
 * model, hands this fragment to it so the buttons can dismiss it, and subscribes to the model's
 * navigation events; onCreateView then binds the layout to that model.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.AdsMessageAvailableDialogFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MessageAvailableDialogFragment : Hilt_MessageAvailableDialogFragment<MessageAvailableDialogViewModel>() {

    @Inject
    lateinit var messageAvailableDialogViewModel: MessageAvailableDialogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = messageAvailableDialogViewModel
        // This must come before the view model is started, because its start throws if
        // initializeViews has not been called.
        viewModel.initializeViews(this)
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<AdsMessageAvailableDialogFragmentBinding>(
            inflater,
            R.layout.ads_message_available_dialog_fragment,
            container,
            false
        ).apply {
            viewModel = this@MessageAvailableDialogFragment.viewModel
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the dialog dismisses it, in addition to the close button.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun getIsWidthMatchParent(): Boolean = true

    companion object {
        /**
         * The same tag is used both to show the dialog and to look it up, so the duplicate check
         * only works while both use this constant.
         */
        private const val FRAGMENT_TAG = "MessageAvailableDialogFragment"

        fun showMessageAvailableDialog(fragmentActivity: FragmentActivity) {
            // An existing fragment under the tag, showing or not, turns this call into a no-op.
            if (findExistingFragment(fragmentActivity) != null) return
            val dialog = MessageAvailableDialogFragment()
            dialog.show(fragmentActivity.supportFragmentManager, FRAGMENT_TAG)
        }

        private fun findExistingFragment(fragmentActivity: FragmentActivity): Fragment? {
            return fragmentActivity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        }
    }
}
