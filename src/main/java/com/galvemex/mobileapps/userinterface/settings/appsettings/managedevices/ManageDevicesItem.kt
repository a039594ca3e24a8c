/*
 * Holds one device row's display name and the drawable resource for its image.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices

import androidx.annotation.DrawableRes

data class ManageDevicesItem(val name: String, @DrawableRes val imageResourceId: Int)
