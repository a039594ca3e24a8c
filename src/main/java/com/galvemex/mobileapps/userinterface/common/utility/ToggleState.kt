/*
 * Describes a toggle: a name id, an optional description id, enabled and checked flows, and a
 * change callback.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import kotlinx.coroutines.flow.StateFlow

interface ToggleState {
    val nameStringId: Int
    val descriptionStringId: Int?

    val enabled: StateFlow<Boolean>
    val checked: StateFlow<Boolean>

    fun onCheckedChanged(checked: Boolean)
}
