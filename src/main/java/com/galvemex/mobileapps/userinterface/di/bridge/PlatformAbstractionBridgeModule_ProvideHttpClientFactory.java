/*
 * Supplies an HttpClient from the platform abstraction bridge module to Dagger through a shared,
 * stateless factory that null-checks each result.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.platformabstraction.web.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformAbstractionBridgeModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  @Override
  public HttpClient get() {
    return provideHttpClient();
  }

  public static PlatformAbstractionBridgeModule_ProvideHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpClient provideHttpClient() {
    // Each call asks the module again, so any reuse of one client across callers is decided there,
    // not here.
    return Preconditions.checkNotNullFromProvides(PlatformAbstractionBridgeModule.INSTANCE.provideHttpClient());
  }

  private static final class InstanceHolder {
    static final PlatformAbstractionBridgeModule_ProvideHttpClientFactory INSTANCE = new PlatformAbstractionBridgeModule_ProvideHttpClientFactory();
  }
}
