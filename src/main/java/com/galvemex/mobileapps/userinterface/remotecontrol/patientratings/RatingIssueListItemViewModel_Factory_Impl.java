/*
 * Adapts RatingIssueListItemViewModel_Factory to the RatingIssueListItemViewModel.Factory
 * interface, so callers pass only a problem type and a click callback and the delegate supplies
 * the rest.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.patientinsights.ProblemType;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RatingIssueListItemViewModel_Factory_Impl implements RatingIssueListItemViewModel.Factory {
  /**
   * A single delegate serves every create call made on this wrapper.
   */
  private final RatingIssueListItemViewModel_Factory delegateFactory;

  RatingIssueListItemViewModel_Factory_Impl(RatingIssueListItemViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RatingIssueListItemViewModel create(ProblemType problemType,
      Function1<? super Integer, Unit> onItemClicked) {
    return delegateFactory.get(problemType, onItemClicked);
  }

  /**
   * Both static methods wrap a new wrapper in InstanceFactory, which returns that same instance on
   * each get; they differ only in returning the javax.inject or the Dagger Provider type.
   */
  public static Provider<RatingIssueListItemViewModel.Factory> create(
      RatingIssueListItemViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RatingIssueListItemViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RatingIssueListItemViewModel.Factory> createFactoryProvider(
      RatingIssueListItemViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RatingIssueListItemViewModel_Factory_Impl(delegateFactory));
  }
}
