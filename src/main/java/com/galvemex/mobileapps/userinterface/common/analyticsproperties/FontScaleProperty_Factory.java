/*
 * Creates FontScaleProperty objects from an analytics logger and a Context, both taken from
 * providers stored at construction. get() resolves the logger first and then the context, and
 * forwards them to newInstance, whose parameter order matches the FontScaleProperty constructor.
 * create and the public constructor only store the providers.
 */
package com.galvemex.mobileapps.userinterface.common.analyticsproperties;

import android.content.Context;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FontScaleProperty_Factory implements Factory<FontScaleProperty> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<Context> contextProvider;

  public FontScaleProperty_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<Context> contextProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FontScaleProperty get() {
    // Nothing is cached, so every call returns a new FontScaleProperty built from what the
    // providers return at that moment.
    return newInstance(analyticsLoggerProvider.get(), contextProvider.get());
  }

  public static FontScaleProperty_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<Context> contextProvider) {
    return new FontScaleProperty_Factory(analyticsLoggerProvider, contextProvider);
  }

  public static FontScaleProperty newInstance(AnalyticsLogger analyticsLogger, Context context) {
    return new FontScaleProperty(analyticsLogger, context);
  }
}
