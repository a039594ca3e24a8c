package com.galvemex.mobileapps.analytics.impl

import com.galvemex.mobileapps.analytics.UserPropertyRepository

/**
 * Sends every user property of the repository to Firebase again when they change.
 */
class UserPropertyObserver(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val userPropertyRepository: UserPropertyRepository
) : com.galvemex.mobileapps.analytics.UserPropertyObserver() {

    override fun onUserPropertiesChanged() {
        for (userProperty in userPropertyRepository.userProperties) {
            firebaseAnalytics.setUserProperty(userProperty.name, userProperty.value)
        }
    }
}
