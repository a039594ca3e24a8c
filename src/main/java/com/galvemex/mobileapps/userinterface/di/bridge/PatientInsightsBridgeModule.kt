/*
 * Supplies the patient-rating service, ratings store and situation-to-problem-type mapper from
 * BridgeModuleMediator, casting each lookup result to the requested type. The providers are
 * unscoped, so every injection performs a new lookup, and a null or wrongly typed result makes the
 * cast throw.
 */
package com.galvemex.mobileapps.userinterface.di.bridge

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.patientinsights.PatientRatingService
import com.galvemex.mobileapps.patientinsights.RatingsStore
import com.galvemex.mobileapps.patientinsights.SituationProblemTypeMapper

import dagger.Module
import dagger.Provides

@Module
object PatientInsightsBridgeModule {

    @Provides
    fun providePatientRatingService(): PatientRatingService =
        BridgeModuleMediator.resolveWithLog(PatientRatingService::class.java) as PatientRatingService

    @Provides
    fun provideRatingsStore(): RatingsStore =
        BridgeModuleMediator.resolveWithLog(RatingsStore::class.java) as RatingsStore

    @Provides
    fun providesSituationProblemTypeMapper(): SituationProblemTypeMapper =
        BridgeModuleMediator.resolveWithLog(SituationProblemTypeMapper::class.java) as SituationProblemTypeMapper
}
