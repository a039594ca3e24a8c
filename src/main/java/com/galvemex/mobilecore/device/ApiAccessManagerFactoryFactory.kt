/*
 * Dagger generates this factory, which builds an ApiAccessManagerFactory from a per-call in-use
 * API flow and scope.
 */
package com.galvemex.mobilecore.device

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface ApiAccessManagerFactoryFactory {
    fun create(
        apisInUse: StateFlow<Set<ApiAccess>>,
        scope: CoroutineScope,
    ): ApiAccessManagerFactory
}
