/*
 * Supplies a fixed list of sample fittings under the DemoFittings qualifier, which keeps it apart
 * from any other list of fittings in the graph. As a singleton, the list is built once per
 * component and then shared.
 */
package com.galvemex.mobileapps.userinterface.di

import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.DemoFittings
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider
import dagger.Module
import dagger.Provides
import java.time.OffsetDateTime
import java.time.ZoneOffset
import javax.inject.Singleton

/**
 * DI module to provide asynchronous data source (Optima and generic) specific data like the [DemoFittings].
 */
@Module
class OptimaAndGenericAdsModule {
    @Singleton
    @Provides
    @DemoFittings
    fun providesDemoFittings(): List<FittingProvider.Fitting> {
        // Holds three fittings in three different states: an original fitting that was
        // acknowledged and has an empty comment, a remote fitting that has already been applied,
        // and a remote fitting that is still pending. The pending fitting's applied time is null
        // because it has not been applied yet. Times are written as UTC wall-clock values and
        // converted to Instants, so the zone offset matters only when the values are built.
        return listOf(
            // Fitting created on 2025-12-16 16:15:08 UTC and applied on 2025-12-17 17:03:04 UTC.
            FittingProvider.Fitting(
                id = "00000000-0000-0000-0000-000000000000",
                type = FittingProvider.FittingType.ORIGINAL,
                state = FittingProvider.FittingState.ACKNOWLEDGED,
                created = OffsetDateTime.of(2025, 12, 16, 16, 15, 8, 0, ZoneOffset.UTC).toInstant(),
                applied = OffsetDateTime.of(2025, 12, 17, 17, 3, 4, 0, ZoneOffset.UTC).toInstant(),
                comments = ""
            ),
            // Fitting created on 2026-01-14 15:18:10 UTC and applied on 2026-01-16 19:18:04 UTC.
            FittingProvider.Fitting(
                id = "11111111-1111-1111-1111-111111111111",
                type = FittingProvider.FittingType.REMOTE,
                state = FittingProvider.FittingState.APPLIED,
                created = OffsetDateTime.of(2026, 1, 14, 15, 18, 10, 0, ZoneOffset.UTC).toInstant(),
                applied = OffsetDateTime.of(2026, 1, 16, 19, 18, 4, 0, ZoneOffset.UTC).toInstant(),
                comments = "I've turned up your overall volume a few steps, let me know how that sounds!"
            ),
            FittingProvider.Fitting(
                id = "22222222-2222-2222-2222-222222222222",
                type = FittingProvider.FittingType.REMOTE,
                state = FittingProvider.FittingState.PENDING,
                created = OffsetDateTime.of(2026, 3, 27, 0, 19, 10, 0, ZoneOffset.UTC).toInstant(),
                applied = null,
                comments = "I've added a manual music program for you. Enjoy the concert!"
            ),
        )
    }
}
