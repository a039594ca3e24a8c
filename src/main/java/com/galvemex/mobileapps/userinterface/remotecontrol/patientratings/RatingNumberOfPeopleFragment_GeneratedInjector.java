/*
 * Declares the method a component calls to inject a RatingNumberOfPeopleFragment's fields.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

public interface RatingNumberOfPeopleFragment_GeneratedInjector {
  void injectRatingNumberOfPeopleFragment(RatingNumberOfPeopleFragment ratingNumberOfPeopleFragment);
}
