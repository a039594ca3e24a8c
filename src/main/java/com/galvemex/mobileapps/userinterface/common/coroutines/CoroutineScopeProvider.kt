/*
 * Supplies a coroutine scope chosen by dispatcher type, with IO as the default when no type is
 * given.
 */
package com.galvemex.mobileapps.userinterface.common.coroutines

import com.galvemex.mobileapps.application.dispatcher.DispatcherType
import kotlinx.coroutines.CoroutineScope

interface CoroutineScopeProvider {

    fun getCoroutineScope(dispatcherType: DispatcherType = DispatcherType.IO): CoroutineScope
}
