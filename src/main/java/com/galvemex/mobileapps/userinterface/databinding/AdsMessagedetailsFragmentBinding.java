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

public abstract class AdsMessagedetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView adsMessageDetailsApplicationDate;

  @NonNull
  public final android.widget.TextView adsMessageDetailsApplied;

  @NonNull
  public final android.widget.Button adsMessageDetailsApplyButton;

  @NonNull
  public final android.widget.TextView adsMessageDetailsComments;

  @NonNull
  public final android.widget.TextView adsMessageDetailsCreationDate;

  @NonNull
  public final android.widget.TextView adsMessageDetailsNotesTitle;

  @NonNull
  public final android.widget.TextView adsMessageDetailsTitle;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.asyncds.messagedetails.MessageDetailsViewModel mViewModel;

  protected AdsMessagedetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView adsMessageDetailsApplicationDate,
      android.widget.TextView adsMessageDetailsApplied,
      android.widget.Button adsMessageDetailsApplyButton,
      android.widget.TextView adsMessageDetailsComments,
      android.widget.TextView adsMessageDetailsCreationDate,
      android.widget.TextView adsMessageDetailsNotesTitle,
      android.widget.TextView adsMessageDetailsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsMessageDetailsApplicationDate = adsMessageDetailsApplicationDate;
    this.adsMessageDetailsApplied = adsMessageDetailsApplied;
    this.adsMessageDetailsApplyButton = adsMessageDetailsApplyButton;
    this.adsMessageDetailsComments = adsMessageDetailsComments;
    this.adsMessageDetailsCreationDate = adsMessageDetailsCreationDate;
    this.adsMessageDetailsNotesTitle = adsMessageDetailsNotesTitle;
    this.adsMessageDetailsTitle = adsMessageDetailsTitle;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.asyncds.messagedetails.MessageDetailsViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.asyncds.messagedetails.MessageDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdsMessagedetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsMessagedetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdsMessagedetailsFragmentBinding>inflateInternal(inflater, R.layout.ads_messagedetails_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AdsMessagedetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsMessagedetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdsMessagedetailsFragmentBinding>inflateInternal(inflater, R.layout.ads_messagedetails_fragment, null, false, component);
  }

  public static AdsMessagedetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsMessagedetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdsMessagedetailsFragmentBinding)bind(component, view, R.layout.ads_messagedetails_fragment);
  }
}
