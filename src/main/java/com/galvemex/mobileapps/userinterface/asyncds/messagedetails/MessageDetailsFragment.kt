/*
 * Inflates the message-details layout, reads a session id and a display number from the fragment
 * arguments, and passes both to a resolved MessageDetailsViewModel before binding it to the
 * layout. initializeViews has to run before the view model is bound, because its refresh path
 * throws until that call has been made.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagedetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.AdsMessagedetailsFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageDetailsFragment : Hilt_MessageDetailsFragment<MessageDetailsViewModel>() {

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.ADS_MESSAGE_DETAILS

    companion object {
        const val KEY_ADS_MESSAGE_DETAILS_SESSION_ID = "ads_message_details_session_id"
        const val KEY_ADS_MESSAGE_DETAILS_DISPLAY_NUMBER = "ads_message_details_display_number"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: AdsMessagedetailsFragmentBinding = DataBindingUtil.inflate(inflater,
            R.layout.ads_messagedetails_fragment, container, false)

        // If there are no arguments or no id, this stays null, and initializeViews then throws
        // IllegalStateException.
        val sessionId = arguments?.getString(KEY_ADS_MESSAGE_DETAILS_SESSION_ID)
        // This is 0 when the arguments are null, and getInt also gives 0 when the key is absent.
        val displayNumber = arguments?.getInt(KEY_ADS_MESSAGE_DETAILS_DISPLAY_NUMBER) ?: 0

        setViewModel(ViewModelResolver.resolve(MessageDetailsViewModel::class.java).apply {
            initializeViews(sessionId, displayNumber)
        })
        binding.viewModel = viewModel

        return binding.root
    }
}
