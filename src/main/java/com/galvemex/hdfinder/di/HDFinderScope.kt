package com.galvemex.hdfinder.di

import javax.inject.Qualifier

/**
 * HDFinder Scope
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HDFinderScope
