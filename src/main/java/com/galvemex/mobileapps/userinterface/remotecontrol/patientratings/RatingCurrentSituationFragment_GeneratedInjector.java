/*
 * Declares the hook through which a RatingCurrentSituationFragment receives its injected
 * dependencies.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

public interface RatingCurrentSituationFragment_GeneratedInjector {
  void injectRatingCurrentSituationFragment(RatingCurrentSituationFragment ratingCurrentSituationFragment);
}
