/*
 * Qualifier that marks the injected list of demo fittings, and it is retained at runtime.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class DemoFittings
