/*
 * Dagger module that supplies DemoModeStateHolderFactoryImpl wherever DemoModeStateHolder.Factory
 * is injected.
 */
package com.galvemex.mobileapps.application.demo

import dagger.Binds
import dagger.Module

@Module
abstract class DemoModule {
    // bind DemoModeStateHolderFactoryImpl to DemoModeStateHolder.Factory
    @Binds
    internal abstract fun bindDemoModeStateHolderFactory(
        impl: DemoModeStateHolderFactoryImpl
    ): DemoModeStateHolder.Factory

}
