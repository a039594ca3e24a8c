package com.galvemex.platformabstraction.applicationstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.galvemex.platformabstraction.logging.LogLevel;
import com.galvemex.platformabstraction.logging.PlatformLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Android implementation for detecting and notifying application state changes, such as moving to foreground or to background
 */

public final class ApplicationStateProvider implements Application.ActivityLifecycleCallbacks {

  /**
   * Set only by init; getInstance returns null until init has run.
   */
  private static ApplicationStateProvider instance;

  private List<ApplicationStateObserver> observers = new ArrayList<>();
  /**
   * Starts as FOREGROUND, so the first activity coming up sends no notification, and the first
   * change observers can see is to BACKGROUND.
   */
  private ApplicationState applicationState = ApplicationState.FOREGROUND;
  private Activity currentActivity;
  private Handler handler = new Handler();
  /**
   * Holds only the most recently posted pause runnable; removePendingOnPauseNotifications cancels
   * that one alone.
   */
  private Runnable pendingOnPauseNotification;

  /**
   * Milliseconds. This gives the next activity time to start or resume and cancel the delayed
   * background check.
   */
  private static final long ON_PAUSE_DELAY = 2000;

  private final PlatformLogger platformLogger;

  /**
   * Initializes the {@linkplain ApplicationStateProvider} singleton instance.
   * Should be called from the native {@linkplain Application} subclass.
   *
   * @param application the native {@link Application} class instance.
   *
   * @return the initialized {@linkplain ApplicationStateProvider} instance.
   */
  public static ApplicationStateProvider init(Application application) {
    // Repeated calls return the same instance and register the lifecycle callbacks only once.
    if (instance == null) {
      PlatformLogger platformLogger = new PlatformLogger(application.getPackageName());
      instance = new ApplicationStateProvider(platformLogger);
      application.registerActivityLifecycleCallbacks(instance);
    }

    return instance;
  }

  /**
   * Retrieves the {@linkplain ApplicationStateProvider} singleton instance.
   *
   * @return the initialized {@linkplain ApplicationStateProvider} singleton instance.
   */
  public static ApplicationStateProvider getInstance() {
    return instance;
  }

  private ApplicationStateProvider(PlatformLogger platformLogger) {
    this.platformLogger = platformLogger;
  }

  /**
   * Retrieves the current application state known by ApplicationStateProvider.
   *
   * @return The last known application state.
   */
  public ApplicationState getApplicationState() {
    return this.applicationState;
  }

  /**
   * Registers the provided {@linkplain ApplicationStateObserver} for application state change notifications.
   * If the application state changes afterwards, the provided observer will be notified via the
   * {@link ApplicationStateObserver#onApplicationStateChanged(ApplicationState)} callback method.
   *
   * @param observer the observer, to be notified about application state change events.
   */
  public void registerObserver(ApplicationStateObserver observer) {
    observers.add(observer);
  }

  /**
   * Unregisters the provided {@linkplain ApplicationStateObserver} from application state change notifications.
   * After the provided observer is unregistered, the {@link ApplicationStateObserver#onApplicationStateChanged(ApplicationState)}
   * callback method will not be triggered on it.
   *
   * @param observer the observer, previously registered for application state change notifications.
   */
  public void unregisterObserver(ApplicationStateObserver observer) {
    observers.remove(observer);
  }

  /**
   * Called when an Activity is started.
   * This includes the Activities started as a result of user selecting an app icon in Launcher
   * and also the Activities started as a result of orientation change event.
   *
   * @param activity the started Activity.
   */
  @Override
  public void onActivityStarted(Activity activity) {
    // Only the last started activity can move the app to background, so stopping an older activity
    // after a newer one started changes nothing.
    this.currentActivity = activity;
    this.handleActivityMovedToForeground(activity);
  }

  /**
   * Called when an Activity is stopped.
   * Cancels any pending pause notification and handles the move to background.
   * @param activity the stopped Activity.
   */
  @Override
  public void onActivityStopped(Activity activity) {
    // The stop is handled at once, so a delayed pause check for the same transition is no longer
    // needed.
    this.removePendingOnPauseNotifications();
    this.handleActivityMovedToBackground(activity);
  }

  /**
   * Called when an Activity is resumed.
   *
   * @param activity the resumed Activity.
   */
  @Override
  public void onActivityResumed(Activity activity) {
    this.handleActivityMovedToForeground(activity);
  }

  /**
   * Called when an Activity is paused.
   * This includes the Activities paused as a result of orientation change event.
   * Processing is delayed as to not trigger a background callback in this case.
   *
   * @param activity paused Activity.
   */
  @Override
  public void onActivityPaused(final Activity activity) {
    // A rotation pauses and restarts the activity; skipping it here keeps a configuration change
    // from looking like leaving the app.
    if (activity.isChangingConfigurations()) {
      return;
    }

    // The weak reference keeps the delayed runnable from holding the activity alive for the 2 s
    // delay. If it has been collected, get() returns null and the background handler ignores it.
    final WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
    pendingOnPauseNotification = new Runnable() {
      @Override
      public void run() {
        handleActivityMovedToBackground(activityWeakReference.get());
      }
    };

    // Runs on the looper of the thread that created the handler.
    handler.postDelayed(pendingOnPauseNotification, ON_PAUSE_DELAY);
  }

  /**
   * Called when an Activity state is saved.
   *
   * @param activity activity, for which the instance state is saved.
   * @param bundle   saved instance state bundle.
   */
  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    //no-op
  }

  /**
   * Called when an Activity is destroyed.
   *
   * @param activity destroyed Activity.
   */
  @Override
  public void onActivityDestroyed(Activity activity) {
    if (activity == this.currentActivity) {
      this.currentActivity = null;
    }
  }

  /**
   * Called when an Activity is created.
   *
   * @param activity the created Activity.
   * @param bundle   the Activity's <CODE>Bundle</CODE>, containing saved instance state.
   */
  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    //no-op
  }

  private void setApplicationState(ApplicationState newApplicationState) {
    // Repeating the same state sends no log entry and no notification.
    if (this.applicationState == newApplicationState) {
      return;
    }

    platformLogger.log(LogLevel.INFO, "ApplicationStateProvider: state changed to: " + newApplicationState);
    this.applicationState = newApplicationState;

    // Observers are called in order on the calling thread. Iterating over a copy lets a callback
    // register or unregister observers; such changes apply from the next notification.
    for (ApplicationStateObserver observer : new ArrayList<>(this.observers)) {
      observer.onApplicationStateChanged(this.applicationState);
    }
  }

  private void removePendingOnPauseNotifications() {
    if (pendingOnPauseNotification != null) {
      handler.removeCallbacks(pendingOnPauseNotification);
      pendingOnPauseNotification = null;
    }
  }

  private void handleActivityMovedToForeground(Activity activity) {
    // Any start or resume cancels a pending background check, even when the state is already
    // FOREGROUND.
    this.removePendingOnPauseNotifications();

    if (this.applicationState != ApplicationState.FOREGROUND
      && activity != null
      && !activity.isChangingConfigurations())
    {
      setApplicationState(ApplicationState.FOREGROUND);
    }
  }

  private void handleActivityMovedToBackground(Activity activity) {
    // The paused or stopped activity must be the current one and must not be changing
    // configuration.
    if (this.applicationState == ApplicationState.FOREGROUND
      && activity == this.currentActivity
      && activity != null
      && !activity.isChangingConfigurations())
    {
      setApplicationState(ApplicationState.BACKGROUND);
    }
  }
}
