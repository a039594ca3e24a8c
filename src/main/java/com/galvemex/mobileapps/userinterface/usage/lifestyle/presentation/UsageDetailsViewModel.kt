/*
 * Injectable view model whose observer registration and unregistration do nothing. Everything else
 * comes from NavigationViewModelBase and EmptyPermissionProvider.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.presentation

import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import javax.inject.Inject

internal class UsageDetailsViewModel
    @Inject
    constructor() : NavigationViewModelBase(), EmptyPermissionProvider {
        override fun registerObservers() = Unit

        override fun unregisterObservers() = Unit
    }
