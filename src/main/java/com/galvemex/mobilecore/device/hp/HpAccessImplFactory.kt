/*
 * Dagger assisted factory that builds HpAccessImpl from the two arguments passed to create.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.ApiAccessManager

import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface HpAccessImplFactory {

    fun create(internalHpAccess: InternalHpAccess, apiAccessManager: ApiAccessManager): HpAccessImpl
}
