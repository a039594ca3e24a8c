/*
 * Hosts the message center screen. On creation it resolves its MessageCenterViewModel and hands it
 * to navigation event processing. In onCreateView it inflates the data-bound layout, lets the view
 * model set up views from the binding and then attaches it as the binding's variable. The
 * companion holds navigation objects for the screen and for a single item.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.AdsMessagecenterFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageCenterFragment : Hilt_MessageCenterFragment<MessageCenterViewModel>() {

    /**
     * Gives analytics a fixed screen name for this fragment.
     */
    override fun getManualScreenName(): ManualScreenName {
        return ManualScreenName.ADS_MESSAGE_CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel must be assigned here, because onCreateView and processNavigationEvents both
        // use it.
        viewModel = ViewModelResolver.resolve(MessageCenterViewModel::class.java)

        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<AdsMessagecenterFragmentBinding>(
                inflater,
                R.layout.ads_messagecenter_fragment,
                container,
                false
            )

        // initializeViews receives the binding before it is bound to the view model, so any view
        // setup is done by the time the layout first reads from viewModel.
        viewModel.initializeViews(binding)
        binding.viewModel = viewModel

        return binding.root
    }

    companion object {
        val navigationObject = NavigationObject(nameResourceId = R.string.ads_messagecenter_title)

        val itemNavigationObject =
            NavigationObject(nameResourceId = R.string.all_empty)
    }
}
