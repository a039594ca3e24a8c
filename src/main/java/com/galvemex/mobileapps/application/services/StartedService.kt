package com.galvemex.mobileapps.application.services

/**
 * A started service: its properties to observe and its actions to call, until it is stopped.
 */
interface StartedService<PROPERTIES, ACTIONS> {
    val properties: PROPERTIES
    val actions: ACTIONS

    suspend fun stop()
}
