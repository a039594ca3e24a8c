package com.galvemex.mobileapps.application.AsynchronousRemoteSupport

import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfos

/**
 * Actions that can be taken while an asynchronous remote support service is active.
 */
interface AsynchronousRemoteSupportActions {
    /**
     * Applies a new fitting if possible. Will asynchronously return after the settings have been
     * successfully updated, or an error has occurred.
     */
    suspend fun applyFitting(fittingInfos: FittingInfos): Unit
}
