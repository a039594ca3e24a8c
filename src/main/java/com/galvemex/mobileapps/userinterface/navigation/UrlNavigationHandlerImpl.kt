/*
 * Passes URLs from suspending callers to a fragment, which opens each one in a Custom Tab; URLs
 * are taken from the shared channel only while that fragment is resumed.
 */
package com.galvemex.mobileapps.userinterface.navigation

import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class UrlNavigationHandlerImpl @Inject constructor() : UrlNavigationHandler {
    /**
     * This is an unbuffered channel, so send suspends until a resumed collector takes the URL.
     */
    private val urlNavigationEvents = Channel<String>()

    override fun Fragment.processOpenUrlEvents() {
        // This is meant to be called before the lifecycle leaves INITIALIZED, so collection is set
        // up once.
        assert(lifecycle.currentState == Lifecycle.State.INITIALIZED)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                for (url in urlNavigationEvents) {
                    launchUrl(url)
                }
            }
        }
    }

    private fun Fragment.launchUrl(url: String) {
        try {
            CustomTabsIntent.Builder()
                .build()
                .launchUrl(
                    requireContext(),
                    Uri.parse(url)
                )
        } catch (e: Exception) {
            // A launch failure is logged and that URL is dropped, and collection goes on with the
            // next URL.
            Log.e("UrlNavigation", "Failed to navigate to $url", e)
        }
    }

    override suspend fun emitOpenUrlEvent(url: String) {
        urlNavigationEvents.send(url)
    }
}
