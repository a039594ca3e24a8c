/*
 * Builds NavigationViewModel objects from two kinds of input. Six services are held as providers
 * and are fixed when the factory is built. Three values are passed to each get call: the lifecycle
 * owner, the navigation controller and the back-press callback. get resolves each provider once
 * and hands everything to newInstance, which calls the constructor in a fixed argument order. The
 * class does not implement Factory because it needs these runtime arguments, and
 * NavigationViewModel_Factory_Impl wraps it as NavigationViewModel.Factory.
 */
package com.galvemex.mobileapps.userinterface.home;

import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.DemoService;
import com.galvemex.mobileapps.patientinsights.facade.Insights;
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider;
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService;
import com.galvemex.mobileapps.userinterface.common.prs.PRSPreferences;

import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NavigationViewModel_Factory {
  private final Provider<DemoService> demoServiceProvider;

  private final Provider<Insights> insightsProvider;

  private final Provider<CoachMessagesService> coachMessagesServiceProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  // Unlike the other fields, its name has no Provider suffix, but it still holds the provider of
  // FittingProvider.
  private final Provider<FittingProvider> fittingProvider;

  private final Provider<PRSPreferences> prsPreferencesProvider;

  public NavigationViewModel_Factory(Provider<DemoService> demoServiceProvider,
      Provider<Insights> insightsProvider,
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<FittingProvider> fittingProvider,
      Provider<PRSPreferences> prsPreferencesProvider) {
    this.demoServiceProvider = demoServiceProvider;
    this.insightsProvider = insightsProvider;
    this.coachMessagesServiceProvider = coachMessagesServiceProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.fittingProvider = fittingProvider;
    this.prsPreferencesProvider = prsPreferencesProvider;
  }

  // Each call builds a new view model and queries every provider again. View models share a
  // service only if the provider returns the same instance.
  public NavigationViewModel get(LifecycleOwner lifecycleOwner, NavController navController,
      Function0<Unit> onBackPressed) {
    return newInstance(demoServiceProvider.get(), insightsProvider.get(), coachMessagesServiceProvider.get(), analyticsLoggerProvider.get(), fittingProvider.get(), prsPreferencesProvider.get(), lifecycleOwner, navController, onBackPressed);
  }

  // Only stores the providers; none are resolved until get is called.
  public static NavigationViewModel_Factory create(
      Provider<DemoService> demoServiceProvider, Provider<Insights> insightsProvider,
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<FittingProvider> fittingProvider,
      Provider<PRSPreferences> prsPreferencesProvider) {
    return new NavigationViewModel_Factory(demoServiceProvider, insightsProvider, coachMessagesServiceProvider, analyticsLoggerProvider, fittingProvider, prsPreferencesProvider);
  }

  // Arguments follow the constructor: the six services first, then lifecycleOwner, navController
  // and onBackPressed. get also takes lifecycleOwner before navController, which is the reverse of
  // the Factory interface's create.
  public static NavigationViewModel newInstance(DemoService demoService, Insights insights,
      CoachMessagesService coachMessagesService, AnalyticsLogger analyticsLogger,
      FittingProvider fittingProvider, PRSPreferences prsPreferences,
      LifecycleOwner lifecycleOwner, NavController navController,
      Function0<Unit> onBackPressed) {
    return new NavigationViewModel(demoService, insights, coachMessagesService, analyticsLogger, fittingProvider, prsPreferences, lifecycleOwner, navController, onBackPressed);
  }
}
