/*
 * Supplies platform objects to the graph: the system location service and the lifecycle owner for
 * the whole process.
 */
package com.galvemex.mobileapps.userinterface.di

import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.Module
import dagger.Provides

@Module
class ApplicationModule {
    @Provides
    fun provideLocationManager(context: Context): LocationManager {
        // The module has no scope, so this lookup runs again for each injection.
        return context.getSystemService(LocationManager::class.java)
    }

    /**
     * The lifecycle of the whole app process.
     */
    @Provides
    fun provideLifecycleOwner(): LifecycleOwner = ProcessLifecycleOwner.get()
}
