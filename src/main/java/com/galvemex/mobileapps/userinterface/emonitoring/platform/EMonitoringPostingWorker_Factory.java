/*
 * Builds EMonitoringPostingWorker objects from two kinds of input: a Context and WorkerParameters
 * that the caller supplies for each worker, and three dependencies that are read from Dagger
 * providers. Each get call pulls a value from every provider and then hands all five arguments to
 * newInstance, which calls the worker constructor. EMonitoringPostingWorker_Factory_Impl wraps
 * this class so that it can serve as EMonitoringPostingWorker.Factory.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.platform;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvemex.mobileapps.application.monitoring.MonitoringManager;
import com.galvemex.mobileapps.application.util.AppLifecycleState;
import com.galvemex.mobileapps.userinterface.emonitoring.domain.PostEMonitoringDataUseCase;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EMonitoringPostingWorker_Factory {
  // The three providers are stored as given and never replaced, so each get call reads from the
  // same providers.
  private final Provider<PostEMonitoringDataUseCase> postEMonitoringDataUseCaseProvider;

  private final Provider<AppLifecycleState> appLifecycleStateProvider;

  private final Provider<MonitoringManager> monitoringManagerProvider;

  public EMonitoringPostingWorker_Factory(
      Provider<PostEMonitoringDataUseCase> postEMonitoringDataUseCaseProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider,
      Provider<MonitoringManager> monitoringManagerProvider) {
    this.postEMonitoringDataUseCaseProvider = postEMonitoringDataUseCaseProvider;
    this.appLifecycleStateProvider = appLifecycleStateProvider;
    this.monitoringManagerProvider = monitoringManagerProvider;
  }

  // The caller must supply context and workerParameters because they exist only when a worker is
  // requested. The three providers are queried in constructor order: use case, then lifecycle
  // state, then monitoring manager. Whether two calls receive the same dependency objects depends
  // on how each provider is bound.
  public EMonitoringPostingWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters, postEMonitoringDataUseCaseProvider.get(), appLifecycleStateProvider.get(), monitoringManagerProvider.get());
  }

  // This does the same as calling the constructor and keeps the same argument order.
  public static EMonitoringPostingWorker_Factory create(
      Provider<PostEMonitoringDataUseCase> postEMonitoringDataUseCaseProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider,
      Provider<MonitoringManager> monitoringManagerProvider) {
    return new EMonitoringPostingWorker_Factory(postEMonitoringDataUseCaseProvider, appLifecycleStateProvider, monitoringManagerProvider);
  }

  // Callers that already hold all five values can build a worker this way without any providers.
  // The arguments go to the constructor unchanged, in the order given.
  public static EMonitoringPostingWorker newInstance(Context context,
      WorkerParameters workerParams, PostEMonitoringDataUseCase postEMonitoringDataUseCase,
      AppLifecycleState appLifecycleState, MonitoringManager monitoringManager) {
    return new EMonitoringPostingWorker(context, workerParams, postEMonitoringDataUseCase, appLifecycleState, monitoringManager);
  }
}
