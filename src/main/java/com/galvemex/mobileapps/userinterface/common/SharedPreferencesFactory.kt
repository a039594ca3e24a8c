/*
 * Opens private-mode SharedPreferences files by name through the injected Context, from one shared
 * instance.
 */
package com.galvemex.mobileapps.userinterface.common

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferencesFactory @Inject constructor(
    private val applicationContext: Context
) {

    /**
     * Different names give separate files.
     */
    fun getSharedPreferences(name: String): SharedPreferences {
        return applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
