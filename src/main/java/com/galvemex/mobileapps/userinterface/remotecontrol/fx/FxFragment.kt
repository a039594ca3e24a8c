/*
 * Shows a notification as a full-width dialog with a transparent window background. Callers build
 * it with createInstance, which packs the notification into the arguments bundle. onCreateView
 * unpacks the notification, has the injected view model set up the inflated binding, then binds
 * that view model to the layout. The view model must already be assigned in onCreate, because
 * onCreateView reads it.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galvemex.mobileapps.userinterface.databinding.FxDialogFragmentBinding
import com.galvemex.mobileapps.userinterface.notification.Notification
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FxFragment : Hilt_FxFragment<NotificationViewModelBase>() {
    @Inject
    lateinit var notificationViewModel: NotificationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores the injected instance in the base class's viewModel, which onCreateView and the
        // layout binding use later.
        viewModel = notificationViewModel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FxDialogFragmentBinding.inflate(inflater, container, false)

        // Both the nested bundle and the decoded notification must be present, or this line throws
        // a NullPointerException. isValidNotification lets callers check a bundle before they
        // create the dialog.
        val notification = Notification.fromBundle(requireArguments().getBundle(EXTRA_NOTIFICATION)!!)!!
        viewModel.initializeViews(this, notification, binding)

        binding.viewModel = viewModel
        return binding.root
    }

    override fun getIsWidthMatchParent() = true

    companion object {
        private const val EXTRA_NOTIFICATION = "FxNotification"

        fun createInstance(notification: Notification): FxFragment = FxFragment().apply {
            arguments = bundleOf(EXTRA_NOTIFICATION to notification.toBundle())
        }

        /** True when the bundle holds a notification this dialog can show. */
        fun isValidNotification(bundle: Bundle): Boolean = Notification.fromBundle(bundle) != null
    }
}
