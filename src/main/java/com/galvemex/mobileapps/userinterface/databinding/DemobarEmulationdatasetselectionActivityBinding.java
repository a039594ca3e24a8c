/*
 * Gives typed access to the views of the demobar_emulationdatasetselection_activity layout. Every
 * inflate and bind factory resolves to ViewDataBinding's inflateInternal or bind with that one
 * layout id, and the concrete subclass for the layout fills in the RecyclerView field. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so the
 * component-taking forms only carry a caller's own component through.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvemex.mobileapps.userinterface.R;

public abstract class DemobarEmulationdatasetselectionActivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found by id, and final, so it refers to
   * the same RecyclerView for the binding's whole life.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView emulationdatasetselectionRecyclerview;

  /**
   * _localFieldCount is the number of observable slots the superclass tracks; the subclass passes
   * 0 because this layout watches nothing.
   */
  protected DemobarEmulationdatasetselectionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView emulationdatasetselectionRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emulationdatasetselectionRecyclerview = emulationdatasetselectionRecyclerview;
  }

  @NonNull
  public static DemobarEmulationdatasetselectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; as with LayoutInflater, attachToRoot true makes the inflated tree a child
    // of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DemobarEmulationdatasetselectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DemobarEmulationdatasetselectionActivityBinding>inflateInternal(inflater, R.layout.demobar_emulationdatasetselection_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DemobarEmulationdatasetselectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DemobarEmulationdatasetselectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place getRoot() into a
    // view hierarchy itself.
    return ViewDataBinding.<DemobarEmulationdatasetselectionActivityBinding>inflateInternal(inflater, R.layout.demobar_emulationdatasetselection_activity, null, false, component);
  }

  public static DemobarEmulationdatasetselectionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DemobarEmulationdatasetselectionActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout, since the binding returned is
    // chosen by that layout id.
    return (DemobarEmulationdatasetselectionActivityBinding)bind(component, view, R.layout.demobar_emulationdatasetselection_activity);
  }
}
