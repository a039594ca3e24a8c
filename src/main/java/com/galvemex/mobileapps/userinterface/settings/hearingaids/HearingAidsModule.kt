/*
 * Binds HearingAidsViewModel to OptimaAndGenericHearingAidsViewModel, so the fragment's injected
 * field gets that implementation.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids

import dagger.Binds
import dagger.Module

@Module
abstract class HearingAidsModule {

    @Binds
    abstract fun bindHearingAidsViewModel(
        optimaAndGenericHearingAidsViewModel: OptimaAndGenericHearingAidsViewModel
    ): HearingAidsViewModel

}
