package com.galvemex.mobileapps.userinterface.di;

import android.content.Context;

import com.galvemex.mobileapps.application.api.UserAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the UserAgent by passing a Context from contextProvider to
 * OptimaModule.INSTANCE.provideUserAgent. The module is static, so the only state is the context
 * provider.
 */
public final class OptimaModule_ProvideUserAgentFactory implements Factory<UserAgent> {
  private final Provider<Context> contextProvider;

  public OptimaModule_ProvideUserAgentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgent get() {
    // The Context is obtained per call, not at construction, so the provider is untouched until a
    // UserAgent is requested.
    return provideUserAgent(contextProvider.get());
  }

  public static OptimaModule_ProvideUserAgentFactory create(Provider<Context> contextProvider) {
    return new OptimaModule_ProvideUserAgentFactory(contextProvider);
  }

  public static UserAgent provideUserAgent(Context context) {
    // A null UserAgent from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaModule.INSTANCE.provideUserAgent(context));
  }
}
