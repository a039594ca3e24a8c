/*
 * Declares the single method through which a Dagger component fills a UsageFragment's injected
 * fields.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle;

public interface UsageFragment_GeneratedInjector {
  void injectUsageFragment(UsageFragment usageFragment);
}
