/*
 * Declares the views and view-model slot for the notifications_permission_fragment layout, and
 * provides static factories that inflate or wrap it. The public fields expose the title and
 * description text, the OK button, the card view and the image, so callers can reach them without
 * view lookups. A concrete subclass fills these fields in the constructor and implements
 * setViewModel to store a NotificationsPermissionViewModel in mViewModel. Each inflate or bind
 * overload resolves R.layout.notifications_permission_fragment and delegates to ViewDataBinding;
 * the overloads without a component argument use DataBindingUtil's default component.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.common.permission.notifications.NotificationsPermissionViewModel;

public abstract class NotificationsPermissionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView notificationDescriptionTextview;

  @NonNull
  public final Button notificationOkButton;

  @NonNull
  public final TextView notificationTitleTextview;

  @NonNull
  public final MaterialCardView notificationsCardView;

  @NonNull
  public final ImageView notificationsImage;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel. It is null
   * until set.
   */
  @Bindable
  protected NotificationsPermissionViewModel mViewModel;

  /**
   * Each view is passed in already resolved, and _localFieldCount gives the number of observable
   * slots the subclass uses.
   */
  protected NotificationsPermissionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notificationDescriptionTextview, Button notificationOkButton,
      TextView notificationTitleTextview, MaterialCardView notificationsCardView,
      ImageView notificationsImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationDescriptionTextview = notificationDescriptionTextview;
    this.notificationOkButton = notificationOkButton;
    this.notificationTitleTextview = notificationTitleTextview;
    this.notificationsCardView = notificationsCardView;
    this.notificationsImage = notificationsImage;
  }

  public abstract void setViewModel(@Nullable NotificationsPermissionViewModel viewModel);

  @Nullable
  public NotificationsPermissionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static NotificationsPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it does the actual inflation for the three-argument overload above.
   */
  @Deprecated
  @NonNull
  public static NotificationsPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationsPermissionFragmentBinding>inflateInternal(inflater, R.layout.notifications_permission_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, so no layout parameters are inherited.
   */
  @NonNull
  public static NotificationsPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationsPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationsPermissionFragmentBinding>inflateInternal(inflater, R.layout.notifications_permission_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from notifications_permission_fragment.
   */
  public static NotificationsPermissionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationsPermissionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base class returning the binding type that matches the
    // notifications_permission_fragment layout id.
    return (NotificationsPermissionFragmentBinding)bind(component, view, R.layout.notifications_permission_fragment);
  }
}
