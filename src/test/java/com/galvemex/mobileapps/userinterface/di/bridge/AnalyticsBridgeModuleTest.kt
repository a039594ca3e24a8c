/*
 * Checks that AnalyticsBridgeModule.providesAnalyticsLogger returns the very instance registered
 * in the Container passed to BridgeModuleMediator.initialize. The mediator therefore has to be
 * initialized before the provider is called.
 */
package com.galvemex.mobileapps.userinterface.di.bridge

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.ditutility.Container
import java.lang.reflect.Proxy
import org.junit.Assert.assertSame
import org.junit.Test

// The bridge resolves through the mediator that Application initializes
class AnalyticsBridgeModuleTest {

    @Test
    fun resolvesTheLoggerThroughTheMediatorTheApplicationInitializes() {
        // A dynamic proxy over the AnalyticsLogger interface that returns null from every call; it
        // exists only to give assertSame a distinct identity to compare.
        val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLogger::class.java)) { _, _, _ -> null } as AnalyticsLogger
        BridgeModuleMediator.initialize(Container().apply { registerSingletonInstance(logger, AnalyticsLogger::class.java) })
        assertSame(logger, AnalyticsBridgeModule.providesAnalyticsLogger())
    }
}
