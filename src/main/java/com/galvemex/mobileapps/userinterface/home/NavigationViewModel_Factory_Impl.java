/*
 * Adapts NavigationViewModel_Factory to the NavigationViewModel.Factory interface by forwarding
 * each create call to the delegate's get.
 */
package com.galvemex.mobileapps.userinterface.home;

import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NavigationViewModel_Factory_Impl implements NavigationViewModel.Factory {
  private final NavigationViewModel_Factory delegateFactory;

  NavigationViewModel_Factory_Impl(NavigationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NavigationViewModel create(NavController navController, LifecycleOwner lifecycleOwner,
      Function0<Unit> onBackPressed) {
    // The interface takes navController before lifecycleOwner, but the delegate takes them the
    // other way round. Swapping them here keeps each argument in its right place.
    return delegateFactory.get(lifecycleOwner, navController, onBackPressed);
  }

  public static Provider<NavigationViewModel.Factory> create(
      NavigationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NavigationViewModel_Factory_Impl(delegateFactory));
  }

  // Wraps the same kind of instance as create, but returns dagger.internal.Provider instead of
  // javax.inject.Provider. InstanceFactory returns that one wrapper on every get.
  public static dagger.internal.Provider<NavigationViewModel.Factory> createFactoryProvider(
      NavigationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NavigationViewModel_Factory_Impl(delegateFactory));
  }
}
