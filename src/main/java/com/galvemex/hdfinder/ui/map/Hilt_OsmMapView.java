/*
 * Base class for OsmMapView that adds Hilt field injection to an osmdroid MapView. Every
 * constructor passes its arguments to the matching MapView constructor. Then, unless the view is
 * in edit mode, it calls inject. inject gets the view's component from a lazily created
 * ViewComponentManager and hands this object, as an OsmMapView, to the injector.
 */
package com.galvemex.hdfinder.ui.map;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.MapView;

public abstract class Hilt_OsmMapView extends MapView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  /**
   * Guards inject so the injector runs at most once per view, even if inject is called again
   * later.
   */
  private boolean injected;

  Hilt_OsmMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection is skipped in edit mode, so the injected fields stay unset when the view is drawn
    // in a layout preview.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_OsmMapView(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_OsmMapView(Context context, MapTileProviderBase tileProvider) {
    super(context, tileProvider);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_OsmMapView(Context context, MapTileProviderBase tileProvider,
      Handler tileRequestCompleteHandler) {
    super(context, tileProvider, tileRequestCompleteHandler);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_OsmMapView(Context context, MapTileProviderBase tileProvider, Handler tileRequestCompleteHandler, AttributeSet attrs) {
    super(context, tileProvider, tileRequestCompleteHandler, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_OsmMapView(Context context, MapTileProviderBase tileProvider, Handler tileRequestCompleteHandler, AttributeSet attrs, boolean hardwareAccelerated) {
    super(context, tileProvider, tileRequestCompleteHandler, attrs, hardwareAccelerated);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // Subclasses can override this to supply a different manager. It runs once, on the first
    // componentManager call, because the result is cached in the field.
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((OsmMapView_GeneratedInjector) generatedComponent()).injectOsmMapView(UnsafeCasts.<OsmMapView>unsafeCast(this));
    }
  }
}
