/*
 * Dagger module that binds two use-case interfaces to their implementations, so injecting
 * GetSessionGroupIdUseCase or ReadHearingSystemIdUseCase yields the matching Impl class.
 */
package com.galvemex.mobileapps.application.di

import com.galvemex.mobileapps.application.configuration.patient.hearingsystemid.ReadHearingSystemIdUseCase
import com.galvemex.mobileapps.application.configuration.patient.hearingsystemid.ReadHearingSystemIdUseCaseImpl
import com.galvemex.mobileapps.application.remotecontrol.patient.GetSessionGroupIdUseCase
import com.galvemex.mobileapps.application.remotecontrol.patient.GetSessionGroupIdUseCaseImpl
import dagger.Binds
import dagger.Module

@Module
abstract class ApplicationModule {

    @Binds
    internal abstract fun bindGetSessionGroupIdUseCase(getSessionGroupIdUseCaseImpl: GetSessionGroupIdUseCaseImpl): GetSessionGroupIdUseCase

    @Binds
    internal abstract fun bindReadHearingSystemIdUseCase(readHearingSystemIdUseCaseImpl: ReadHearingSystemIdUseCaseImpl): ReadHearingSystemIdUseCase
}
