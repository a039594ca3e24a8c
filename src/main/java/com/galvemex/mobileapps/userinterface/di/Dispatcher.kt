/*
 * Groups the dispatcher qualifiers; the outer annotation is not a qualifier, so only the nested
 * Main, IO and Default annotations tell bindings apart.
 */
package com.galvemex.mobileapps.userinterface.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class Dispatcher {

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Main

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class IO

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Default
}
