package com.galvemex.mobileapps.userinterface.navigation

import androidx.navigation.NavController

/**
 * Gives the navigation controller of the current screen.
 */
interface NavControllerSource {
    fun getNavController(): NavController
}
