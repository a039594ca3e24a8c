package com.galvemex.mobileapps.userinterface.di.bridge

import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import dagger.Module
import dagger.Provides

/**
 * Hilt module for the bridge to get to the core utilities component
 */
@Module
object CoreUtilitiesBridgeModule {

    /**
     * No scope: every injection point resolves the TranslationManager from the container again.
     */
    @Provides
    fun provideTranslationManager(): TranslationManager = BridgeModuleMediator.resolveWithLog(TranslationManager::class.java)
}
