/*
 * Dagger module with two singleton JSON providers: a general Moshi using Kotlin reflection, and a
 * separately built list adapter for DemoModeInfo that also registers FeatureStateAdapter and a
 * polymorphic ProgramType factory.
 */
package com.galvemex.mobileapps.application.di

import com.galvemex.mobileapps.application.demo.DemoModeInfo
import com.galvemex.mobileapps.application.demo.jsonadapter.FeatureStateAdapter
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Provides
import javax.inject.Singleton
import kotlin.reflect.typeOf
import dagger.Module

@Module
object JsonModule {

    @Singleton
    @Provides
    @OptIn(ExperimentalStdlibApi::class)
    fun provideDemoModeInfoJsonAdapter(): JsonAdapter<List<DemoModeInfo>> {
        // Moshi tries adapters in the order added, so the custom and polymorphic ones win over the
        // reflective Kotlin factory placed last, and each ProgramType object needs a baseType of
        // "fitted" or "optionalApp", failing on any other label since no default is set.
        val moshi = Moshi.Builder()
            .add(FeatureStateAdapter())
            .add(
                PolymorphicJsonAdapterFactory.of(ProgramType::class.java, "baseType")
                    .withSubtype(ProgramType.Fitted::class.java, "fitted")
                    .withSubtype(ProgramType.OptionalApp::class.java, "optionalApp")
            )
            .add(KotlinJsonAdapterFactory())
            .build()
        // This reified adapter call builds the full generic List type, which requires the
        // experimental opt-in above.
        return moshi.adapter<List<DemoModeInfo>>()
    }

    @Singleton
    @Provides
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}
