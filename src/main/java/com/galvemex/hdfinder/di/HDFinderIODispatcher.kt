/*
 * Dagger qualifier annotation, kept in class files, that picks one binding among same-typed ones.
 */
package com.galvemex.hdfinder.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HDFinderIODispatcher
