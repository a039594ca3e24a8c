package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices

/**
 * Clean-up that runs after the devices were unpaired.
 */
interface PostUnpairWorker {
    fun doWork()
}
