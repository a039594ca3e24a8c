/*
 * Dagger module that supplies the initial receive credit count as an Int bound under the
 * InitialCredits name qualifier.
 */
package com.galvemex.mobilecore.di

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * Module containing information about the FrOG credit handling
 */

@Module
class FrogModule {

    @Provides
    @Named(INITIAL_RX_CREDITS_NAME)
    fun initialCredits(): Int = INITIAL_RX_CREDITS

    companion object {
        const val INITIAL_RX_CREDITS_NAME = "InitialCredits"
        val INITIAL_RX_CREDITS = 65535
    }
}
