/*
 * Wires the app's dependency-injection graph for Dagger Hilt as a tree of components, each one
 * living as long as the Android object it serves. SingletonC is the root and holds the app-wide
 * modules. Its builder modules make ActivityRetainedC and ServiceC its children; ActivityRetainedC
 * parents ActivityC and ViewModelC, ActivityC parents FragmentC and ViewC, and FragmentC parents
 * ViewWithFragmentC. Hilt's managers reach each child's Builder through an entry-point interface
 * on its parent. A child can use every binding of its ancestors but none of its siblings' or
 * descendants'. Each *_GeneratedInjector interface a component extends adds an injection method
 * for one Android class, so that class can be injected only from that component.
 */
package com.galvemex.mobileapps.userinterface;

import com.galvemex.hdfinder.di.HDFinderModule;
import com.galvemex.hdfinder.di.RepositoryModule;
import com.galvemex.hdfinder.hdfinder.FindMyHearingAidsViewModel_HiltModules;
import com.galvemex.hdfinder.ui.map.OsmMapView_GeneratedInjector;
import com.galvemex.mobileapps.application.AsynchronousRemoteSupport.AsynchronousRemoteSupportModule;
import com.galvemex.mobileapps.application.bluetooth.BluetoothBindings;
import com.galvemex.mobileapps.application.configuration.ConfigurationModule;
import com.galvemex.mobileapps.application.demo.DemoModule;
import com.galvemex.mobileapps.application.di.ApplicationModule;
import com.galvemex.mobileapps.application.di.JsonModule;
import com.galvemex.mobileapps.application.di.bridge.AnalyticsBridgeModule;
import com.galvemex.mobileapps.application.di.bridge.ApplicationBridgeModule;
import com.galvemex.mobileapps.application.di.bridge.ApplicationStateRepositoryBridgeModule;
import com.galvemex.mobileapps.application.di.bridge.CoreUtilitiesBridgeModule;
import com.galvemex.mobileapps.application.di.bridge.PlatformAbstractionBridgeModule;
import com.galvemex.mobileapps.application.di.bridge.RequiredInterfaceBridgeModule;
import com.galvemex.mobileapps.application.health.HealthModule;
import com.galvemex.mobileapps.application.health.HealthModuleBindings;
import com.galvemex.mobileapps.application.monitoring.MonitoringModule;
import com.galvemex.mobileapps.application.pairing.PairingModule;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlModule;
import com.galvemex.mobileapps.application.selffitting.SefFittingModule;
import com.galvemex.mobileapps.application.services.HiltWrapper_ServicesInternalModule;
import com.galvemex.mobileapps.application.services.ServicesModule;
import com.galvemex.mobileapps.glue.di.GlueModuleBindings;
import com.galvemex.mobileapps.patientinsights.di.PatientInsightsModuleBindings;
import com.galvemex.mobileapps.userinterface.appmode.AppModeFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.appmode.help.AppModeHelpFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage.MessageAvailableDialogFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.asyncds.insights.AdsInsightsNotEnabledFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.MessageCenterComposeFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.MessageDetailsComposeFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.BluetoothStreamingFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.BluetoothStreamingInfoFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.bluetoothStreaming.BluetoothStreamingInstructionsFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.common.framework.ActivityBase_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation.LocationPermissionFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.common.permission.notifications.NotificationsPermissionFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.common.prs.PRSDialogFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.connection.ConnectionManagementOnboardingFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.demo.EmulationDatasetSelectionActivity_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.di.AdsModuleBindings;
import com.galvemex.mobileapps.userinterface.di.CoachBindings;
import com.galvemex.mobileapps.userinterface.di.CoroutineModule;
import com.galvemex.mobileapps.userinterface.di.LoganModule;
import com.galvemex.mobileapps.userinterface.di.LoganUserInterfaceBridgeModule;
import com.galvemex.mobileapps.userinterface.di.OptimaAndGenericAdsModule;
import com.galvemex.mobileapps.userinterface.di.OptimaAndGenericModule;
import com.galvemex.mobileapps.userinterface.di.OptimaGenericModule;
import com.galvemex.mobileapps.userinterface.di.OptimaModule;
import com.galvemex.mobileapps.userinterface.di.OptimaModuleBindings;
import com.galvemex.mobileapps.userinterface.di.RutBindings;
import com.galvemex.mobileapps.userinterface.di.StorageModule;
import com.galvemex.mobileapps.userinterface.di.SystemServicesModule;
import com.galvemex.mobileapps.userinterface.di.WorkerModule;
import com.galvemex.mobileapps.userinterface.di.bridge.AndroidBridgeModule;
import com.galvemex.mobileapps.userinterface.di.bridge.OptimaAndroidBridgeModule;
import com.galvemex.mobileapps.userinterface.di.bridge.OptimaUserInterfaceBridgeModule;
import com.galvemex.mobileapps.userinterface.di.bridge.PatientInsightsBridgeModule;
import com.galvemex.mobileapps.userinterface.emonitoring.di.EMonitoringModule;
import com.galvemex.mobileapps.userinterface.fda.FdaWarningFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.firebase.FirebaseService_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.globallocation.GlobalLocationManagementFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.hdfinder.HDFinderFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.home.NavigationActivity_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.insightsactivation.InsightsErrorFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.insightsactivation.InsightsNotActivatedFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.insightsactivation.InsightsWaitingForActivationFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.introduction.DataSharingFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.introduction.OnboardingFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.more.MoreFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationActivity_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingBluetoothInstructionsFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingCompletedFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingConnectingFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingErrorFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIntroductionFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.pairingworkflow.enablebluetooth.PairingEnableBluetoothFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.pairingworkflow.location.error.LocationErrorFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.pairingworkflow.location.permission.PairingLocationPermissionFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.pairingworkflow.location.turnon.TurnOnLocationFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.AdvancedRemoteControlFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.ClassicRemoteControlFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlWrapperFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.fx.FxFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.OptionalAppProgramListFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingCurrentSituationFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingDetailsFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingEnvironmentFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingFeedbackCategoriesFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingIssueFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingNumberOfPeopleFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingSelectionFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingSubmittedFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.AdvancedVolumeControlFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic.ClassicVolumeControlFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.NoConnectionFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.appsettings.about.AboutFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.appsettings.demomode.DemoModeFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.DeveloperMenuFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics.DeveloperAnalyticsFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging.DataLoggingFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.filesystem.FileSystemFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate.HIStateFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.ratings.PlayStoreRatingFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.connection.ConnectionManagementFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.hearingaids.HearingAidsFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.hearingaids.HearingAidsModule;
import com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon.AutoOnFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.hearingaids.wideband.WideBandFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.insights.InsightsSettingsFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.notifications.NotificationCenterFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.tapcontrol.TapControlFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.TapControlAdjustmentFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.startup.RoutingActivity_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.support.SupportFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachHistoryFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.usage.lifestyle.UsageDetailsFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.usage.lifestyle.UsageFragment_GeneratedInjector;
import com.galvemex.mobileapps.userinterface.usage.settings.HealthGoalSettingsFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only holds the nested components and modules. Dagger reads their annotations and supplies the
 * implementations of these abstract types, so nothing here runs logic of its own. Nesting lets
 * every component keep a short name and its own inner Builder without the names clashing.
 */
