/*
 * Declares the hook used to inject a RatingEnvironmentFragment's dependency fields.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

public interface RatingEnvironmentFragment_GeneratedInjector {
  void injectRatingEnvironmentFragment(RatingEnvironmentFragment ratingEnvironmentFragment);
}
