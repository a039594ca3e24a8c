/*
 * Provides a new RequiredPermissionsChecker built from the Context on each injection.
 */
package com.galvemex.mobilecore.di

import android.content.Context

import com.galvemex.mobilecore.utils.RequiredPermissionsChecker

import dagger.Module
import dagger.Provides

@Module
class PermissionsModule {
    @Provides
    fun getRequiredPermissionsChecker(context: Context) = RequiredPermissionsChecker(context)
}
