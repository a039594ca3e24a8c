/*
 * Declares a suspending lookup of a session group ID that may return null.
 */
package com.galvemex.mobileapps.application.remotecontrol.patient

interface GetSessionGroupIdUseCase {
    suspend fun getSessionGroupID(): Long?
}
