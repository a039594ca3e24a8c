/*
 * Gives callers the NavController of the current activity's nav_host_fragment, looked up again on
 * each call.
 */
package com.galvemex.mobileapps.userinterface.navigation

import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NavControllerSourceImpl @Inject constructor(
    private val activityManager: ActivityManager
) : NavControllerSource {
    override fun getNavController(): NavController {
        // Requires a current activity; when there is none, the !! throws.
        return activityManager.getCurrentActivity()!!.findNavController(R.id.nav_host_fragment)
    }
}
