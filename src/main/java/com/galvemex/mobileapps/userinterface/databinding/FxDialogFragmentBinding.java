/*
 * Holds typed references to the views with ids in the fx_dialog_fragment layout, plus the bindable
 * notification view model, and offers static factories that inflate or bind that layout. Every
 * factory ends in the data binding library's inflateInternal or bind with
 * R.layout.fx_dialog_fragment, so the concrete subclass returned is the one registered for that
 * layout. Overloads without a component argument pass DataBindingUtil's default component. The
 * model is set through the abstract setViewModel, which the subclass implements to schedule a
 * rebind, while getViewModel only reads the protected field.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.remotecontrol.fx.NotificationViewModelBase;

public abstract class FxDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView bodyScrollView;

  @NonNull
  public final StyledPlayerControlView controls;

  @NonNull
  public final LottieAnimationView notificationAnimationView;

  @NonNull
  public final ImageView notificationImageView;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final StyledPlayerView videoView;

  @Bindable
  protected NotificationViewModelBase mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass can register for change tracking;
   * the view arguments arrive already resolved from the inflated hierarchy and are stored as
   * given.
   */
  protected FxDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView bodyScrollView, StyledPlayerControlView controls,
      LottieAnimationView notificationAnimationView, ImageView notificationImageView,
      TextView notificationText, RelativeLayout top, StyledPlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyScrollView = bodyScrollView;
    this.controls = controls;
    this.notificationAnimationView = notificationAnimationView;
    this.notificationImageView = notificationImageView;
    this.notificationText = notificationText;
    this.top = top;
    this.videoView = videoView;
  }

  public abstract void setViewModel(@Nullable NotificationViewModelBase viewModel);

  @Nullable
  public NotificationViewModelBase getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FxDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FxDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FxDialogFragmentBinding>inflateInternal(inflater, R.layout.fx_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FxDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FxDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<FxDialogFragmentBinding>inflateInternal(inflater, R.layout.fx_dialog_fragment, null, false, component);
  }

  @NonNull
  public static FxDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FxDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an fx_dialog_fragment layout, since bind looks
    // up the binding class by that layout id.
    return (FxDialogFragmentBinding)bind(component, view, R.layout.fx_dialog_fragment);
  }
}
