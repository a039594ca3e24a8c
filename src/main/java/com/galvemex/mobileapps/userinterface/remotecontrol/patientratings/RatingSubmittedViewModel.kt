/*
 * Backs the screen shown after a rating has been submitted, which holds no observers, so register
 * and unregister do nothing. The done button and the system back press both leave the screen the
 * same way: they emit one pop-back-stack navigation event aimed at the home destination.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent

class RatingSubmittedViewModel(
    val activityManager: ActivityManager,
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {
    /**
     * The qualified super call takes the BluetoothConnectRequestProvider default, and because this
     * is a getter it is read again on every access.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction> get() = super<BluetoothConnectRequestProvider>.permissionList

    override fun registerObservers() {
        // none required
    }

    override fun unregisterObservers() {
        // none required
    }

    fun onDoneClicked() {
        emitEvent(NavigationEvent.PopBackStack(R.id.navigation_home))
    }

    /**
     * Back goes through the same event as done, so the two exits can't drift apart; returning true
     * marks the press as consumed here.
     */
    override fun backPressed(): Boolean {
        onDoneClicked()
        return true
    }
}
