/*
 * Declares one method for injecting dependencies into a RatingDeactivationDialogFragment instance.
 */
package com.galvemex.mobileapps.userinterface.settings.patientratings;

public interface RatingDeactivationDialogFragment_GeneratedInjector {
  void injectRatingDeactivationDialogFragment(
      RatingDeactivationDialogFragment ratingDeactivationDialogFragment);
}
