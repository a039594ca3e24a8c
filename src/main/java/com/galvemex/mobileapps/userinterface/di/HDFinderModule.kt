/*
 * Supplies HDFinder illustrations from a Kotlin object, so every injection receives the same
 * instance.
 */
package com.galvemex.mobileapps.userinterface.di

import com.galvemex.hdfinder.assets.HDFinderIllustrations
import com.galvemex.mobileapps.userinterface.hdfinder.assets.HDFinderIllustrationsImpl
import dagger.Module
import dagger.Provides

@Module
class HDFinderModule {
    @Provides
    fun provideHDFinderIllustrations(): HDFinderIllustrations {
        return HDFinderIllustrationsImpl
    }
}
