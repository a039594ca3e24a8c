/*
 * Declares one method that fills a CoachMessageFragment's injected dependencies.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory;

public interface CoachMessageFragment_GeneratedInjector {
  void injectCoachMessageFragment(CoachMessageFragment coachMessageFragment);
}
