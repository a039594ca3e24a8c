/*
 * Hosts the connection-management screen in a fragment. Hilt injects a
 * ConnectionManagementViewModel, and onCreate hands it to the base class through setViewModel.
 * onCreateView then builds a themed ComposeView that reads the view model's stay-connected state
 * and passes its setter as the toggle callback. This relies on Android calling onCreate before
 * onCreateView, which reads viewModel.
 */
package com.galvemex.mobileapps.userinterface.settings.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ConnectionManagementFragment : Hilt_ConnectionManagementFragment<ConnectionManagementViewModel>()
{
    /**
     * Definition of the [NavigationObject] for this fragment.
     */
    companion object {
        val navigationObject = NavigationObject(
            nameResourceId = R.string.connection_management
        )
    }

    override fun getManualScreenName() = ManualScreenName.CONNECTION_MANAGEMENT

    @Inject
    lateinit var connectionManagementViewModel: ConnectionManagementViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModel(connectionManagementViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): ComposeView
    {
        return optimaThemeComposeView(inflater = inflater, container = container) {
            val viewModel = viewModel
            // The flow is only collected while the lifecycle is at least started, and comparing
            // with true turns a null or false value into an unchecked toggle.
            val stayConnected = viewModel.isStayConnectedEnabled.collectAsStateWithLifecycle().value == true

            // Keyed on viewModel, the bound method reference is created once and reused across
            // recompositions, so the screen gets the same callback object each time.
            val setStayConnected = remember(viewModel) { viewModel::setStayConnectedEnabled }

            ConnectionManagementScreen(
                stayConnected          = stayConnected,
                onStayConnectedChanged = setStayConnected,
            )
        }
    }
}
