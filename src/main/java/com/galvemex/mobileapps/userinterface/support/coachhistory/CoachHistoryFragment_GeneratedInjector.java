/*
 * Declares one method that fills a CoachHistoryFragment's injected dependencies.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory;

public interface CoachHistoryFragment_GeneratedInjector {
  void injectCoachHistoryFragment(CoachHistoryFragment coachHistoryFragment);
}
