package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.common

/** A control value that is previewed while it changes (volatile) and then committed (persistent). */
interface ValueUpdateSupport<T> {
    fun onPersistentUpdateValue(newValue: T)

    fun onVolatileUpdateValue(newValue: T)
}
