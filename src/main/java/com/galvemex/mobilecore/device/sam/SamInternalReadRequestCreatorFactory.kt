/*
 * Dagger assisted factory that builds a creator for a given HpMaxPdus.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import dagger.assisted.AssistedFactory

@AssistedFactory
interface SamInternalReadRequestCreatorFactory {
    fun create(hpMaxPdus: HpMaxPdus): SamInternalReadRequestCreator
}
