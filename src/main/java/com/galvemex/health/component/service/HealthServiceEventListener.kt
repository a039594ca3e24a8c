package com.galvemex.health.component.service

/** Told by the health service of events the component reacts to. */
internal interface HealthServiceEventListener {
    fun onSyncDisabled() {}

    fun onHealthLogsDeletedAsync()

    suspend fun onHealthLogsDeleted()
}
