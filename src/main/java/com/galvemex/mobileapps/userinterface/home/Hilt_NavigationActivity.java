/*
 * Base activity that waits until the activity has a context, then injects its members once through
 * the component it gets from itself.
 */
package com.galvemex.mobileapps.userinterface.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galvemex.mobileapps.userinterface.common.framework.ActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** An activity base that is injected by Hilt once a context is available. */
public abstract class Hilt_NavigationActivity extends ActivityBase {
  /**
   * inject may be reached more than once, so only the first call injects.
   */
  private boolean injected = false;
  Hilt_NavigationActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
          new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
              inject();
            }
          });
  }

  @Override
  protected void inject() {
    // The casts assume this object is both a GeneratedComponentManagerHolder and a
    // NavigationActivity. If it is not, a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((NavigationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectNavigationActivity(UnsafeCasts.<NavigationActivity>unsafeCast(this));
    }
  }
}
