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

public abstract class AdsMessagecenterListitemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView adsMessageCenterItemDate;

  @NonNull
  public final android.widget.TextView adsMessageCenterItemNew;

  @NonNull
  public final android.widget.TextView adsMessageCenterItemTitle;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.asyncds.messagecenter.MessageCenterItemViewModel mViewModel;

  protected AdsMessagecenterListitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView adsMessageCenterItemDate,
      android.widget.TextView adsMessageCenterItemNew,
      android.widget.TextView adsMessageCenterItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsMessageCenterItemDate = adsMessageCenterItemDate;
    this.adsMessageCenterItemNew = adsMessageCenterItemNew;
    this.adsMessageCenterItemTitle = adsMessageCenterItemTitle;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.asyncds.messagecenter.MessageCenterItemViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.asyncds.messagecenter.MessageCenterItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdsMessagecenterListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsMessagecenterListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdsMessagecenterListitemBinding>inflateInternal(inflater, R.layout.ads_messagecenter_listitem, root, attachToRoot, component);
  }

  @NonNull
  public static AdsMessagecenterListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsMessagecenterListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdsMessagecenterListitemBinding>inflateInternal(inflater, R.layout.ads_messagecenter_listitem, null, false, component);
  }

  public static AdsMessagecenterListitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsMessagecenterListitemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdsMessagecenterListitemBinding)bind(component, view, R.layout.ads_messagecenter_listitem);
  }
}
