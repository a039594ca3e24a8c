/*
 * Inserts the app state first, since the event entity stores the id that insert returns.
 */
package com.galvemex.mobilesdk.services.connection.internal

internal suspend fun ConnectionEventWriter.writeEventEntities(event: ConnectionAnalyticsEvent) =
    connectivityEventDao.insert(
        appStateDao.insert(
            event.appState.toAppStateEntity()
        ).let { appStateId -> event.toConnectionEventEntity(appStateId) },
    )
