/*
 * Adds injection to EmulationDatasetSelectionActivity on top of ActivityBase. The constructor
 * registers a context-available listener, so inject runs once the activity has a context rather
 * than during construction. inject casts the activity to GeneratedComponentManagerHolder, treats
 * its component as an EmulationDatasetSelectionActivity_GeneratedInjector, and injects this
 * activity.
 */
package com.galvemex.mobileapps.userinterface.demo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galvemex.mobileapps.userinterface.common.framework.ActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EmulationDatasetSelectionActivity extends ActivityBase {
  private boolean injected = false;

  Hilt_EmulationDatasetSelectionActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_EmulationDatasetSelectionActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The injected flag limits injection to one run, even if inject is also called directly or the
    // listener fires again.
    if (!injected) {
      injected = true;
      ((EmulationDatasetSelectionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectEmulationDatasetSelectionActivity(UnsafeCasts.<EmulationDatasetSelectionActivity>unsafeCast(this));
    }
  }
}
