/*
 * Builds the About screen from a data-bound layout and connects it to an AboutViewModel that it
 * obtains from ViewModelResolver. onCreateView inflates the layout, resolves the view model and
 * hands it to the binding, so the layout's expressions can read the view model's bindable values.
 * onViewCreated then makes the user-guide text respond to link taps. The companion object provides
 * the navigation entry, whose title is the about_title string.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.about

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.AboutFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment<AboutViewModel>() {

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.ABOUT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The last argument is false because the fragment machinery attaches the returned root
        // view itself.
        val binding = DataBindingUtil.inflate<AboutFragmentBinding>(
            inflater,
            R.layout.about_fragment,
            container,
            false
        )
        // The view model is resolved before it is assigned to the binding, so the layout never
        // sees a missing view model.
        viewModel = ViewModelResolver.resolve(AboutViewModel::class.java)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without LinkMovementMethod, links in this TextView's text appear but do not react to
        // taps.
        view.findViewById<TextView>(R.id.user_guide_link).movementMethod = LinkMovementMethod.getInstance()
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        val navigationObject = NavigationObject(
            nameResourceId = R.string.about_title
        )
    }
}
