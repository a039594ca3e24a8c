package com.galvemex.mobileapps.userinterface.common.utility

import android.content.Context
import android.content.res.Configuration

/**
 * Whether the phone's system theme is light (not night mode).
 */
fun Context.isPhoneThemeLight(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
