/*
 * Turns a stream of feature states into a stream of booleans that emits only for states that have
 * resolved.
 */
package com.galvemex.mobileapps.userinterface.common.ext

import com.galvemex.mobileapps.userinterface.bluetoothStreaming.isAvailable
import com.galvemex.mobilesdk.services.common.FeatureState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

fun Flow<FeatureState>.whenResolved(defaultValue: Boolean, read: suspend () -> Boolean): Flow<Boolean> {
    // States whose isAvailable() is null are dropped and consecutive repeats are collapsed, so
    // read runs again only after the state has changed.
    return filter {
        it.isAvailable() != null
    }.distinctUntilChanged()
        .map {
            // NotAvailable always gives false. With defaultValue true, NotSupported emits true
            // without calling read.
            when (it) {
                FeatureState.Available -> read()
                is FeatureState.NotAvailable -> false
                FeatureState.NotSupported -> defaultValue
            }
        }
}
