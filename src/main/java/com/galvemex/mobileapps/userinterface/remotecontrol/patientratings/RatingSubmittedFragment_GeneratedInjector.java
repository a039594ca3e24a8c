/*
 * Declares the method a component calls to inject a RatingSubmittedFragment's fields.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

public interface RatingSubmittedFragment_GeneratedInjector {
  void injectRatingSubmittedFragment(RatingSubmittedFragment ratingSubmittedFragment);
}
