package com.galvemex.mobileapps.application.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Gives the coroutine dispatcher for each [DispatcherType]; one instance is shared through the
 * container.
 */
class DispatcherProviderFactory {
    fun getDispatcher(dispatcherType: DispatcherType = DispatcherType.IO): CoroutineDispatcher =
        when (dispatcherType) {
            DispatcherType.MAIN -> Dispatchers.Main
            DispatcherType.IO -> Dispatchers.IO
            DispatcherType.DEFAULT -> Dispatchers.Default
        }
}
