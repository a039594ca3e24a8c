/*
 * Lets an object return a copy of itself, typed as T.
 */
package com.galvemex.remotecontrol.interfacemodel.features.common

interface Copyable<out T> {
    fun copy(): T
}
