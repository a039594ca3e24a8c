/*
 * Sealed descriptor whose itemCount reports a count only for the Fixed and Reference cases, and
 * null otherwise.
 */
package com.galvemex.communicationtypes.deviceobject

sealed class ItemCountDescriptor {
    val itemCount: Int?
        get() = when (this) {
            NotApplicable -> null
            is Fixed -> this.count
            Dynamic -> null
            is Reference -> this.count
            Unknown -> null
        }
}
