/*
 * Hosts the developer analytics screen in a fragment. onCreate hands the injected view model to
 * the base class. onCreateView then builds a themed Compose view that reads the project and
 * session ids directly and collects the tracking id flow. The reset button is wired to the view
 * model's reset handler, and the companion exposes a navigation entry titled by a string resource.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class DeveloperAnalyticsFragment :
    Hilt_DeveloperAnalyticsFragment<DeveloperAnalyticsViewModel>() {
    @Inject
    lateinit var developerAnalyticsViewModel: DeveloperAnalyticsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment lifecycle calls onCreate before onCreateView, so this registration happens
        // before the compose content below is built.
        setViewModel(developerAnalyticsViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        optimaThemeComposeView(inflater, container) {
            // The screen shows an empty string until the flow first emits. Collection follows the
            // fragment's lifecycle, so it pauses when the lifecycle falls below STARTED and
            // resumes when it returns.
            val trackingId by viewModel.trackingId.collectAsStateWithLifecycle(initialValue = "", lifecycle = lifecycle)

            DeveloperAnalyticsScreen(
                projectId = viewModel.projectId,
                sessionId = viewModel.sessionUuid,
                trackingId = trackingId,
                resetAnalyticsData = viewModel::onResetButtonClicked,
            )
        }

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.ANALYTICS

    companion object {
        val navigationObject = NavigationObject(nameResourceId = R.string.developermenu_analytics)
    }
}
