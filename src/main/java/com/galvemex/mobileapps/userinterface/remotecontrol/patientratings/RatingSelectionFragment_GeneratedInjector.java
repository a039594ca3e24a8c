/*
 * Declares the method a component calls to inject a RatingSelectionFragment's fields.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

public interface RatingSelectionFragment_GeneratedInjector {
  void injectRatingSelectionFragment(RatingSelectionFragment ratingSelectionFragment);
}
