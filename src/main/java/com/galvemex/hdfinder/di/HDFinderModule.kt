package com.galvemex.hdfinder.di

import dagger.Module

@Module
abstract class HDFinderModule {

    // GetAdvancedHiStateUseCase is built by its @Inject constructor: a binding of the type to itself is a cycle.

}
