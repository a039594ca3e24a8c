/*
 * Builds one ApiAccessManager per requested ApiAccess, and every manager shares the in-use flow
 * and coroutine scope that were given when this factory was created.
 */
package com.galvemex.mobilecore.device

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ApiAccessManagerFactory @AssistedInject constructor(
    @Assisted private val apiAccessesInUse: StateFlow<Set<ApiAccess>>,
    @Assisted private val scope: CoroutineScope,
) {

    fun create(apiAccess: ApiAccess): ApiAccessManager =
        ApiAccessManager(apiAccess, apiAccessesInUse, scope)
}
