/*
 * Declares the hook a component uses to inject an InsightsNotActivatedFragment.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

public interface InsightsNotActivatedFragment_GeneratedInjector {
  void injectInsightsNotActivatedFragment(InsightsNotActivatedFragment unsafeCast);
}
