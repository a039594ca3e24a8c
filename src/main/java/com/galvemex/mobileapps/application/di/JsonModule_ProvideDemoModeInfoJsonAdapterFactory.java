/*
 * Dagger factory with no dependencies that supplies a Moshi JsonAdapter for a List of DemoModeInfo
 * from JsonModule.INSTANCE, checked for null.
 */
package com.galvemex.mobileapps.application.di;

import com.galvemex.mobileapps.application.demo.DemoModeInfo;
import com.squareup.moshi.JsonAdapter;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonModule_ProvideDemoModeInfoJsonAdapterFactory implements Factory<JsonAdapter<List<DemoModeInfo>>> {
  @Override
  public JsonAdapter<List<DemoModeInfo>> get() {
    // No caching: each get() asks the module for an adapter again.
    return provideDemoModeInfoJsonAdapter();
  }

  public static JsonModule_ProvideDemoModeInfoJsonAdapterFactory create() {
    // The JVM initializes the nested holder class on first access, so every create() returns the
    // same factory instance.
    return InstanceHolder.INSTANCE;
  }

  public static JsonAdapter<List<DemoModeInfo>> provideDemoModeInfoJsonAdapter() {
    return Preconditions.checkNotNullFromProvides(JsonModule.INSTANCE.provideDemoModeInfoJsonAdapter());
  }

  private static final class InstanceHolder {
    static final JsonModule_ProvideDemoModeInfoJsonAdapterFactory INSTANCE = new JsonModule_ProvideDemoModeInfoJsonAdapterFactory();
  }
}
