package com.galvemex.mobilecore.protocols

import kotlinx.coroutines.flow.Flow

// Returns the Flow of the notifications held by the given state.
internal suspend fun getNotificationsFlow(
    state: ProtocolRouter.State
): Result<Flow<Result<UByteArray>>> = Result.success(state.notificationsFlow)
