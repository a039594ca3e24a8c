/*
 * Single-method contract that fills the injected fields of the OsmMapView passed to it.
 */
package com.galvemex.hdfinder.ui.map;

public interface OsmMapView_GeneratedInjector {
  void injectOsmMapView(OsmMapView osmMapView);
}
