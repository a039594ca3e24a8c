/*
 * Shows the no-connection screen as a data-bound fragment whose view model is injected by Hilt.
 * onCreate copies the injected instance into the inherited viewModel field, wires navigation
 * events and keeps the connected-devices flow active while resumed. onCreateView then inflates the
 * layout and gives the binding to that same view model, so it depends on onCreate having run
 * first.
 */
package com.galvemex.mobileapps.userinterface.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.NoconnectionFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NoConnectionFragment : Hilt_NoConnectionFragment<NoConnectionsViewModel>() {

    @Inject
    lateinit var noConnectionsViewModel: NoConnectionsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before processNavigationEvents and onCreateView, because both read
        // viewModel.
        viewModel = this.noConnectionsViewModel
        processNavigationEvents(viewModel)
        lifecycleScope.launch {
            // Keeps the connected devices flow collected while the fragment is resumed
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collect() with no action discards each emission, and repeatOnLifecycle cancels
                // it on pause and restarts it on resume.
                viewModel.connectedDevices.collect()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        val binding = DataBindingUtil.inflate<NoconnectionFragmentBinding>(inflater, R.layout.noconnection_fragment, container, false)

        viewModel.initializeViews(binding)
        binding.viewModel = viewModel

        return binding.root
    }

    companion object {
        fun createNavigationEvent(): NavigationEvent.Navigate {
            return NavigationEvent.Navigate(R.id.navigation_no_connection)
        }
    }
}
