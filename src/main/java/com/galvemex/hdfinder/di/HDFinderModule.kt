package com.galvemex.hdfinder.di

import com.galvemex.hdfinder.usecase.common.GetAdvancedHiStateUseCase
import dagger.Binds
import dagger.Module

@Module
abstract class HDFinderModule {

    @Binds
    abstract fun provideGetAdvancedHiStateUseCase(
        getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
    ): GetAdvancedHiStateUseCase

}
