/*
 * Permission-screen fragments report themselves to analytics as the current screen on every
 * resume, using the manual screen name each subclass must supply.
 */
package com.galvemex.mobileapps.userinterface.common.framework

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver

/**
 * Base class for fragments that represent permission screens.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class PermissionScreenFragment<TViewModel : PermissionViewModelBase> : PermissionFragmentBase<TViewModel>() {
    override fun onResume() {
        super.onResume()

        // The fragment's simple class name is logged as the screen class, so renaming a subclass
        // changes what is logged.
        ViewModelResolver.analyticsLogger.setCurrentScreen(
            this,
            this.manualScreenName,
            this.javaClass.simpleName,
        )
    }

    /**
     * Re-declared abstract so that every concrete permission screen must provide its own name.
     */
    abstract override fun getManualScreenName(): ManualScreenName
}
