/*
 * Declares a method that injects the members of a given AdsInsightsNotEnabledFragment.
 */
package com.galvemex.mobileapps.userinterface.asyncds.insights;

public interface AdsInsightsNotEnabledFragment_GeneratedInjector  {
  public void injectAdsInsightsNotEnabledFragment(
      AdsInsightsNotEnabledFragment adsInsightsNotEnabledFragment);
}
