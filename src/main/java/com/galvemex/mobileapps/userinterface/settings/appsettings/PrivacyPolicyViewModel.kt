/*
 * Loads the bundled privacy policy HTML into the screen's web view each time the view model
 * resumes. start fails fast if initializeViews was never called.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.HtmlLoader

class PrivacyPolicyViewModel(private val activityManager: ActivityManager)
    : ViewModelBase() {

    /**
     * Set only by initializeViews and never cleared.
     */
    private var areViewsInitialized = false

    override fun start() {
        super.start()
        ensureViewsAreInitialized()
    }

    override fun resume() {
        super.resume()
        // Runs on every resume, so the page is loaded again each time the screen returns.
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
}
