/*
 * Holds the state of the appearance settings screen: whether pictures or icons are shown, the app
 * mode, and the app theme. The picture and mode flows are filled once from the managers when the
 * view model is built, and only the picture flow is changed after that. The theme is not kept
 * here: its flow comes straight from AppearanceManager, so selecting a theme only saves it and
 * leaves that flow to report the change. The phone theme given at construction decides which fixed
 * theme replaces automatic.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.appearance

import com.galvemex.mobileapps.userinterface.appmode.AppMode
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AppearanceViewModel(
    private val appearanceManager: AppearanceManager,
    appModeManager: AppModeManager,
    phoneTheme: PhoneTheme
) : PermissionViewModelBase(),
    EmptyPermissionProvider {

    enum class PhoneTheme { Light, Dark }

    /**
     * Read once at construction, so a later change of the phone theme is not seen by this
     * instance.
     */
    private val isPhoneThemeLight = phoneTheme == PhoneTheme.Light

    private val _pictureAppearance = MutableStateFlow(appearanceManager.getAppearance() == Appearance.PICTURES)
    val pictureAppearance: StateFlow<Boolean> = _pictureAppearance

    /**
     * Set only here, from the manager's value at construction; nothing in this class updates it
     * afterwards.
     */
    private val _appMode = MutableStateFlow(appModeManager.getAppMode())
    val appMode: StateFlow<AppMode> = _appMode

    fun changeAppearance(isPictureAppearance: Boolean) {
        if (isPictureAppearance) {
            appearanceManager.saveAppearance(Appearance.PICTURES)
        } else {
            appearanceManager.saveAppearance(Appearance.ICONS)
        }
        // The flow is updated after the save, so observers see the new value once it has been
        // written.
        _pictureAppearance.value = isPictureAppearance
    }

    fun getAppThemeFlow(): StateFlow<AppTheme> = appearanceManager.appThemeStateFlow

    /**
     * Switching automatic off picks the theme the phone is in now: on a light phone false gives
     * LIGHT, on a dark phone DARK.
     */
    fun selectAutomaticTheme(isAutomaticAppearance: Boolean) {
        val selectedTheme = when {
            isAutomaticAppearance -> AppTheme.AUTOMATIC
            isPhoneThemeLight -> AppTheme.LIGHT
            else -> AppTheme.DARK
        }
        setAppTheme(selectedTheme)
    }

    fun selectDarkTheme(isDarkThemeSelected: Boolean) {
        val selectedTheme = if (isDarkThemeSelected) AppTheme.DARK else AppTheme.LIGHT
        setAppTheme(selectedTheme)
    }

    /**
     * Every theme save also passes the phone-theme flag taken at construction.
     */
    private fun setAppTheme(appTheme: AppTheme) {
        appearanceManager.saveAppTheme(appTheme, isPhoneThemeLight)
    }

    /**
     * This screen asks for no permissions, so both observer hooks do nothing.
     */
    override fun registerObservers() {}

    override fun unregisterObservers() {}

}
