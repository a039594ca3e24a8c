/*
 * Dagger qualifier annotation, kept in class files, that separates same-typed bindings.
 */
package com.galvemex.hdfinder.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HDFinderAdvancedHIState
