/*
 * Dagger assisted factory building an Hp from a scope and hpMultiCommandMaxPdu.
 */
package com.galvemex.mobilecore.protocols.hp

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface HpFactory {
    fun create(scope: CoroutineScope, hpMultiCommandMaxPdu: Int): Hp
}
