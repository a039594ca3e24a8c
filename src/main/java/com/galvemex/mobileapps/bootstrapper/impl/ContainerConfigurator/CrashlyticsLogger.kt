/*
 * Adds Crashlytics breadcrumbs to platform logging: each message goes to Crashlytics prefixed with
 * the application's package name, then passes unprefixed, with its level, to the wrapped platform
 * logger.
 */
package com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator

import android.app.Application

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.logging.impl.PlatformLogger
import com.galvemex.platformabstraction.logging.PlatformLogger as LibPlatformLogger

/**
 * Custom logger extending [PlatformLogger]
 */
class CrashlyticsLogger(
    private val application: Application?,
    platformLogger: LibPlatformLogger
) :
    PlatformLogger(platformLogger) {

    override fun log(level: LogLevel, message: String) {
        // With a null application the prefix is the text null.
        val msg = "${application?.packageName} $message"
        // Crashlytics receives the message whatever its level, because this call comes before the
        // base class handles it.
        FirebaseCrashlytics.getInstance().log(msg)
        super.log(level, message)
    }
}
