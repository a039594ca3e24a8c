package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvemex.mobileapps.userinterface.R;

public abstract class AdsMessagecenterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.galvemex.mobileapps.userinterface.databinding.AdsMessagecenterListitemBinding adsMessageCenterCurrentAdjustmentLayout;

  @NonNull
  public final android.widget.TextView adsMessageCenterListTitle;

  @NonNull
  public final android.widget.LinearLayout adsMessageCenterNoAdjustmentLayout;

  @NonNull
  public final android.widget.TextView adsMessageCenterNoAdjustmentText;

  @NonNull
  public final android.widget.FrameLayout adsMessageCenterNoConnection;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView adsMessageCenterRecyclerView;

  @NonNull
  public final com.galvemex.mobileapps.userinterface.common.controls.SpinnerControl adsMessageCenterSpinner;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.asyncds.messagecenter.MessageCenterViewModel mViewModel;

  protected AdsMessagecenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galvemex.mobileapps.userinterface.databinding.AdsMessagecenterListitemBinding adsMessageCenterCurrentAdjustmentLayout,
      android.widget.TextView adsMessageCenterListTitle,
      android.widget.LinearLayout adsMessageCenterNoAdjustmentLayout,
      android.widget.TextView adsMessageCenterNoAdjustmentText,
      android.widget.FrameLayout adsMessageCenterNoConnection,
      androidx.recyclerview.widget.RecyclerView adsMessageCenterRecyclerView,
      com.galvemex.mobileapps.userinterface.common.controls.SpinnerControl adsMessageCenterSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsMessageCenterCurrentAdjustmentLayout = adsMessageCenterCurrentAdjustmentLayout;
    setContainedBinding(this.adsMessageCenterCurrentAdjustmentLayout);
    this.adsMessageCenterListTitle = adsMessageCenterListTitle;
    this.adsMessageCenterNoAdjustmentLayout = adsMessageCenterNoAdjustmentLayout;
    this.adsMessageCenterNoAdjustmentText = adsMessageCenterNoAdjustmentText;
    this.adsMessageCenterNoConnection = adsMessageCenterNoConnection;
    this.adsMessageCenterRecyclerView = adsMessageCenterRecyclerView;
    this.adsMessageCenterSpinner = adsMessageCenterSpinner;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.asyncds.messagecenter.MessageCenterViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.asyncds.messagecenter.MessageCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdsMessagecenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsMessagecenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdsMessagecenterFragmentBinding>inflateInternal(inflater, R.layout.ads_messagecenter_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AdsMessagecenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsMessagecenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdsMessagecenterFragmentBinding>inflateInternal(inflater, R.layout.ads_messagecenter_fragment, null, false, component);
  }

  public static AdsMessagecenterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsMessagecenterFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdsMessagecenterFragmentBinding)bind(component, view, R.layout.ads_messagecenter_fragment);
  }
}
