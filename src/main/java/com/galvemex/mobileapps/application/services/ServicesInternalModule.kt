/*
 * Dagger module binding StartedServicesUseCaseImpl wherever StartedServicesUseCase is injected.
 */
package com.galvemex.mobileapps.application.services

import dagger.Binds
import dagger.Module

@Module
internal abstract class ServicesInternalModule {
    @Binds abstract fun bindStartedServicesUseCase(
        startedServicesUseCaseImpl: StartedServicesUseCaseImpl
    ): StartedServicesUseCase

}
