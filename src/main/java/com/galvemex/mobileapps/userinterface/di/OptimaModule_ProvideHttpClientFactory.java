/*
 * Converts the platformabstraction.web HttpClient into the mobileapps.platformabstraction
 * HttpClient by passing it to OptimaModule.INSTANCE.provideHttpClient. The two types share a
 * simple name, so the input is written fully qualified and the output uses the import. get()
 * resolves the input on each call, and the result is null-checked.
 */
package com.galvemex.mobileapps.userinterface.di;

import com.galvemex.mobileapps.platformabstraction.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OptimaModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  /**
   * Fully qualified because the imported HttpClient names the returned type, which is a different
   * class.
   */
  private final Provider<com.galvemex.platformabstraction.web.HttpClient> httpClientSdkProvider;

  public OptimaModule_ProvideHttpClientFactory(
      Provider<com.galvemex.platformabstraction.web.HttpClient> httpClientSdkProvider) {
    this.httpClientSdkProvider = httpClientSdkProvider;
  }

  @Override
  public HttpClient get() {
    return provideHttpClient(httpClientSdkProvider.get());
  }

  public static OptimaModule_ProvideHttpClientFactory create(
      Provider<com.galvemex.platformabstraction.web.HttpClient> httpClientSdkProvider) {
    return new OptimaModule_ProvideHttpClientFactory(httpClientSdkProvider);
  }

  public static HttpClient provideHttpClient(
      com.galvemex.platformabstraction.web.HttpClient httpClientSdk) {
    // A null client from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaModule.INSTANCE.provideHttpClient(httpClientSdk));
  }
}
