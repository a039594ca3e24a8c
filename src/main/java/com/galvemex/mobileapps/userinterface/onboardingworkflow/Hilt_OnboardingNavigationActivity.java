/*
 * Wires dependency injection into the onboarding navigation activity: the constructor registers a
 * context-available listener whose callback runs inject(), which hands this instance to its
 * component's injector interface so the activity's fields are filled.
 */
package com.galvemex.mobileapps.userinterface.onboardingworkflow;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galvemex.mobileapps.userinterface.common.framework.ActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnboardingNavigationActivity extends ActivityBase {
  private boolean injected = false;

  Hilt_OnboardingNavigationActivity() {
    super();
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
    // The flag limits injection to one pass even if inject() is called again; the casts throw
    // ClassCastException unless this object holds a component implementing the injector interface.
    if (!injected) {
      injected = true;
      ((OnboardingNavigationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts
          .<Object>unsafeCast(this)).generatedComponent())
          .injectOnboardingNavigationActivity(UnsafeCasts.<OnboardingNavigationActivity>unsafeCast(this));
    }
  }
}
