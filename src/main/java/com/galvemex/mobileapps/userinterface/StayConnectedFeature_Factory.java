/*
 * Builds StayConnectedFeature objects for Dagger from seven providers: the Android Context, the
 * pairing manager and pairing service, the real stay-connected state, the demo service, the
 * permission state provider and the app lifecycle state. create wraps the providers in a factory.
 * get resolves one value from each provider and hands them to newInstance, which passes them to
 * the StayConnectedFeature constructor in the same order as the fields.
 */
package com.galvemex.mobileapps.userinterface;

import android.content.Context;

import com.galvemex.mobileapps.application.DemoService;
import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.application.util.AppLifecycleState;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StayConnectedFeature_Factory implements Factory<StayConnectedFeature> {
  /**
   * Each field holds a provider, not an instance, so constructing this factory resolves nothing;
   * dependencies are looked up or created only when get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<PairingService> pairingServiceProvider;

  private final Provider<RealStayConnectedState> realStayConnectedStateProvider;

  private final Provider<DemoService> demoServiceProvider;

  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<AppLifecycleState> appLifecycleStateProvider;

  /**
   * Keeps the seven providers with no checks; a null one surfaces as a NullPointerException only
   * at the first get.
   */
  public StayConnectedFeature_Factory(Provider<Context> contextProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<PairingService> pairingServiceProvider,
      Provider<RealStayConnectedState> realStayConnectedStateProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider) {
    this.contextProvider = contextProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.pairingServiceProvider = pairingServiceProvider;
    this.realStayConnectedStateProvider = realStayConnectedStateProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.permissionStateProvider = permissionStateProvider;
    this.appLifecycleStateProvider = appLifecycleStateProvider;
  }

  @Override
  public StayConnectedFeature get() {
    // Arguments are evaluated left to right, so the Context is requested first and the app
    // lifecycle state last. Each get repeats all seven lookups, so whether two features share a
    // dependency depends on each provider's binding.
    return newInstance(contextProvider.get(), pairingManagerProvider.get(), pairingServiceProvider.get(), realStayConnectedStateProvider.get(), demoServiceProvider.get(), permissionStateProvider.get(), appLifecycleStateProvider.get());
  }

  public static StayConnectedFeature_Factory create(Provider<Context> contextProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<PairingService> pairingServiceProvider,
      Provider<RealStayConnectedState> realStayConnectedStateProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider) {
    return new StayConnectedFeature_Factory(contextProvider, pairingManagerProvider, pairingServiceProvider, realStayConnectedStateProvider, demoServiceProvider, permissionStateProvider, appLifecycleStateProvider);
  }

  /**
   * Builds a feature from ready values for callers that already hold the dependencies; the
   * arguments go to the constructor unchanged and in the same order.
   */
  public static StayConnectedFeature newInstance(Context context, PairingManager pairingManager,
      PairingService pairingService, RealStayConnectedState realStayConnectedState,
      DemoService demoService, PermissionStateProvider permissionStateProvider,
      AppLifecycleState appLifecycleState) {
    return new StayConnectedFeature(context, pairingManager, pairingService, realStayConnectedState, demoService, permissionStateProvider, appLifecycleState);
  }
}
