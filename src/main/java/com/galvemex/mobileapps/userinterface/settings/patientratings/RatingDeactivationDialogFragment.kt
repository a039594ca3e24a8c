/*
 * Shows the rating deactivation dialog. Hilt injects the view model, and onCreate stores it as the
 * base class's viewModel and routes its navigation events to this fragment. onCreateView then
 * inflates the data-bound layout, passes the binding and this fragment to initializeViews, and
 * binds the view model. onCreate must run before onCreateView, because onCreateView uses
 * viewModel.
 */
package com.galvemex.mobileapps.userinterface.settings.patientratings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.RatingdeactivationDialogfragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingDeactivationDialogFragment :
    Hilt_RatingDeactivationDialogFragment<RatingDeactivationDialogViewModel>() {
    @Inject
    lateinit var ratingDeactivationDialogViewModel: RatingDeactivationDialogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ratingDeactivationDialogViewModel
        // The cast lets processNavigationEvents consume the events the view model emits, such as
        // the navigation after a successful deactivation.
        processNavigationEvents(this, viewModel as NavigationViewModelBase)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
            .apply {
                // A transparent window background leaves only the inflated layout visible; the !!
                // throws if the dialog has no window.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    override fun getIsWidthMatchParent(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: RatingdeactivationDialogfragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.ratingdeactivation_dialogfragment,
            container,
            false
        )
        // This call must happen before the view model is started, because its start() throws until
        // initializeViews has run.
        viewModel.initializeViews(binding, this)
        binding.viewModel = viewModel
        return binding.root
    }
}
