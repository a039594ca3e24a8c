/*
 * Serves as the base of RoutingActivity and injects the activity's fields once its context becomes
 * available. The constructor registers a listener that calls inject. inject gets the component
 * through GeneratedComponentManagerHolder, casts it to RoutingActivity_GeneratedInjector and
 * injects this activity as a RoutingActivity.
 */
package com.galvemex.mobileapps.userinterface.startup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galvemex.mobileapps.userinterface.common.framework.ActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RoutingActivity extends ActivityBase {
  /**
   * Guards inject, so any call after the first does nothing.
   */
  private boolean injected = false;

  Hilt_RoutingActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so a reentrant call made during injection also
      // returns early.
      injected = true;
      ((RoutingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectRoutingActivity(UnsafeCasts.<RoutingActivity>unsafeCast(this));
    }
  }
}
