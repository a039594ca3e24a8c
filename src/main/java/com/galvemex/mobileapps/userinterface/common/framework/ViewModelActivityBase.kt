package com.galvemex.mobileapps.userinterface.common.framework

import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceManager

/**
 * View model of every activity: records the phone's light or dark theme for the app-theme user
 * property.
 */
class ViewModelActivityBase(private val appearanceManager: AppearanceManager) : ViewModelBase() {
    fun updateAppTheme(isPhoneThemeLight: Boolean) {
        appearanceManager.updateAppThemeUserProperty(isPhoneThemeLight)
    }
}
