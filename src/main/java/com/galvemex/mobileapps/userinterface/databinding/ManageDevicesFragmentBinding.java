/*
 * Abstract binding for the manage_devices_fragment layout. It exposes five views from that layout
 * as public final fields, holds the ManageDevicesViewModel assigned by a subclass's setViewModel,
 * and offers static inflate and bind factories. Every factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ManageDevicesFragmentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final android.widget.Button managedevicesButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView managedevicesDevicesRecyclerview;
    @NonNull
    public final android.widget.TextView managedevicesFooterText;
    @NonNull
    public final android.widget.TextView managedevicesText;
    /**
     * Marked Bindable so changes announced through notifyPropertyChanged reach observers;
     * subclasses assign it in their setViewModel.
     */
    @Bindable
    protected com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass tracks; each
     * view argument arrives already resolved from the inflated layout.
     */
    protected ManageDevicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , android.widget.Button managedevicesButton
        , androidx.recyclerview.widget.RecyclerView managedevicesDevicesRecyclerview
        , android.widget.TextView managedevicesFooterText
        , android.widget.TextView managedevicesText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.managedevicesButton = managedevicesButton;
        this.managedevicesDevicesRecyclerview = managedevicesDevicesRecyclerview;
        this.managedevicesFooterText = managedevicesFooterText;
        this.managedevicesText = managedevicesText;
    }

    public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesViewModel viewModel);

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ManageDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: true adds the inflated views to root, while
        // false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ManageDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ManageDevicesFragmentBinding>inflateInternal(inflater, com.galvemex.mobileapps.userinterface.R.layout.manage_devices_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ManageDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the binding's
        // root view in a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ManageDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ManageDevicesFragmentBinding>inflateInternal(inflater, com.galvemex.mobileapps.userinterface.R.layout.manage_devices_fragment, null, false, component);
    }

    public static ManageDevicesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ManageDevicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the layout id selects which binding class is
        // created for it.
        return (ManageDevicesFragmentBinding)bind(component, view, com.galvemex.mobileapps.userinterface.R.layout.manage_devices_fragment);
    }
}
