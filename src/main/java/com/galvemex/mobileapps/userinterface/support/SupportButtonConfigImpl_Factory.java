package com.galvemex.mobileapps.userinterface.support;

import com.galvemex.mobileapps.patientinsights.facade.Insights;

import dagger.internal.Provider;

/**
 * showVideos is given per call, so this cannot be a plain Factory. Only Insights comes from a
 * provider.
 */
public final class SupportButtonConfigImpl_Factory {
  private final Provider<Insights> insightsProvider;

  public SupportButtonConfigImpl_Factory(Provider<Insights> insightsProvider) {
    this.insightsProvider = insightsProvider;
  }

  public SupportButtonConfigImpl get(boolean showVideos) {
    // Insights is fetched anew on each call.
    return newInstance(insightsProvider.get(), showVideos);
  }

  public static SupportButtonConfigImpl_Factory create(Provider<Insights> insightsProvider) {
    return new SupportButtonConfigImpl_Factory(insightsProvider);
  }

  public static SupportButtonConfigImpl newInstance(Insights insights, boolean showVideos) {
    return new SupportButtonConfigImpl(insights, showVideos);
  }
}
