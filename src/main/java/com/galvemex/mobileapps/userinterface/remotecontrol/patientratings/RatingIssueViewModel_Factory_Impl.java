/*
 * Adapts RatingIssueViewModel_Factory to the RatingIssueViewModel.Factory interface, forwarding
 * each create call to the delegate's get with the same list item factory.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RatingIssueViewModel_Factory_Impl implements RatingIssueViewModel.Factory {
  private final RatingIssueViewModel_Factory delegateFactory;

  RatingIssueViewModel_Factory_Impl(RatingIssueViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RatingIssueViewModel create(RatingIssueListItemViewModel.Factory ratingIssueListItemViewModelFactory) {
    return delegateFactory.get(ratingIssueListItemViewModelFactory);
  }

  /**
   * Each returned provider holds one wrapper and hands it back on every get; the two methods
   * differ only in which Provider type they return.
   */
  public static Provider<RatingIssueViewModel.Factory> create(RatingIssueViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RatingIssueViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RatingIssueViewModel.Factory> createFactoryProvider(
      RatingIssueViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RatingIssueViewModel_Factory_Impl(delegateFactory));
  }
}
