/*
 * Declares a marker annotation kept at runtime, so reflection can see it.
 */
package com.galvemex.mobileapps.userinterface.designsystem

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class ExtraSmallSizePreview
