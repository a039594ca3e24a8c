package com.galvemex.mobileapps.userinterface.common.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A coroutine scope that can be cancelled by [reset] and is created anew on the next access.
 */
class ReusableCoroutineScopeProvider {
    private var scope: CoroutineScope? = null

    val coroutineScope: CoroutineScope
        @Synchronized get() = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { scope = it }

    @Synchronized
    fun reset() {
        scope?.cancel()
        scope = null
    }
}
