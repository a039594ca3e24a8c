/*
 * Single-method contract mapping a feature of type T to ObjectRequirements.
 */
package com.galvemex.health.features.provider

import com.galvemex.health.features.ObjectRequirements

internal fun interface RequiredObjectsProvider<T> {
    fun getRequiredObjects(feature: T): ObjectRequirements
}
