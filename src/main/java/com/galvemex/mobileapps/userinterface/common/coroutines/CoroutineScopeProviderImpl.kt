package com.galvemex.mobileapps.userinterface.common.coroutines

import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory
import com.galvemex.mobileapps.application.dispatcher.DispatcherType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Gives each caller a new scope on the dispatcher of the asked type; one failing child does not
 * cancel the others.
 */
class CoroutineScopeProviderImpl : CoroutineScopeProvider {
    override fun getCoroutineScope(dispatcherType: DispatcherType): CoroutineScope =
        CoroutineScope(SupervisorJob() + DispatcherProviderFactory().getDispatcher(dispatcherType))
}
