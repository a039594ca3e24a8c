/*
 * View model for the insights-activation privacy policy screen. On each resume it loads a raw HTML
 * resource into the privacy_policy_webview view through HtmlLoader. The close handler finishes
 * whichever activity ActivityManager reports as current. One flag, set by initializeViews and
 * checked in start, means initializeViews must run before start. It observes nothing, so
 * registerObservers and unregisterObservers are empty.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy

import android.view.View
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.HtmlLoader

class PrivacyPolicyViewModel(private val activityManager: ActivityManager): PermissionViewModelBase(), EmptyPermissionProvider
{
    // Set once by initializeViews and never cleared; start() throws a RuntimeException while it is
    // still false.
    private var areViewsInitialized: Boolean = false

    override fun registerObservers() {

    }

    override fun unregisterObservers() {

    }

    override fun start() {
        super.start()
        ensureViewsAreInitialized()
    }

    override fun resume() {
        super.resume()
        // Runs after super.resume() on every resume call, so the HTML file is loaded again each
        // time rather than only once.
        HtmlLoader.loadHtmlFile(activityManager, R.id.privacy_policy_webview, R.raw.privacy_policy)
    }

    fun initializeViews() {
        areViewsInitialized = true
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    fun onCloseButtonClicked(view: View) {
        // Finishes the activity that ActivityManager reports as current when the click arrives.
        activityManager.getCurrentActivity().finish()
    }
}
