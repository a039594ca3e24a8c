package com.galvemex.hdfinder.di

import javax.inject.Qualifier

/**
 * A dagger qualifier for [SharedPreferences].
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class HDFinderSharedPreference
