/*
 * Shortens stateIn with default WhileSubscribed sharing: the upstream flow runs only while
 * collectors are present, and initialValue is shown until the flow first emits.
 */
package com.galvemex.mobileapps.userinterface.common.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

fun <T> Flow<T>.stateInWhileSubscribed(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.WhileSubscribed(), initialValue)
