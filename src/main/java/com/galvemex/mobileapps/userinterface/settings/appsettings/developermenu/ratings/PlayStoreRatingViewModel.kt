/*
 * Backs the developer rating screen with a text property that mirrors the rating manager's day
 * count and saves only edits that parse as whole numbers. It takes its permission list from the
 * Bluetooth connect provider and registers no observers.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.ratings

import com.galvemex.mobileapps.userinterface.common.AppRatingManager
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase

import javax.inject.Inject

class PlayStoreRatingViewModel @Inject constructor(
    private val appRatingManager: AppRatingManager
) : PermissionViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Both supertypes declare this member, so the override has to name the one it uses; the
     * provider's list is chosen.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<BluetoothConnectRequestProvider>.permissionList

    /**
     * Both observer hooks are empty because this view model has nothing to observe.
     */
    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    var daysFromInstallationOrUpdateToShowRating: String =
        appRatingManager.getDaysFromInstallationOrUpdateToShowRating().toInt().toString()
        set(value) {
            // A blank input is stored as zero days.
            val days = if (value.isBlank()) 0 else value.trim().toIntOrNull() ?: return
            // Text that is not a number, such as "abc", has already returned above, leaving both
            // the saved count and the field unchanged.
            appRatingManager.setDaysFromInstallationOrUpdateToShowRating(days)
            // The field keeps the input untrimmed, so " 5" stays " 5" while 5 is saved.
            field = if (value.isBlank()) "0" else value
        }

}
