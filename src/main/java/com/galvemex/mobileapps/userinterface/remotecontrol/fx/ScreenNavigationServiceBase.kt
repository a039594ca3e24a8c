/*
 * Maps a navigation target to one of five hooks that subclasses implement. Because the when is an
 * expression with no else branch, each FxNavigation value needs its own branch here.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx

abstract class ScreenNavigationServiceBase {
    fun navigateToScreen(fxNavigation: FxNavigation) = when (fxNavigation) {
        FxNavigation.HOME -> onHomeNavigation()
        FxNavigation.RATING -> onRatingNavigation()
        FxNavigation.USAGE -> onUsageNavigation()
        FxNavigation.TIPS -> onTipsNavigation()
        FxNavigation.UNKNOWN -> onUnknownNavigation()
    }

    abstract fun onHomeNavigation()
    abstract fun onRatingNavigation()
    abstract fun onUsageNavigation()
    abstract fun onTipsNavigation()
    abstract fun onUnknownNavigation()
}
