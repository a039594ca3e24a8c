/*
 * Provides fixed feature settings as singletons: the flags for the More screen and for insights,
 * the support button setup and the notification types to register.
 */
package com.galvemex.mobileapps.userinterface.di

import com.galvemex.mobileapps.patientinsights.InsightsConfig
import com.galvemex.mobileapps.patientinsights.fx.NotificationType
import com.galvemex.mobileapps.userinterface.more.MoreScreenConfig
import com.galvemex.mobileapps.userinterface.support.SupportButtonConfig
import com.galvemex.mobileapps.userinterface.support.SupportButtonConfigImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * DI module for Optima generic specific bindings (shared by Optima and generic).
 */
@Module
object OptimaGenericModule {
    @Provides
    @Singleton
    fun provideMoreScreenConfig(): MoreScreenConfig =
        MoreScreenConfig(displayFdaWarningTitle = true)

    /**
     * Turns on pairing requests and the hearing test, and turns off hearing health and the
     * self-adjustment threshold.
     */
    @Provides
    @Singleton
    fun provideInsightsConfig(): InsightsConfig = InsightsConfig(
        requestPairing = true,
        hearingTest = true,
        hearingHealth = false,
        selfAdjustmentThreshold = false,
    )

    /**
     * The config is built through the injected factory, so the factory's other dependencies come
     * from the graph; only the videos flag is passed here.
     */
    @Provides
    @Singleton
    fun provideSupportButtonConfig(
        configFactory: SupportButtonConfigImpl.Factory
    ): SupportButtonConfig = configFactory.create(
        // The videos button stays hidden here.
        showVideos = false
    )

    @Provides
    @Singleton
    fun provideNotificationRegistrationTypes(): List<NotificationType> =
        listOf(NotificationType.PromptResponse, NotificationType.AsyncDS)
}
