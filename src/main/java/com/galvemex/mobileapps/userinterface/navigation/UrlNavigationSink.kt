/*
 * Contract for callers that hand over a URL to be opened, suspending as needed.
 */
package com.galvemex.mobileapps.userinterface.navigation

interface UrlNavigationSink {
    suspend fun emitOpenUrlEvent(url: String)
}
