/*
 * Shows the lifestyle details screen for one Environment passed in through the fragment arguments.
 * createNavigationEvent stores the Environment in a bundle under ENVIRONMENT_KEY, and onCreateView
 * reads it back with the same key and passes it to UsageDetailsScreen. In onCreate the injected
 * view model becomes the fragment's viewModel before its navigation events are processed.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Environment
import com.galvemex.mobileapps.userinterface.usage.lifestyle.presentation.UsageDetailsViewModel
import com.galvemex.mobileapps.userinterface.usage.lifestyle.ui.UsageDetailsScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class UsageDetailsFragment : Hilt_UsageDetailsFragment<UsageDetailsViewModel>() {

    @Inject
    lateinit var usageDetailsViewModel: UsageDetailsViewModel

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.LIFESTYLE_DETAILS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is assigned first so that processNavigationEvents receives the injected instance.
        viewModel = usageDetailsViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = optimaThemeComposeView(inflater, container) {
        // The result is null when the fragment has no arguments or nothing is stored under the
        // key.
        val environment = arguments?.let {
            BundleCompat.getParcelable(
                it,
                ENVIRONMENT_KEY,
                Environment::class.java
            )
        }
        // The cast fails on null, so the fragment must be opened with an Environment under
        // ENVIRONMENT_KEY, as createNavigationEvent supplies.
        UsageDetailsScreen(environment = environment as Environment)
    }

    companion object {
        private const val ENVIRONMENT_KEY = "environment"

        val navigationObject = NavigationObject(
            nameResourceId = R.string.navigation_title_lifestyle,
        )

        /**
         * This pairs with the read in onCreateView, and the shared key keeps both sides in step.
         */
        fun createNavigationEvent(environment: Environment) =
            NavigationEvent.NavigateWithBundle(
                actionId = R.id.navigation_lifestyle_details,
                bundle = bundleOf(ENVIRONMENT_KEY to environment)
            )
    }
}
