package com.galvemex.mobileapps.analytics.impl

/**
 * Switches Firebase collection off while the user has opted out, and back on when they opt in.
 */
class UserConsentObserver(private val firebaseAnalytics: FirebaseAnalytics) :
    com.galvemex.mobileapps.applicationstaterepository.UserConsentObserver() {

    override fun onOptOutEnabledChanged(optOutEnabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(!optOutEnabled)
    }
}
