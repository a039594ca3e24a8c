package com.galvemex.mobileapps.userinterface.startup

import androidx.core.splashscreen.SplashScreenViewProvider
import kotlinx.coroutines.delay

/**
 * Keeps the splash screen for the remaining milliseconds (none when negative), then removes it and
 * tells the activity that the splash screen has finished.
 */
suspend fun SplashScreenViewProvider.playSplashScreenExit(remainingMillis: Long, activity: RoutingActivity) {
    delay(remainingMillis)
    remove()
    activity.splashscreenFinished.complete(Unit)
}
