/*
 * Persists two user choices, the carousel appearance (pictures or icons) and the app theme, in a
 * key-value store. Each choice is mirrored in a read-only StateFlow and reported as an analytics
 * user property. Both flows start from the stored values during construction. Each save method
 * writes the store first, then updates its flow, then logs. The init block starts a main-thread
 * coroutine that collects the theme flow and applies the matching AppCompat night mode for the
 * initial value and every later change.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.appearance

import androidx.appcompat.app.AppCompatDelegate

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.platformabstraction.KeyValueStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AppearanceManager(
    private val keyValueStore: KeyValueStore,
    private val analyticsLogger: AnalyticsLogger
) {

    /**
     * These keys must stay above the flow properties, because initializers run top to bottom and
     * getAppearance and getAppTheme read the keys while the flows are built.
     */
    private val pictureAppearance = "pictureAppearance"
    private val appThemeAppearance = "appTheme"

    private val _appearanceStateFlow = MutableStateFlow(getAppearance())
    val appearanceStateFlow = _appearanceStateFlow.asStateFlow()

    private val _appThemeStateFlow = MutableStateFlow(getAppTheme())
    val appThemeStateFlow = _appThemeStateFlow.asStateFlow()

    init {
        syncAppTheme()
    }

    fun saveAppearance(appearance: Appearance) {
        // PICTURES is stored as true and ICONS as false.
        keyValueStore.storeBool(pictureAppearance, appearance == Appearance.PICTURES)
        _appearanceStateFlow.value = appearance
        analyticsLogger.setUserProperty("carousel_appearance", if (appearance == Appearance.ICONS) "icons" else "pictures")
    }

    fun getAppearance(): Appearance {
        // The default is true, so when no value is stored the choice is PICTURES.
        val usePictures = keyValueStore.retrieveBool(pictureAppearance, true)
        return if(usePictures) Appearance.PICTURES else Appearance.ICONS
    }

    fun saveAppTheme(appTheme: AppTheme, isPhoneThemeLight: Boolean) {
        // The theme is stored as its ordinal inside a double, so reordering the AppTheme entries
        // changes what saved values mean.
        keyValueStore.storeDouble(appThemeAppearance, appTheme.ordinal.toDouble())
        _appThemeStateFlow.value = appTheme
        updateAppThemeUserProperty(isPhoneThemeLight)
    }

    fun updateAppThemeUserProperty(isPhoneThemeLight: Boolean) {
        // This reads the flow after saveAppTheme has updated it. For example, AUTOMATIC on a light
        // phone gives "light_automatic", and DARK gives "dark_custom".
        val currentAppTheme = appThemeStateFlow.value
        val light = when (currentAppTheme) {
            AppTheme.AUTOMATIC -> isPhoneThemeLight
            AppTheme.LIGHT -> true
            AppTheme.DARK -> false
        }
        val phoneThemeUserProperty = if (light) "light" else "dark"
        val appThemeUserProperty = if (currentAppTheme == AppTheme.AUTOMATIC) "automatic" else "custom"
        analyticsLogger.setUserProperty("app_theme", "${phoneThemeUserProperty}_$appThemeUserProperty")
    }

    private fun getAppTheme(): AppTheme {
        // When no value is stored, AUTOMATIC's ordinal is used. The stored double is truncated to
        // an index in AppTheme's declared order.
        return enumValues<AppTheme>()[keyValueStore.retrieveDouble(appThemeAppearance, AppTheme.AUTOMATIC.ordinal.toDouble()).toInt()]
    }

    private fun syncAppTheme(): Job {
        // Collecting a StateFlow never completes, so this coroutine runs for the life of the
        // process, and init discards the returned Job. A StateFlow does not re-emit a value equal
        // to the current one.
        return GlobalScope.launch(Dispatchers.Main) {
            appThemeStateFlow.collect { appTheme ->
                if (appTheme == AppTheme.LIGHT) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                } else if (appTheme == AppTheme.DARK) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                } else {
                    // AUTOMATIC follows the system setting.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
        }
    }
}
