/*
 * Holds one environment's icon and name resources, its usage percentage and whether it is
 * supported.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Environment(
    @DrawableRes val icon: Int,
    @StringRes val name: Int,
    val usagePercentage: Int,
    val isSupported: Boolean
)
