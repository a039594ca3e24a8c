/*
 * Dagger assisted factory that builds HpAccessImpl from the two arguments passed to create.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.ApiAccessManagerFactory

import dagger.assisted.AssistedFactory

@AssistedFactory
interface HpAccessImplFactory {

    fun create(internalHpAccess: InternalHpAccess, apiAccessManagerFactory: ApiAccessManagerFactory): HpAccessImpl
}
