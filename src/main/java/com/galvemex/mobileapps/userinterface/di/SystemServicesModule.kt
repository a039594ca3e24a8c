/*
 * Hands the app's ConnectivityManager, read from the application context, to the singleton DI
 * graph.
 */
package com.galvemex.mobileapps.userinterface.di

import android.content.Context
import android.net.ConnectivityManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * DI module for the platform system services.
 */
@Module
@InstallIn(SingletonComponent::class)
class SystemServicesModule {
    /**
     * Unscoped, so each injection point calls getSystemService afresh.
     */
    @Provides
    fun provideConnectionManager(@ApplicationContext applicationContext: Context): ConnectivityManager =
        applicationContext.getSystemService(ConnectivityManager::class.java)
}