public final class Application_HiltComponents {
  /**
   * Private so the holder is never instantiated; everything inside is a static nested class or an
   * interface reached through the outer class name.
   */
  private Application_HiltComponents() {
  }

  /**
   * Naming ServiceC under subcomponents is what attaches it to the graph: it becomes a child of
   * whichever component installs this module, and SingletonC is the one that does.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Binds the concrete ServiceC.Builder to Hilt's ServiceComponentBuilder type without making a
     * new object, so a request for the general type gets the builder Dagger made for ServiceC.
     * SingletonC exposes that general type through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint, which is how a service gets its
     * component without naming ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed only in ActivityRetainedC, so each ViewModelC is a child of the retained component
   * and not of ActivityC. A ViewModel can therefore take activity-retained and singleton bindings,
   * but never the Activity or a Fragment.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Supplies the ViewModelComponentBuilder that Hilt's ViewModel factory uses. The factory
     * builds one ViewModelC for each ViewModel it creates, so a ViewModelScoped binding is shared
     * only within that single ViewModel's dependencies.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC is a child of the activity component. A view injected this
   * way sees activity bindings but none that belong to a fragment.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Exposes ViewC.Builder as ViewComponentBuilder. ActivityC hands it out through
     * ViewComponentManager.ViewComponentBuilderEntryPoint when a view asks for its component.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so ViewWithFragmentC sits below a fragment. It sees that fragment's
   * bindings as well as everything from the activity and above.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC.Builder as ViewWithFragmentComponentBuilder. FragmentC returns it
     * through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, which puts ActivityRetainedC directly under the root and above every
   * ActivityC and ViewModelC.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC returns this builder through
     * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint. A
     * retained component built from it is kept across an activity's configuration changes, while a
     * new ActivityC is made for each activity instance.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC is created from the retained component and
   * can use its bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC hands this builder out through
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint. The activity passed to it
     * before build() becomes a binding inside that ActivityC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each FragmentC sees the bindings of its host activity and of all
   * components above it.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * ActivityC returns this builder through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint. The fragment given to it
     * becomes a binding in that FragmentC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          AdsModuleBindings.class,
          GlueModuleBindings.class,
          AnalyticsBridgeModule.class,
          HDFinderModule.class,
          RepositoryModule.class,
          WorkerModule.class,
          BluetoothBindings.class,
          AsynchronousRemoteSupportModule.class,
          CoachBindings.class,
          ApplicationModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          CoreUtilitiesBridgeModule.class,
          EMonitoringModule.class,
          PlatformAbstractionBridgeModule.class,
          PairingModule.class,
          RutBindings.class,
          HearingAidsModule.class,
          SefFittingModule.class,
          StorageModule.class,
          HealthModuleBindings.class,
          RemoteControlModule.class,
          HiltWrapper_ServicesInternalModule.class,
          MonitoringModule.class,
          OptimaGenericModule.class,
          OptimaAndGenericModule.class,
          OptimaAndGenericAdsModule.class,
          OptimaModuleBindings.class,
          OptimaModule.class,
          com.galvemex.mobileapps.userinterface.di.ApplicationModule.class,
          com.galvemex.mobileapps.userinterface.hdfinder.di.HDFinderModule.class,
          com.galvemex.mobileapps.userinterface.di.HDFinderModule.class,
          RequiredInterfaceBridgeModule.class,
          JsonModule.class,
          com.galvemex.mobileapps.userinterface.di.bridge.PlatformAbstractionBridgeModule.class,
          com.galvemex.mobileapps.application.configuration.ConfigurationModule.class,
          OptimaUserInterfaceBridgeModule.class,
          LoganModule.class,
          LoganUserInterfaceBridgeModule.class,
          ApplicationBridgeModule.class,
          AndroidBridgeModule.class,
          com.galvemex.mobileapps.userinterface.di.bridge.ApplicationBridgeModule.class,
          PatientInsightsModuleBindings.class,
          PatientInsightsBridgeModule.class,
          ApplicationStateRepositoryBridgeModule.class,
          OptimaAndroidBridgeModule.class,
          com.galvemex.mobileapps.application.demo.DemoModule.class,
          CoroutineModule.class,
          SystemServicesModule.class,
          ServicesModule.class,
          HealthModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements Application_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Has the same ViewScoped annotation as ViewC but is a separate component, so a ViewScoped
   * binding gets one instance per ViewWithFragmentC and is shared with no ViewC. It extends no
   * injector interface, so it only supplies bindings to views that reach it through a fragment.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Declares no methods of its own and takes everything from ViewWithFragmentComponentBuilder.
     * The view has to be set on it before build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One FragmentC is built per fragment instance, so FragmentScoped bindings are cached for that
   * instance only. A Hilt-injected fragment type needs its injector listed here, because its
   * inject call relies on this component implementing that interface. Two entries share the simple
   * name PrivacyPolicyFragment_GeneratedInjector. The imported one comes from
   * insightsactivation.privacypolicy, and the fully qualified one comes from introduction.
   * DefaultViewModelFactories.FragmentEntryPoint gives fragments Hilt's ViewModel factory as their
   * default.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      AppModeFragment_GeneratedInjector,
      AppModeHelpFragment_GeneratedInjector,
      MessageAvailableDialogFragment_GeneratedInjector,
      AdsInsightsNotEnabledFragment_GeneratedInjector,
      MessageCenterComposeFragment_GeneratedInjector,
      MessageDetailsComposeFragment_GeneratedInjector,
      BluetoothStreamingFragment_GeneratedInjector,
      BluetoothStreamingInfoFragment_GeneratedInjector,
      BluetoothStreamingInstructionsFragment_GeneratedInjector,
      LocationPermissionFragment_GeneratedInjector,
      NotificationsPermissionFragment_GeneratedInjector,
      PRSDialogFragment_GeneratedInjector,
      ConnectionManagementOnboardingFragment_GeneratedInjector,
      DemoModeExitDialogFragment_GeneratedInjector,
      FdaWarningFragment_GeneratedInjector,
      GlobalLocationManagementFragment_GeneratedInjector,
      HDFinderFragment_GeneratedInjector,
      InsightsActivationFragment_GeneratedInjector,
      InsightsErrorFragment_GeneratedInjector,
      InsightsNotActivatedFragment_GeneratedInjector,
      InsightsWaitingForActivationFragment_GeneratedInjector,
      PrivacyPolicyFragment_GeneratedInjector,
      DataSharingFragment_GeneratedInjector,
      LocationFdaWarningFragment_GeneratedInjector,
      OnboardingFragment_GeneratedInjector,
      com.galvemex.mobileapps.userinterface.introduction.PrivacyPolicyFragment_GeneratedInjector,
      MoreFragment_GeneratedInjector,
      PairingBluetoothInstructionsFragment_GeneratedInjector,
      PairingCompletedFragment_GeneratedInjector,
      PairingConnectingFragment_GeneratedInjector,
      PairingDiscoveryFragment_GeneratedInjector,
      PairingErrorFragment_GeneratedInjector,
      PairingIntroductionFragment_GeneratedInjector,
      PairingEnableBluetoothFragment_GeneratedInjector,
      LocationErrorFragment_GeneratedInjector,
      PairingLocationPermissionFragment_GeneratedInjector,
      TurnOnLocationFragment_GeneratedInjector,
      AdvancedRemoteControlFragment_GeneratedInjector,
      ClassicRemoteControlFragment_GeneratedInjector,
      RemoteControlWrapperFragment_GeneratedInjector,
      FxFragment_GeneratedInjector,
      HearingDeviceStatusFragment_GeneratedInjector,
      OptionalAppProgramListFragment_GeneratedInjector,
      RatingCurrentSituationFragment_GeneratedInjector,
      RatingDetailsFragment_GeneratedInjector,
      RatingEnvironmentFragment_GeneratedInjector,
      RatingFeedbackCategoriesFragment_GeneratedInjector,
      RatingIssueFragment_GeneratedInjector,
      RatingNumberOfPeopleFragment_GeneratedInjector,
      RatingSelectionFragment_GeneratedInjector,
      RatingSubmittedFragment_GeneratedInjector,
      AdvancedVolumeControlFragment_GeneratedInjector,
      com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic.ClassicVolumeControlFragment_GeneratedInjector,
      NoConnectionFragment_GeneratedInjector,
      AnalyticsFragment_GeneratedInjector,
      AboutFragment_GeneratedInjector,
      AppearanceFragment_GeneratedInjector,
      DemoModeFragment_GeneratedInjector,
      DeveloperMenuFragment_GeneratedInjector,
      DeveloperAnalyticsFragment_GeneratedInjector,
      DataLoggingFragment_GeneratedInjector,
      PlayStoreRatingFragment_GeneratedInjector,
      FileSystemFragment_GeneratedInjector,
      HIStateFragment_GeneratedInjector,
      ManageDevicesFragment_GeneratedInjector,
      ConnectionManagementFragment_GeneratedInjector,
      HearingAidsFragment_GeneratedInjector,
      AutoOnFragment_GeneratedInjector,
      WideBandFragment_GeneratedInjector,
      InsightsSettingsFragment_GeneratedInjector,
      NotificationCenterFragment_GeneratedInjector,
      TapControlFragment_GeneratedInjector,
      TapControlAdjustmentFragment_GeneratedInjector,
      SupportFragment_GeneratedInjector,
      CoachHistoryFragment_GeneratedInjector,
      CoachMessageFragment_GeneratedInjector,
      UsageDetailsFragment_GeneratedInjector,
      UsageFragment_GeneratedInjector,
      HealthGoalSettingsFragment_GeneratedInjector {
    // Inherits its setter and build() from FragmentComponentBuilder, and the fragment must be set
    // before build().
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A child of ActivityC and a sibling of FragmentC, so it cannot see fragment bindings.
   * OsmMapView_GeneratedInjector is its only injector, which makes that view class the only one
   * injectable here.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent,
      OsmMapView_GeneratedInjector {
    /**
     * Inherits everything from ViewComponentBuilder, and the view must be set before build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * FindMyHearingAidsViewModel_HiltModules.BindsModule adds that ViewModel's provider to the map
   * Hilt's factory reads through ViewModelFactoriesEntryPoint. Its KeyModule half goes in
   * ActivityRetainedC instead. A new Hilt ViewModel therefore needs one module listed here and one
   * there. HiltWrapper_HiltViewModelFactory_ViewModelModule declares the map, so the map is valid
   * even when it is empty.
   */
  @Subcomponent(
      modules = {
          FindMyHearingAidsViewModel_HiltModules.BindsModule.class, 
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Inherits its setters from ViewModelComponentBuilder. Values set before build(), such as the
    // ViewModel's saved state, become bindings visible only inside that ViewModel's component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * ActivityScoped bindings get one instance per ActivityC and are made again for each new
   * activity instance, including after a rotation, unlike ActivityRetainedC's. Five activity
   * injectors are listed, so only those classes can be injected here.
   * DefaultViewModelFactories.ActivityEntryPoint and
   * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint give the activity the ViewModel
   * factory backed by the retained component's key set.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class, 
          ViewCBuilderModule.class, 
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      ActivityBase_GeneratedInjector,
      EmulationDatasetSelectionActivity_GeneratedInjector,
      NavigationActivity_GeneratedInjector,
      OnboardingNavigationActivity_GeneratedInjector,
      RoutingActivity_GeneratedInjector {
    // Inherits from ActivityComponentBuilder, and the activity instance must be set before
    // build().
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * ActivityRetainedScoped bindings live as long as this component, which survives configuration
   * changes, so objects placed here outlast a recreated ActivityC.
   * HiltWrapper_ActivityRetainedComponentManager_LifecycleModule supplies the retained lifecycle,
   * and the ActivityRetainedLifecycleEntryPoint interface exposes it to the manager that clears
   * this component.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class, 
          ViewModelCBuilderModule.class,
          FindMyHearingAidsViewModel_HiltModules.KeyModule.class, 
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Building a new instance from this builder gives a fresh set of retained-scoped objects.
    // Reuse across a configuration change depends on the manager keeping the component, not on
    // anything declared here.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A child of SingletonC only, so services can use application-wide bindings but never activity
   * or fragment ones. StayConnectedService_GeneratedInjector has no import, so Java resolves it
   * from this class's own package, com.galvemex.mobileapps.userinterface. Moving that service to
   * another package means adding an import here.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent,
      StayConnectedService_GeneratedInjector,
      FirebaseService_GeneratedInjector {
    /**
     * Inherits from ServiceComponentBuilder, and the service instance must be set before build().
     * One ServiceC is made per service instance, so ServiceScoped bindings are cached only for
     * that service.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
