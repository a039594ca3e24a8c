/*
 * Builds DeveloperMenuViewModel instances from five providers captured at construction. get()
 * reads one value from each provider, in the order of the view model constructor's parameters, and
 * passes them to newInstance, which calls that constructor directly. create is a static equivalent
 * of the constructor. newInstance can be used alone when the five dependencies are already in
 * hand. Nothing is cached by this class, so every get() call runs the view model constructor
 * again.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu;

import com.galvemex.mobileapps.userinterface.accessibility.ProgramNameSpeaker;
import com.galvemex.mobileapps.userinterface.common.prs.PRSPreferences;
import com.galvemex.mobileapps.userinterface.emonitoring.domain.IsEMonitoringFeatureEnabledUseCase;
import com.galvemex.mobileapps.userinterface.emonitoring.domain.PostEMonitoringDataUseCase;
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeveloperMenuViewModel_Factory implements Factory<DeveloperMenuViewModel> {
  // The five provider fields are final and set only in the constructor; their declaration order
  // matches the view model constructor's arguments.
  private final Provider<FilterHDFeatures> filterHDFeaturesProvider;

  private final Provider<PostEMonitoringDataUseCase> postEMonitoringDataUseCaseProvider;

  private final Provider<PRSPreferences> prsPreferencesProvider;

  private final Provider<ProgramNameSpeaker> programNameSpeakerProvider;

  private final Provider<IsEMonitoringFeatureEnabledUseCase> isEMonitoringFeatureEnabledUseCaseProvider;

  public DeveloperMenuViewModel_Factory(Provider<FilterHDFeatures> filterHDFeaturesProvider,
      Provider<PostEMonitoringDataUseCase> postEMonitoringDataUseCaseProvider,
      Provider<PRSPreferences> prsPreferencesProvider,
      Provider<ProgramNameSpeaker> programNameSpeakerProvider,
      Provider<IsEMonitoringFeatureEnabledUseCase> isEMonitoringFeatureEnabledUseCaseProvider) {
    this.filterHDFeaturesProvider = filterHDFeaturesProvider;
    this.postEMonitoringDataUseCaseProvider = postEMonitoringDataUseCaseProvider;
    this.prsPreferencesProvider = prsPreferencesProvider;
    this.programNameSpeakerProvider = programNameSpeakerProvider;
    this.isEMonitoringFeatureEnabledUseCaseProvider = isEMonitoringFeatureEnabledUseCaseProvider;
  }

  @Override
  public DeveloperMenuViewModel get() {
    // Each call asks every provider once; whether those values are shared between view models
    // depends on the providers themselves, not on this factory.
    return newInstance(filterHDFeaturesProvider.get(), postEMonitoringDataUseCaseProvider.get(), prsPreferencesProvider.get(), programNameSpeakerProvider.get(), isEMonitoringFeatureEnabledUseCaseProvider.get());
  }

  public static DeveloperMenuViewModel_Factory create(
      Provider<FilterHDFeatures> filterHDFeaturesProvider,
      Provider<PostEMonitoringDataUseCase> postEMonitoringDataUseCaseProvider,
      Provider<PRSPreferences> prsPreferencesProvider,
      Provider<ProgramNameSpeaker> programNameSpeakerProvider,
      Provider<IsEMonitoringFeatureEnabledUseCase> isEMonitoringFeatureEnabledUseCaseProvider) {
    return new DeveloperMenuViewModel_Factory(filterHDFeaturesProvider, postEMonitoringDataUseCaseProvider, prsPreferencesProvider, programNameSpeakerProvider, isEMonitoringFeatureEnabledUseCaseProvider);
  }

  // Arguments reach the constructor by position, so adding or reordering a dependency means
  // changing this method, get(), create and the constructor together.
  public static DeveloperMenuViewModel newInstance(FilterHDFeatures filterHDFeatures,
      PostEMonitoringDataUseCase postEMonitoringDataUseCase,
      PRSPreferences prsPreferences, ProgramNameSpeaker programNameSpeaker,
      IsEMonitoringFeatureEnabledUseCase isEMonitoringFeatureEnabledUseCase) {
    return new DeveloperMenuViewModel(filterHDFeatures, postEMonitoringDataUseCase, prsPreferences, programNameSpeaker, isEMonitoringFeatureEnabledUseCase);
  }
}
