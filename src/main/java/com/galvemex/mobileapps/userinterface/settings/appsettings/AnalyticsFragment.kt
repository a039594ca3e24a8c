/*
 * Shows the data-sharing settings screen. The injected view model is handed to the base class in
 * onCreate. onCreateView then binds it to the layout, so the layout's switch reads and writes the
 * user's consent through that view model.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.AnalyticsFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AnalyticsFragment: Hilt_AnalyticsFragment<AnalyticsViewModel>() {

    /**
     * Reports this screen to analytics under the DATA_SHARING name.
     */
    override fun getManualScreenName() = ManualScreenName.DATA_SHARING

    @Inject
    lateinit var analyticsViewModel: AnalyticsViewModel

    companion object {
        val navigationObject = NavigationObject(nameResourceId = R.string.appsettings_analytics)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hilt injects fields before onCreate runs, so analyticsViewModel is set at this point.
        setViewModel(analyticsViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AnalyticsFragmentBinding.inflate(layoutInflater, container, false)
        binding.viewModel = analyticsViewModel
        // Data binding needs a lifecycle owner to observe the view model's StateFlow. Using the
        // view's lifecycle stops updates when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
