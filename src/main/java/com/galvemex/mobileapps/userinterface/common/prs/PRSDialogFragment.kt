/*
 * Shows PRSDialogComposable as a dialog whose button closes it through PRSViewModel. In onCreate
 * the injected view model is handed to the base class's viewModel, and then
 * processNavigationEvents ties that view model's navigation events to this fragment. onCreateView
 * supplies the themed Compose content. onStart then pins the window near the top and narrows it.
 */
package com.galvemex.mobileapps.userinterface.common.prs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.PixelUtil
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PRSDialogFragment : Hilt_PRSDialogFragment<PRSViewModel>() {

    @Inject
    lateinit var prsViewModel: PRSViewModel


    override fun getIsWidthMatchParent(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before processNavigationEvents, because that call reads viewModel.
        viewModel = prsViewModel
        processNavigationEvents(this, viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return optimaThemeComposeView(inflater, container) {
            PRSDialogComposable(
                remember(prsViewModel){ prsViewModel::closeDialog},
            )
        }

    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, and the safe calls skip all of this when there is no
        // dialog or window.
        dialog?.window?.let { window ->
            window.setGravity(Gravity.TOP)
            val params = window.attributes
            params.y = 100  // Moves it some pixels below the top
            // Example: on a 1080 px wide screen at density 3, 32 dp is 96 px, so the width becomes
            // 984 px.
            params.width = resources.displayMetrics.widthPixels -  PixelUtil.dpToPx(
                requireContext(),
                32
            ).toInt()// Subtract the padding from the width
            // Writing the attributes back applies the gravity, offset and width to the window.
            window.attributes = params
        }

    }

    companion object {
        /**
         * Callers emit this event to open the dialog through the navigation destination
         * R.id.navigation_prs_dialog.
         */
        fun createNavigationEvent(): NavigationEvent.Navigate {
            return NavigationEvent.Navigate(R.id.navigation_prs_dialog)
        }
    }
}
