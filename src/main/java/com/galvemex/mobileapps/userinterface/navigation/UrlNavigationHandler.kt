package com.galvemex.mobileapps.userinterface.navigation

/**
 * Combines a URL navigation source and a URL navigation sink.
 */
interface UrlNavigationHandler : UrlNavigationSource, UrlNavigationSink
