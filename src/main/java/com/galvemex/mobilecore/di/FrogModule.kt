/*
 * Dagger module that supplies the initial receive credit count as an Int bound under the
 * InitialCredits name qualifier.
 */
package com.galvemex.mobilecore.di

import com.galvemex.mobilecore.common.FrogTimeout
import com.galvemex.mobilecore.utils.ResettableTimeout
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

    /**
     * Bounds the wait for Tx credits; every frame the device sends restarts it.
     */
    @Provides
    fun getTxCreditsResettableTimeout(): ResettableTimeout =
        ResettableTimeout(FrogTimeout.WAIT_FOR_TX_CREDITS.inWholeMilliseconds)

    companion object {
        const val INITIAL_RX_CREDITS_NAME = "InitialCredits"
        val INITIAL_RX_CREDITS = 65535
    }
}
