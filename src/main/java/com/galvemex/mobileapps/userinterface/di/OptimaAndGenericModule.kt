/*
 * Maps the insights activation view model interface to its single implementation, and no instance
 * is built here.
 */
package com.galvemex.mobileapps.userinterface.di

import com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationViewModel
import com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationViewModelImpl
import dagger.Binds
import dagger.Module

/**
 * DI module for Optima and generic specific bindings.
 */
@Module
abstract class OptimaAndGenericModule {
    @Binds
    abstract fun bindInsightsActivationViewModel(
        insightsActivationViewModelImpl: InsightsActivationViewModelImpl,
    ): InsightsActivationViewModel
}
