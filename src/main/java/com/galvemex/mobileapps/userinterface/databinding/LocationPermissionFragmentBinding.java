/*
 * Abstract binding for the location_permission_fragment layout. It exposes six views from that
 * layout as public final fields, keeps the PairingLocationViewModel assigned by a subclass's
 * setViewModel, and offers static inflate and bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. The overloads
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

public abstract class LocationPermissionFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout imageView;
    @NonNull
    public final android.widget.LinearLayout locationPermissionButton;
    @NonNull
    public final android.widget.TextView locationPermissionDescription;
    @NonNull
    public final android.widget.TextView locationPermissionTitle;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView pairingTurnonlocationAnimationView;
    @NonNull
    public final android.widget.LinearLayout topContainer;
    /**
     * Marked Bindable so changes announced through notifyPropertyChanged reach observers;
     * subclasses assign it in their setViewModel.
     */
    @Bindable
    protected com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass tracks; each
     * view argument arrives already resolved from the inflated layout.
     */
    protected LocationPermissionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout imageView
        , android.widget.LinearLayout locationPermissionButton
        , android.widget.TextView locationPermissionDescription
        , android.widget.TextView locationPermissionTitle
        , com.airbnb.lottie.LottieAnimationView pairingTurnonlocationAnimationView
        , android.widget.LinearLayout topContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.locationPermissionButton = locationPermissionButton;
        this.locationPermissionDescription = locationPermissionDescription;
        this.locationPermissionTitle = locationPermissionTitle;
        this.pairingTurnonlocationAnimationView = pairingTurnonlocationAnimationView;
        this.topContainer = topContainer;
    }

    public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel viewModel);

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LocationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: true adds the inflated views to root, while
        // false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LocationPermissionFragmentBinding>inflateInternal(inflater, com.galvemex.mobileapps.userinterface.R.layout.location_permission_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LocationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LocationPermissionFragmentBinding>inflateInternal(inflater, com.galvemex.mobileapps.userinterface.R.layout.location_permission_fragment, null, false, component);
    }

    public static LocationPermissionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationPermissionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the layout id selects which binding class is
        // created for it.
        return (LocationPermissionFragmentBinding)bind(component, view, com.galvemex.mobileapps.userinterface.R.layout.location_permission_fragment);
    }
}
