/*
 * Persists the user's chosen AppMode in a key-value store, exposes it as a StateFlow and mirrors
 * each value to an analytics user property. The mode is stored as the enum ordinal in a double
 * slot. Saving writes the store first and then updates the flow. A collector started at
 * construction forwards CLASSIC or ADVANCED to the logger and skips NOT_SPECIFIED.
 */
package com.galvemex.mobileapps.userinterface.appmode

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppModeManager(
    private val keyValueStore: KeyValueStore,
    private val analyticsLogger: AnalyticsLogger
) {
    /**
     * Declared before the flow below so it is already set when getAppMode runs during
     * construction.
     */
    private val appModeKey = "appMode"

    private val _appModeStateFlow = MutableStateFlow(getAppMode())
    val appModeStateFlow: StateFlow<AppMode> = _appModeStateFlow.asStateFlow()


    init {
        maintainUserProperty()
    }

    private fun maintainUserProperty() {
        // This collection runs in GlobalScope for the life of the process. It receives the stored
        // value at start and then each distinct later value, since StateFlow drops repeats.
        GlobalScope.launch {
            appModeStateFlow.collect { appMode ->
                appMode.getUserPropertyValue()?.let {
                    analyticsLogger.setUserProperty("app_mode", it)
                }
            }
        }
    }

    private fun AppMode.getUserPropertyValue(): String? {
        return when(this) {
            AppMode.CLASSIC -> "classic"
            AppMode.ADVANCED -> "advanced"
            AppMode.NOT_SPECIFIED -> null
        }
    }

    fun saveIsAdvancedAppMode(isAdvancedMode: Boolean) {
        val appMode = if (isAdvancedMode) AppMode.ADVANCED else AppMode.CLASSIC
        keyValueStore.storeDouble(appModeKey, appMode.ordinal.toDouble())
        _appModeStateFlow.value = appMode
    }

    fun getAppMode(): AppMode {
        // The mode is stored as the ordinal of the enum entry
        val index = keyValueStore.retrieveDouble(appModeKey, AppMode.NOT_SPECIFIED.ordinal.toDouble()).toInt()
        return AppMode.entries[index]
    }

}
