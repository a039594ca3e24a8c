/*
 * Declares the component entry point that injects a HearingAidsFragment.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids;

public interface HearingAidsFragment_GeneratedInjector {
  void injectHearingAidsFragment(HearingAidsFragment hearingAidsFragment);
}
