/*
 * Supplies the Moshi JsonAdapter for lists of DemoModeInfo by calling the OptimaModule singleton.
 * The factory keeps no state, so one shared instance serves every create call.
 */
package com.galvemex.mobileapps.userinterface.di;

import com.galvemex.mobileapps.application.demo.DemoModeInfo;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class OptimaModule_ProvideDemoModeInfoJsonAdapterFactory implements Factory<JsonAdapter<List<DemoModeInfo>>> {
  @Override
  public JsonAdapter<List<DemoModeInfo>> get() {
    return provideDemoModeInfoJsonAdapter();
  }

  public static OptimaModule_ProvideDemoModeInfoJsonAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsonAdapter<List<DemoModeInfo>> provideDemoModeInfoJsonAdapter() {
    return Preconditions.checkNotNullFromProvides(OptimaModule.INSTANCE.provideDemoModeInfoJsonAdapter());
  }

  /**
   * The holder class delays building the shared factory until create first touches it, relying on
   * JVM class initialization to build it once.
   */
  private static final class InstanceHolder {
    static final OptimaModule_ProvideDemoModeInfoJsonAdapterFactory INSTANCE = new OptimaModule_ProvideDemoModeInfoJsonAdapterFactory();
  }
}
