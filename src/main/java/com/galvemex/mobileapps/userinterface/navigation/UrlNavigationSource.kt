package com.galvemex.mobileapps.userinterface.navigation

import androidx.fragment.app.Fragment

/**
 * Observes url navigation events on the given Fragment and forwards them over to Chrome Custom Tabs
 *
 * This can be used in a fragment's onViewCreated, i.e.
 *
 * with(urlNavigationHandler) { processOpenUrlEvents() }
 */
interface UrlNavigationSource {
    /**
     * Each url is delivered to only one collector, even if several fragments process events.
     */
    fun Fragment.processOpenUrlEvents()
}
