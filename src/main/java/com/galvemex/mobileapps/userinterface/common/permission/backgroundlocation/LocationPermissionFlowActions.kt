/*
 * Declares the two button callbacks that the location permission screens invoke on their host.
 */
package com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation

interface LocationPermissionFlowActions {
    fun onAlwaysAllowButtonClicked()

    fun onNextButtonClicked()
}
