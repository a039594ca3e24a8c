/*
 * Declares one entry point through which an implementing component injects the members of an
 * AdvancedSettingsOAPPreviewFragment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface AdvancedSettingsOAPPreviewFragment_GeneratedInjector {
  void injectAdvancedSettingsOAPPreviewFragment(
      AdvancedSettingsOAPPreviewFragment advancedSettingsOAPPreviewFragment);
}
