/*
 * Declares the single method through which a Dagger component fills a HealthGoalSettingsFragment's
 * injected fields.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.settings;

public interface HealthGoalSettingsFragment_GeneratedInjector {
  void injectHealthGoalSettingsFragment(HealthGoalSettingsFragment healthGoalSettingsFragment);
}
