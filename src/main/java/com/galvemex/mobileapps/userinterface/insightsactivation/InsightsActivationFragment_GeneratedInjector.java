/*
 * Declares the hook a component uses to inject an InsightsActivationFragment.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

public interface InsightsActivationFragment_GeneratedInjector {
  void injectInsightsActivationFragment(InsightsActivationFragment unsafeCast);
}
