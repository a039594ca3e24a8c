/*
 * Declares the hook a component uses to inject an InsightsWaitingForActivationFragment.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

public interface InsightsWaitingForActivationFragment_GeneratedInjector {
  void injectInsightsWaitingForActivationFragment(
      InsightsWaitingForActivationFragment unsafeCast);
}
