/*
 * Declares the method a component calls to inject a RatingIssueFragment's fields.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

public interface RatingIssueFragment_GeneratedInjector {
  void injectRatingIssueFragment(RatingIssueFragment ratingIssueFragment);
}
