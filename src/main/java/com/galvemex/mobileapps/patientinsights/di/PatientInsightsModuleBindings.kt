/*
 * Dagger bindings that expose each of Insights and Ratings in three ways. The unqualified
 * interface resolves to SwitchingInsights or SwitchingRatings, while bindings tagged with
 * ServiceType Real or Demo resolve to the real or demo implementation. Each binding only maps an
 * interface to an injectable class, so the module stays abstract and holds no instances.
 */
package com.galvemex.mobileapps.patientinsights.di

import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.facade.impl.DemoInsights
import com.galvemex.mobileapps.patientinsights.facade.impl.InsightsImpl
import com.galvemex.mobileapps.patientinsights.facade.impl.SwitchingInsights
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings
import com.galvemex.mobileapps.patientinsights.ratings.facade.impl.DemoRatings
import com.galvemex.mobileapps.patientinsights.ratings.facade.impl.RatingsImpl
import com.galvemex.mobileapps.patientinsights.ratings.facade.impl.SwitchingRatings
import dagger.Binds
import dagger.Module

@Module
internal abstract class PatientInsightsModuleBindings {
    /**
     * Consumers that inject plain Insights get SwitchingInsights. If the qualifier were dropped
     * from the Real or Demo binding below, Dagger would report a duplicate binding for Insights.
     */
    @Binds
    internal abstract fun bindInsights(switchingInsights: SwitchingInsights): Insights

    @ServiceType(type = ServiceTypeValue.Real)
    @Binds
    internal abstract fun bindRealInsights(insightsImpl: InsightsImpl): Insights

    @ServiceType(type = ServiceTypeValue.Demo)
    @Binds
    internal abstract fun bindDemoInsights(demoInsights: DemoInsights): Insights

    @Binds
    internal abstract fun bindRatings(switchingRatings: SwitchingRatings): Ratings

    @ServiceType(type = ServiceTypeValue.Real)
    @Binds
    internal abstract fun bindRealRatings(ratingsImpl: RatingsImpl): Ratings

    @ServiceType(type = ServiceTypeValue.Demo)
    @Binds
    internal abstract fun bindDemoRatings(demoRatings: DemoRatings): Ratings
}
