/*
 * A readable and writable value that also publishes its changes as a StateFlow.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import kotlinx.coroutines.flow.StateFlow

interface ObservableState<T> {

    var value: T

    val valueFlow: StateFlow<T>
}
