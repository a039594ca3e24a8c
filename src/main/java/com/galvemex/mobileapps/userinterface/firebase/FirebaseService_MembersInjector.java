/*
 * Fills the one injectable field of an existing FirebaseService, foregroundNotificationSink, with
 * a value taken from a provider. injectMembers reads the provider once per call and hands the
 * value to the static setter.
 */
package com.galvemex.mobileapps.userinterface.firebase;

import com.galvemex.mobileapps.userinterface.notification.ForegroundNotificationSink;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseService_MembersInjector implements MembersInjector<FirebaseService> {
  private final Provider<ForegroundNotificationSink> foregroundNotificationSinkProvider;

  public FirebaseService_MembersInjector(
      Provider<ForegroundNotificationSink> foregroundNotificationSinkProvider) {
    this.foregroundNotificationSinkProvider = foregroundNotificationSinkProvider;
  }

  public static MembersInjector<FirebaseService> create(
      Provider<ForegroundNotificationSink> foregroundNotificationSinkProvider) {
    return new FirebaseService_MembersInjector(foregroundNotificationSinkProvider);
  }

  // The annotation names the target field. The setter assigns it directly, so the field must stay
  // non-private and visible from this package.
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.firebase.FirebaseService.foregroundNotificationSink")
  public static void injectForegroundNotificationSink(FirebaseService instance,
      ForegroundNotificationSink foregroundNotificationSink) {
    instance.foregroundNotificationSink = foregroundNotificationSink;
  }

  @Override
  public void injectMembers(FirebaseService instance) {
    // The provider is read again every time injectMembers runs, so injecting a second service
    // instance may or may not share the sink, depending on the binding.
    injectForegroundNotificationSink(instance, foregroundNotificationSinkProvider.get());
  }
}
