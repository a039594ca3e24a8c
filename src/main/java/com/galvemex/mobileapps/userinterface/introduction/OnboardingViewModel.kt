/*
 * View model for the onboarding screen, whose only action forwards the next button to
 * WelcomeWorkflowManager. It holds two pieces of setup state supplied by the fragment: a views
 * flag and a FragmentManager. start() checks both and throws a RuntimeException if initializeViews
 * or initializeFragmentManager was not called first. No observers are registered.
 */
package com.galvemex.mobileapps.userinterface.introduction

import android.view.View
import androidx.fragment.app.FragmentManager
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.welcome.WelcomeWorkflowManager

class OnboardingViewModel(
    private val welcomeWorkflowManager: WelcomeWorkflowManager
): PermissionViewModelBase(), EmptyPermissionProvider

{
    private var areViewsInitialized: Boolean = false
    // Nullable so that a missing initializeFragmentManager call is caught in start(). Passing null
    // to that method gives the same failure.
    private var fragmentManager: FragmentManager? = null

    override fun registerObservers() {

    }

    override fun unregisterObservers() {

    }

    override fun start() {
        super.start()
        ensureViewsAreInitialized()
        // The views check runs first, so if both setup calls are missing, the initializeViews
        // message is the one thrown.
        ensureFragmentManagerIsInitialized()
    }

    fun initializeFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    // The view parameter is nullable, so this handler may be called with null; it only forwards to
    // the welcome workflow.
    fun onNextButtonClicked(view: View?) {
        welcomeWorkflowManager.onNextButtonClick()
    }

    fun initializeViews() {
        areViewsInitialized = true
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    private fun ensureFragmentManagerIsInitialized() {
        if (null == fragmentManager) {
            throw RuntimeException("initializeFragmentManager must be called before the viewModel is started")
        }
    }
}
