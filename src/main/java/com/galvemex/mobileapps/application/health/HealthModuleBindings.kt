/*
 * Binds the unqualified HealthManagerWrapper to SwitchingHealthManagerWrapper as a singleton. It
 * sits apart from the Real and Demo wrappers, which HealthModule provides under ServiceType
 * qualifiers.
 */
package com.galvemex.mobileapps.application.health

import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper
import com.galvemex.mobileapps.application.health.service.health.SwitchingHealthManagerWrapper
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HealthModuleBindings {

    @Binds
    @Singleton
    internal abstract fun bindDefaultHealthManagerWrapper(
        switchingHealthManagerWrapper: SwitchingHealthManagerWrapper
    ): HealthManagerWrapper
}
