/*
 * Opens the component's private "health_settings" preferences file from any Android context it is
 * given.
 */
package com.galvemex.health.component

import android.content.Context
import android.content.SharedPreferences

/** The health component's own settings file. */
internal object SharedPreferencesProvider {
    /**
     * Android hands back the same instance for the same file name within a process.
     */
    fun getSettingsSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("health_settings", Context.MODE_PRIVATE)
}
