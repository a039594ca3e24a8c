/*
 * Dagger module exposing TranslationManager by fetching it by class from BridgeModuleMediator and
 * casting it, once per injection.
 */
package com.galvemex.mobileapps.application.di.bridge

import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import dagger.Module
import dagger.Provides

@Module
object CoreUtilitiesBridgeModule
{
    @Provides
    fun provideTranslationManager(): TranslationManager
    {
        return BridgeModuleMediator.resolveWithLog(TranslationManager::class.java) as TranslationManager
    }
}
