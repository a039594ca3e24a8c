/*
 * Loads an HTML page from a raw resource or an asset file into a WebView of the ActivityManager's
 * current activity. Both overloads only open the stream and pass it to populateHtmlPage, which
 * gives the view a transparent background, enables images and file and content access, reads the
 * whole stream into a string and loads it.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.galvemex.mobileapps.userinterface.R
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class HtmlLoader {

    companion object {

        // Helper method for parsing and rendering HTML in webviews
        fun loadHtmlFile(
            activityManager: ActivityManager,
            webViewResourceId: Int,
            htmlRawResourceId: Int
        ) {
            val htmlBodyInputStream = activityManager.currentActivity.resources.openRawResource(htmlRawResourceId)
            populateHtmlPage(activityManager, webViewResourceId, htmlBodyInputStream)
        }

        fun loadHtmlFile(
            activityManager: ActivityManager,
            webViewResourceId: Int,
            htmlFileName: String
        ) {
            val htmlBodyInputStream = activityManager.currentActivity.baseContext.assets.open(htmlFileName)
            populateHtmlPage(activityManager, webViewResourceId, htmlBodyInputStream)
        }

        private fun populateHtmlPage(
            activityManager: ActivityManager,
            webViewResourceId: Int,
            htmlBodyInputStream: InputStream
        ) {
            // The id must exist in the current activity's layout, or the lookup yields null and
            // the next line fails.
            val webView = activityManager.currentActivity.findViewById<WebView>(webViewResourceId)
            webView.setBackgroundResource(R.color.transparent)
            webView.setBackgroundColor(ContextCompat.getColor(activityManager.currentActivity, R.color.transparent))

            val webSettings = webView.settings
            webSettings.loadsImagesAutomatically = true
            webSettings.allowFileAccess = true
            webSettings.allowContentAccess = true

            val total = StringBuilder()
            // Each line gets '\n' appended, so CRLF endings become LF and the text always ends
            // with a newline, and use closes the stream afterwards.
            BufferedReader(InputStreamReader(htmlBodyInputStream)).use { r ->
                var line: String? = r.readLine()
                while (line != null) {
                    total.append(line).append('\n')
                    line = r.readLine()
                }
            }

            // With a null base URL, relative links in the page resolve against about:blank.
            webView.loadDataWithBaseURL(null, total.toString(), "text/html", "UTF-8", null)
        }
    }
}
