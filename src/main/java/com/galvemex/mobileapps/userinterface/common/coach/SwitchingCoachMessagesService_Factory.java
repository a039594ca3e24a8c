/*
 * Builds a SwitchingCoachMessagesService around a SwitchingService that is typed to
 * CoachMessagesService. The factory holds a provider of that switching service, and get() resolves
 * it and hands it to newInstance, which calls the constructor. The generic argument has to stay
 * the same in the field, the constructor, create and newInstance, because all of them use
 * SwitchingService<CoachMessagesService>.
 */
package com.galvemex.mobileapps.userinterface.common.coach;

import com.galvemex.mobileapps.application.services.SwitchingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SwitchingCoachMessagesService_Factory implements Factory<SwitchingCoachMessagesService> {
  private final Provider<SwitchingService<CoachMessagesService>> coachSwitchingServiceProvider;

  public SwitchingCoachMessagesService_Factory(
      Provider<SwitchingService<CoachMessagesService>> coachSwitchingServiceProvider) {
    this.coachSwitchingServiceProvider = coachSwitchingServiceProvider;
  }

  @Override
  public SwitchingCoachMessagesService get() {
    // Each call wraps the provider's current switching service in a new
    // SwitchingCoachMessagesService.
    return newInstance(coachSwitchingServiceProvider.get());
  }

  public static SwitchingCoachMessagesService_Factory create(
      Provider<SwitchingService<CoachMessagesService>> coachSwitchingServiceProvider) {
    return new SwitchingCoachMessagesService_Factory(coachSwitchingServiceProvider);
  }

  public static SwitchingCoachMessagesService newInstance(
      SwitchingService<CoachMessagesService> coachSwitchingService) {
    return new SwitchingCoachMessagesService(coachSwitchingService);
  }
}
