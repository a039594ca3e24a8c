package com.galvemex.remotecontrol.interfacemodel.features.common

/**
 * Takes new values from a source of type [T] in place, so its listeners stay registered.
 */
interface Updatable<in T> {
    fun update(from: T)
}
