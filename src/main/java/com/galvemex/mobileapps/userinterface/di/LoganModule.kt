package com.galvemex.mobileapps.userinterface.di

import com.galvemex.mobileapps.application.demo.DemoModeNameProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionCheckHelper
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionCheckHelperImpl
import com.galvemex.mobileapps.userinterface.demo.DemoModeNameProviderImpl
import dagger.Binds
import dagger.Module

/**
 * Module for app specific (Logan) interface bindings.
 */
@Module
abstract class LoganModule {
    //
    // Permission checks
    //
    @Binds
    abstract fun bindPermissionCheckHelper(permissionCheckHelperImpl: PermissionCheckHelperImpl): PermissionCheckHelper

    // Binding the demo mode name provider.
    @Binds
    abstract fun bindDemoModeNameProvider(
        demoModeNameProviderImpl: DemoModeNameProviderImpl,
    ): DemoModeNameProvider
}
