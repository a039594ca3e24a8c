package com.galvemex.hdfinder.usecase.hdfinder

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.models.HiConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Any Connected sub-state becomes Connected.Normal and any other state becomes Disconnected; every
 * input side stays a key.
 */
fun Flow<Map<HiSide, HiConnectionState>>.replaceToConnectedOrDisconnectedState(): Flow<Map<HiSide, HiConnectionState>> {
    return map { states ->
        states.keys.associate {
            if (states[it] is HiConnectionState.Connected)
                it to HiConnectionState.Connected.Normal
            else it to HiConnectionState.Disconnected
        }
    }
}
