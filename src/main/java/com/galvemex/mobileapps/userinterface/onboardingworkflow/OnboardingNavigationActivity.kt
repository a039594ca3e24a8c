/*
 * Hosts the onboarding navigation flow together with a demo bar fragment. On creation it binds the
 * layout and resolves the view model, giving it a callback that recolors the status bar. It then
 * inflates the onboarding graph, using the start destination from the intent extra, and adds the
 * demo bar. Later intents that carry the same extra navigate to that destination instead of
 * rebuilding the graph.
 */
package com.galvemex.mobileapps.userinterface.onboardingworkflow

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.OnboardingActivityNavigationBinding
import com.galvemex.mobileapps.userinterface.demo.DemoBarFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingNavigationActivity : Hilt_OnboardingNavigationActivity() {

    private lateinit var binding: OnboardingActivityNavigationBinding

    /**
     * Lazy because the nav host fragment exists only after setContentView has run in onCreate.
     */
    private val navController: NavController by lazy { findNavController(R.id.onboarding_nav_host_fragment) }

    private lateinit var demoFragment: DemoBarFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.onboarding_activity_navigation)

        // The view model is exposed to the layout as a binding variable
        binding.viewModel = ViewModelResolver.resolve(
            OnboardingNavigationViewModel::class.java,
            this,
            ::changeStatusBarColor
        )

        // Without the extra, onboarding starts at the welcome screen.
        setNavigationGraph(getStartDestination(intent) ?: R.id.navigation_onboarding_welcome)

        loadDemoBarFragment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The graph already exists at this point, so the requested destination is pushed onto the
        // back stack rather than made the start.
        getStartDestination(intent)?.let { navController.navigate(it) }
    }

    private fun setNavigationGraph(startDestinationId: Int) {
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.mobile_navigation_onboarding)

        // Set before setGraph, so the chosen destination is the first screen shown when the graph
        // is attached.
        graph.setStartDestination(startDestinationId)
        navController.setGraph(graph, null)
    }

    private fun loadDemoBarFragment() {
        demoFragment = DemoBarFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.demobar_fragmentcontainer, demoFragment)
            .commit()
    }

    companion object {
        const val START_DESTINATION = "startDestination"

        private fun getStartDestination(intent: Intent) = intent.extras?.getInt(START_DESTINATION)
    }

    internal fun changeStatusBarColor(isEnabled: Boolean) {
        // Called by the view model whenever demo mode changes; true picks the demo color.
        window.statusBarColor = getColor(if (isEnabled) R.color.demo_mode_status_bar else R.color.statusBar)
    }
}
