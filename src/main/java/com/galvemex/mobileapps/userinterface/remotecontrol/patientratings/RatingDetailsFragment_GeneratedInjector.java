/*
 * Declares the injection hook for a RatingDetailsFragment's dependency fields.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

public interface RatingDetailsFragment_GeneratedInjector {
  void injectRatingDetailsFragment(RatingDetailsFragment ratingDetailsFragment);
}
