/*
 * Dagger assisted factory giving each SamWriteHpRequestCreator the HpMaxPdus limits it splits
 * array writes by.
 */
package com.galvemex.mobilecore.device.sam.writer

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus

import dagger.assisted.AssistedFactory

@AssistedFactory
interface SamWriteHpRequestCreatorFactory {
  fun create(hpMaxPdus: HpMaxPdus): SamWriteHpRequestCreator
}
