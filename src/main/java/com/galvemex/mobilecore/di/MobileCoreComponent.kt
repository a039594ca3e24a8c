/*
 * Root Dagger component that combines the listed modules into one singleton graph and exposes the
 * device repository and the discovery service. Its builder takes six run-time instances that the
 * modules depend on, such as the Context used for preferences and Bluetooth and the master Job
 * shared by the coroutine scopes.
 */
package com.galvemex.mobilecore.di

import android.content.Context

import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.device.repository.DeviceRepositoryImpl
import com.galvemex.mobilecore.discovery.DiscoveryServiceImpl
import com.galvemex.mobilecore.loggers.Logger

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import kotlinx.coroutines.Job

@Component(
    modules = [
        CoroutinesModule::class,
        AndroidBluetoothModule::class,
        PairingModule::class,
        SharedPreferencesModule::class,
        KeyValueDataSourceModule::class,
        LoggerModule::class,
        FrogModule::class,
        TimeModule::class,
        PermissionsModule::class,
    ]
)
@Singleton
internal interface MobileCoreComponent {
    val deviceRepository: DeviceRepositoryImpl
    val discoveryService: DiscoveryServiceImpl

    /**
     * None of the setters takes a nullable value, so each must be called before build, or Dagger
     * rejects the missing instance when build is called.
     */
    @Component.Builder
    interface Builder {
        fun build(): MobileCoreComponent

        @BindsInstance
        fun applicationContext(applicationContext: Context): Builder

        @BindsInstance
        fun masterJob(job: Job): Builder

        @BindsInstance
        fun mobileCoreLib(lib: MobileCoreLib): Builder

        @BindsInstance
        fun bimodalDeviceBlocking(bimodalDeviceBlocking: BimodalDeviceBlocking): Builder

        @BindsInstance
        fun infoDbAccess(infoAccessPoint: InfoAccessPoint): Builder

        @BindsInstance
        fun logger(logger: Logger): Builder
    }
}
